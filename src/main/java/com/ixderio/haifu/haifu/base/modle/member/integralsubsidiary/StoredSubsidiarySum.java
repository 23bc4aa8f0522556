/*
 * Mutable stored-value list row that holds a date header string or one StoredValueBean record. The
 * setters are independent, so what kind of row it is depends on how it is filled.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

/**
 * 储值明细列表的一行：日期标题行只有 time，记录行只有 item
 */
public class StoredSubsidiarySum {

    private String time;
    private StoredValueBean item;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public StoredValueBean getItem() {
        return item;
    }

    public void setItem(StoredValueBean item) {
        this.item = item;
    }
}
