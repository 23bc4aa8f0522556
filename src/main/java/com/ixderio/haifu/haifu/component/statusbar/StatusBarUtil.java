/*
 * Switches the status bar to dark text and icons for light backgrounds. statusBarLightMode picks a
 * route by API level. From 23 it sets the platform light-status-bar flag. On 21 and 22 it tries
 * the Flyme hook, then the MIUI hook, and if both fail it only paints the bar a fixed colour;
 * below 21 it does nothing. Both ROM hooks work through reflection and return false instead of
 * throwing when the fields or methods are missing.
 */
package com.ixderio.haifu.haifu.component.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    /**
     * 设置android M或者MIUI,FLyMe等 支持深色文字模式的状态栏,修改文字颜色
     */
    public static void statusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (Build.VERSION.SDK_INT >= 23) {
                // Android M及以上版本
                activity.getWindow().getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // 设置状态栏中字体及图标颜色为黑色
            } else {

                //修改文字为深色
                if (!flymeSetStatusBarLightMode(activity.getWindow(), true) && !MIUISetStatusBarLightMode(activity.getWindow(), true)) {
                    //修改颜色背景色
                    activity.getWindow().setStatusBarColor(0xffe8e8e8);
                }
            }
        }
    }

    public static boolean flymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag bit is a static field, so it is read with a null target, while the flag
                // word comes from this window's attributes. For example, bit 4 on flags 1 gives 5
                // when dark and 1 when cleared.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed attributes take effect only once they are set back on the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    private static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // Both branches pass the dark-mode flag as the second argument; the first argument
                // is that flag to set it, or 0 to clear it.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    //状态栏亮色且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }
}
