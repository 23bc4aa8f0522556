/*
 * Plain holder for one day-statistics row. Title, amount and count are all stored as text, so any
 * number formatting happens before the setters are called.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 日统计中的一项（名称，金额，笔数）
 */
public class StatisticForDayListBean {

    private String title;
    private String money;
    private String number;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
