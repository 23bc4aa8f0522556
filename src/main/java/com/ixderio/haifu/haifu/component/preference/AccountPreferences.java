/*
 * Gives the app one shared handle on the "account" SharedPreferences file, plus the key names
 * stored in it. get() and edit() both build the single instance on first use, so callers never
 * construct it. The first call from either one needs MyApplication.getContext() to return a
 * context. Readers call get() with a key constant; writers take edit(), put values, then commit or
 * apply.
 */
package com.ixderio.haifu.haifu.component.preference;

import android.content.SharedPreferences;

import com.ixderio.haifu.haifu.application.MyApplication;

/**
 * Manages account preferences.
 */
public class AccountPreferences {
    private static final String NAME = "account";

    /**
     * volatile is what lets the unsynchronised first null check in get() and edit() see a fully
     * built instance.
     */
    private static volatile AccountPreferences sInstance;

    private SharedPreferences mPref;

    private AccountPreferences() {
        mPref = MyApplication.getContext().getSharedPreferences(NAME, 0);
    }

    public static SharedPreferences get() {
        if (sInstance == null) {
            synchronized (AccountPreferences.class) {
                if (sInstance == null) {
                    sInstance = new AccountPreferences();
                }
            }
        }
        return sInstance.mPref;
    }

    public static SharedPreferences.Editor edit() {
        if (sInstance == null) {
            synchronized (AccountPreferences.class) {
                if (sInstance == null) {
                    sInstance = new AccountPreferences();
                }
            }
        }
        // Each call returns a new Editor, so puts made on one are saved only when that same editor
        // is committed or applied.
        return sInstance.mPref.edit();
    }


    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_LOGIN_TIME = "LOGIN_TIME"; // 登录时间
    public static final String KEY_USERNAME = "user"; // 用户名
    public static final String KEY_PASSWORD = "pwd"; // 密码
    public static final String KEY_REMEMBER_PASSWORD = "ischeck";//记住密码
    public static final String KEY_AGENTPHONE = "agentPhone";
    public static final String KEY_BY_SMS = "BY_SMS";
    public static final String KEY_PUSH_MACCODE = "PUSH_CODE"; // 推送用macCode
    public static final String KEY_BLUETOOTH_ADDRESS = "deviceAddress";
    public static final String KEY_HAVE_PUSH_MACCODE = "KEY_HAVE_PUSH_MACCODE";//是否处理过推送码
    public static final String KEY_HUAWEI_CODE = "KEY_HUAWEI_CODE";
    public static final String KEY_HAVE_HUAWEI_PUSH = "KEY_HAVE_HUAWEI_PUSH";//此账号是否处理华为推送
}
