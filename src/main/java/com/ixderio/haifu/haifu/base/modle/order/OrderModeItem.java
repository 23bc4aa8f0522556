/*
 * Mutable filter option that pairs a label with an int query value. The no-argument constructor
 * leaves name null and value 0, to be filled by the setters or by reflection.
 */
package com.ixderio.haifu.haifu.base.modle.order;

/**
 * 订单筛选项（名称，查询值）
 */
public class OrderModeItem {

    private String name;
    private int value;

    public OrderModeItem() {
    }

    public OrderModeItem(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
