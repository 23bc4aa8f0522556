/*
 * Income for one day: the day stays as text and the income is a double.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 最近几日的收入（日期，总收入）
 */
public class StatisticForRecentDayBean {
    public String day;
    public double totalIncome;
}
