/*
 * Creates one holder for the account SharedPreferences on first use and exposes the file and one
 * shared Editor. The first caller's context picks the file, and contexts passed later are ignored.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

/*
    SharedPreferences工具类（account）：账户信息
 */
public class AccountUtils {
    static SharedPreferences mySharedPreferences;
    static SharedPreferences.Editor editor;
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile AccountUtils accountUtils;

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public SharedPreferences getMySharedPreferences() {
        return mySharedPreferences;
    }

    private AccountUtils(Context context) {
        // The application context keeps the singleton from holding an Activity.
        mySharedPreferences = context.getApplicationContext().getSharedPreferences("account", Context.MODE_PRIVATE);
        editor = mySharedPreferences.edit();
    }

    public static AccountUtils getInstance(Context context) {
        if (accountUtils == null) {
            synchronized (AccountUtils.class) {
                if (accountUtils == null) {
                    accountUtils = new AccountUtils(context);
                }
            }
        }
        return accountUtils;
    }
}
