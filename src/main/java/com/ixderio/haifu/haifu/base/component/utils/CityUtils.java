/*
 * Lazily creates one shared handle to the private "city" preferences file and exposes it along
 * with a single Editor created at the same time; getInstance uses double-checked locking on the
 * volatile field so concurrent first calls build only one instance.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

/*
    SharedPreferences工具类（city）：省市区名称与编码缓存
 */
public class CityUtils {
    static SharedPreferences mySharedPreferences;
    static SharedPreferences.Editor editor;
    private static volatile CityUtils cityUtils;

    public SharedPreferences.Editor getEditor() {
        // Every caller gets this same Editor, so edits made in different places are held together
        // until someone calls commit or apply.
        return editor;
    }

    public SharedPreferences getMySharedPreferences() {
        return mySharedPreferences;
    }

    private CityUtils(Context context) {
        // The application context is used so the singleton doesn't hold an Activity; later
        // getInstance calls ignore their context.
        mySharedPreferences = context.getApplicationContext().getSharedPreferences("city", Context.MODE_PRIVATE);
        editor = mySharedPreferences.edit();
    }

    public static CityUtils getInstance(Context context) {
        if (cityUtils == null) {
            synchronized (CityUtils.class) {
                if (cityUtils == null) {
                    cityUtils = new CityUtils(context);
                }
            }
        }
        return cityUtils;
    }
}
