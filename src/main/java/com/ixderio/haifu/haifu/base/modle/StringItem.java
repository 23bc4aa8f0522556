/*
 * Mutable holder for a single text item. item stays null until setItem is called.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 列表中只显示一段文字的一行
 */
public class StringItem {

    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
