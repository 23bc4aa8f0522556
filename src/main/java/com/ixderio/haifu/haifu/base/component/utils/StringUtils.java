/*
 * Static helpers for device-maker checks, the app version, input checks, date formatting and
 * parsing, money and unit conversion, phone masking and receipt padding. Every date method uses
 * the default time zone and locale.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/*
    字符串、时间、机型工具类
 */
public class StringUtils {

    //商米机型
    public static boolean isSunmi() {
        // Manufacturer and model checks compare Build values without regard to case, so "sunmi"
        // also matches.
        return "SUNMI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    //M2机型
    public static boolean isM2() {
        return "M2".equalsIgnoreCase(Build.MODEL);
    }

    //PAX机型
    public static boolean isPAX() {
        return "PAX".equalsIgnoreCase(Build.MANUFACTURER);
    }

    //其他不做版本更新的机型（Centerm）
    public static boolean isOthersNoUpdate() {
        return "Centerm".equalsIgnoreCase(Build.MANUFACTURER);
    }

    //获取版本名
    public static String getVersionName(Context context) {
        try {
            // Returns "" when the package can't be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    //手机号格式
    public static boolean testPhoneNum(String phone) {
        // Eleven digits, a 1 then 3-9: "13812345678" passes, while "12812345678" and null fail.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    //含有空白字符时提示msg，返回true
    public static boolean isContainBlank(Context context, String value, String msg) {
        // \s also matches tabs and line breaks; the toast is shown before true is returned.
        if (value != null && Pattern.compile("\\s").matcher(value).find()) {
            ConstraintUtils.showMessageCenter(context, msg);
            return true;
        }
        return false;
    }

    //yyyy-MM-dd HH:mm:ss
    public static String getTimeForString(long time) {
        // A new SimpleDateFormat is built on each call, so no instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    //yyyy年MM月dd日
    public static String getTimeForStringSec(long time) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time));
    }

    //yyyy-MM-dd
    public static String getTimeForStringGang(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    //计费时长（小时）转为文字：24的倍数按天
    public static String getTimeFromHour(int hour) {
        // 48 gives "2天", 24 gives "天", 1 gives "小时" and 5 gives "5小时"; 0 and negative values skip
        // the day branch, so 0 gives "0小时".
        if (hour > 0 && hour % 24 == 0) {
            return hour == 24 ? "天" : hour / 24 + "天";
        }
        return hour == 1 ? "小时" : hour + "小时";
    }

    public static long getTimeForLong(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Returns 0 when the text doesn't match the pattern.
            return 0;
        }
    }

    //yyyy-MM-dd HH:mm:ss
    public static long getTimeForLong2(String date) {
        return getTimeForLong(date, "yyyy-MM-dd HH:mm:ss");
    }

    //今天：年、月、日、时
    public static String[] getToday() {
        // Splitting on "-" gives four zero-padded parts: year, month, day and hour.
        return new SimpleDateFormat("yyyy-MM-dd-HH").format(new Date()).split("-");
    }

    //昨天：年、月、日、时
    public static String[] getYesterday() {
        Calendar calendar = Calendar.getInstance();
        // Adding -1 to the day rolls over month and year boundaries.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd-HH").format(calendar.getTime()).split("-");
    }

    //金额保留两位小数
    public static String doubleForText(double d) {
        DecimalFormat format = new DecimalFormat("0.00");
        // HALF_UP rounds halves away from zero: 0.125 gives "0.13", and 3.1 gives "3.10".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(d);
    }

    //取整
    public static String intFormateText(float f) {
        // The cast truncates toward zero: 2.9 gives "2", and -2.9 gives "-2".
        return String.valueOf((int) f);
    }

    //手机号中间四位隐藏
    public static String setPhoneDesensitization(String phone) {
        if (phone == null) {
            return null;
        }
        // Every run of 11 digits is masked, so "13812345678" becomes "138****5678"; strings with
        // no such run come back unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static int px2dp(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest integer: 100 px at
        // density 3.0 is 33.33 + 0.5, which gives 33.
        return (int) (px / scale + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // 16 dp at density 2.75 is 44.0 + 0.5, which gives 44.
        return (int) (dp * scale + 0.5f);
    }

    //超过长度截断并加省略号
    public static String setTextLenth(String text, int length) {
        if (text != null && text.length() > length) {
            // The result is length chars plus "...": "abcdefgh" with length 5 gives "abcde...";
            // null and short text come back as they are.
            return text.substring(0, length) + "...";
        }
        return text;
    }

    public static boolean isToday(long time) {
        return isSameDay(time, Calendar.getInstance());
    }

    public static boolean isYesterday(long time) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return isSameDay(time, yesterday);
    }

    private static boolean isSameDay(long time, Calendar day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Compares year and day of year, not a 24-hour window, so two times a few minutes apart on
        // either side of midnight are different days.
        return calendar.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    //小票列：内容右对齐，左边补空格到width个字符
    public static String getContentText(String text, int width) {
        StringBuilder builder = new StringBuilder();
        // Pads by char count, not by printed width: "12.50" at width 8 gets three spaces, and text
        // at or past the width is unchanged.
        for (int i = text.length(); i < width; i++) {
            builder.append(' ');
        }
        return builder.append(text).toString();
    }
}
