/*
 * Lazily creates one holder for the "common" SharedPreferences file, opened in mode 0 (private to
 * the app). get() exposes it for reads and edit() for writes. Both use the same double-checked
 * locking, so whichever is called first creates the instance.
 */
package com.ixderio.haifu.haifu.component.preference;

import android.content.SharedPreferences;

import com.ixderio.haifu.haifu.application.MyApplication;

public class CommonPreferences {
    private static final String NAME = "common";

    private static volatile CommonPreferences sInstance;

    private SharedPreferences mPref;

    private CommonPreferences() {
        mPref = MyApplication.getContext().getSharedPreferences(NAME, 0);
    }

    public static SharedPreferences get() {
        if (sInstance == null) {
            synchronized (CommonPreferences.class) {
                if (sInstance == null) {
                    sInstance = new CommonPreferences();
                }
            }
        }
        return sInstance.mPref;
    }

    public static SharedPreferences.Editor edit() {
        if (sInstance == null) {
            synchronized (CommonPreferences.class) {
                if (sInstance == null) {
                    sInstance = new CommonPreferences();
                }
            }
        }
        // A fresh Editor per call; its changes persist only after commit() or apply().
        return sInstance.mPref.edit();
    }

}
