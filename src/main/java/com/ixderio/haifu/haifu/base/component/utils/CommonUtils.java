/*
 * Lazily creates one shared handle to the private "common" preferences file using double-checked
 * locking on the volatile field; unlike CityUtils it keeps no Editor, so callers call edit()
 * themselves.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

/*
    SharedPreferences工具类（common）：公共信息
 */
public class CommonUtils {
    static SharedPreferences mySharedPreferences;
    private static volatile CommonUtils commonUtils;

    public SharedPreferences getMySharedPreferences() {
        return mySharedPreferences;
    }

    private CommonUtils(Context context) {
        // Only the application context is kept, and only the first caller's context is ever used.
        mySharedPreferences = context.getApplicationContext().getSharedPreferences("common", Context.MODE_PRIVATE);
    }

    public static CommonUtils getInstance(Context context) {
        if (commonUtils == null) {
            synchronized (CommonUtils.class) {
                if (commonUtils == null) {
                    commonUtils = new CommonUtils(context);
                }
            }
        }
        return commonUtils;
    }
}
