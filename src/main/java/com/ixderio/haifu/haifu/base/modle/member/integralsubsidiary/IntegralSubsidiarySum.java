/*
 * Mutable list row that holds either a date header string or one IntegralSubsidiaryBean. The two
 * setters are independent and nothing stops both being set, so what kind of row it is depends on
 * how callers fill it.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

/**
 * 积分明细列表的一行：日期标题行只有 time，记录行只有 item
 */
public class IntegralSubsidiarySum {

    private String time;
    private IntegralSubsidiaryBean item;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public IntegralSubsidiaryBean getItem() {
        return item;
    }

    public void setItem(IntegralSubsidiaryBean item) {
        this.item = item;
    }
}
