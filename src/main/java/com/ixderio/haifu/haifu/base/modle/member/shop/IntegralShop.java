/*
 * Read-only gift entry in the points shop: id, name, required points and an availability code. All
 * are boxed, so each may be null.
 */
package com.ixderio.haifu.haifu.base.modle.member.shop;

/**
 * 积分商城中的礼品
 */
public class IntegralShop {

    private Integer id;
    private String name;
    /** 所需积分 */
    private Integer score;
    /** 1 可兑换 */
    private Integer availableConvert;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getAvailableConvert() {
        return availableConvert;
    }
}
