/*
 * Caps date wheel contents at a last selectable day held in static fields shared by every wheel.
 * getMax must be called first; while the fields are still 0, the year list falls back to
 * WheelStyle's full range.
 */
package com.ixderio.haifu.haifu.base.component.wheelview.view;

import java.util.List;

/**
 * 不能选到今天之后的滚轮内容：年份到getMax给的年为止，那年的月份到那个月为止，那年那月的日期到那一天为止
 */
public class WheelStyleLimitTime {

    private static int maxYear;
    private static int maxMonth;
    private static int maxDay;

    /**
     * 设置能选的最后一天
     *
     * @param year  年
     * @param month 月，1-12
     * @param day   日
     */
    public static void getMax(int year, int month, int day) {
        maxYear = year;
        maxMonth = month;
        maxDay = day;
    }

    static List<String> createItemList(int style) {
        if (style == WheelStyle.STYLE_YEAR && maxYear >= WheelStyle.START_YEAR) {
            return WheelStyle.createNumberString(WheelStyle.START_YEAR, maxYear);
        }
        return WheelStyle.createItemList(style);
    }

    /**
     * 某年的月份列表，最后一年只到最后一个月
     */
    public static List<String> createMonthString(int year) {
        // With the cap at month 5, the capped year gives 01-05 and any other year gives 01-12.
        return WheelStyle.createNumberString(1, year == maxYear ? maxMonth : 12);
    }

    /**
     * 某年某月的日期列表，最后一个月只到最后一天
     */
    public static List<String> createDayString(int year, int month) {
        int count = WheelStyle.getDayCount(year, month);
        if (year == maxYear && month == maxMonth) {
            // Math.min keeps the month's real length when maxDay is larger, so a cap day of 31 in
            // a 30-day month gives 30.
            count = Math.min(count, maxDay);
        }
        return WheelStyle.createNumberString(1, count);
    }
}
