/*
 * Builds the zero-padded string lists shown in date and time wheels: fixed ranges for hour, minute
 * and month, years from START_YEAR to the current year, and day lists sized by month and leap
 * year.
 */
package com.ixderio.haifu.haifu.base.component.wheelview.view;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 滚轮的内容：1 时(00-23)，2 分/秒(00-59)，3 年(2010至今年)，4 月(01-12)
 */
public class WheelStyle {

    public static final int STYLE_HOUR = 1;
    public static final int STYLE_MINUTE = 2;
    public static final int STYLE_YEAR = 3;
    public static final int STYLE_MONTH = 4;

    /**
     * 年份滚轮的第一年，下标0即2010年
     */
    static final int START_YEAR = 2010;

    static List<String> createItemList(int style) {
        switch (style) {
            case STYLE_HOUR:
                return createNumberString(0, 23);
            case STYLE_MINUTE:
                return createNumberString(0, 59);
            case STYLE_YEAR:
                // The year list grows with the clock; index i is year START_YEAR + i, so index 3
                // is 2013.
                return createNumberString(START_YEAR, Calendar.getInstance().get(Calendar.YEAR));
            case STYLE_MONTH:
                return createNumberString(1, 12);
            default:
                // Unknown styles give an empty list rather than failing.
                return new ArrayList<>();
        }
    }

    /**
     * 某年某月的日期列表
     *
     * @param year  年
     * @param month 月，1-12；不在范围内时按31天
     */
    public static List<String> createDayString(int year, int month) {
        return createNumberString(1, getDayCount(year, month));
    }

    static int getDayCount(int year, int month) {
        switch (month) {
            case 2:
                // Gregorian rule: divisible by 4 but not by 100, or divisible by 400; 2100 gives
                // 28 and 2000 gives 29.
                boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
                return leap ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    static List<String> createNumberString(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // %02d pads to two digits without cutting longer numbers, so 7 becomes "07" and 2010
            // stays "2010"; Locale.US keeps ASCII digits, and from > to gives an empty list.
            list.add(String.format(Locale.US, "%02d", i));
        }
        return list;
    }
}
