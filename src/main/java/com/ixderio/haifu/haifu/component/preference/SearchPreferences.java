/*
 * Lazily creates one holder for the "searchcache" SharedPreferences file. get() returns it for
 * reads and edit() returns a new Editor for writes. Each uses double-checked locking on the class,
 * so the instance is built once.
 */
package com.ixderio.haifu.haifu.component.preference;

import android.content.SharedPreferences;

import com.ixderio.haifu.haifu.application.MyApplication;

public class SearchPreferences {
    private static final String NAME = "searchcache";

    /**
     * volatile is what lets the unsynchronised first null check see a fully constructed instance.
     */
    private static volatile SearchPreferences sInstance;

    private SharedPreferences mPref;

    private SearchPreferences() {
        mPref = MyApplication.getContext().getSharedPreferences(NAME, 0);
    }

    public static SharedPreferences get() {
        if (sInstance == null) {
            synchronized (SearchPreferences.class) {
                if (sInstance == null) {
                    sInstance = new SearchPreferences();
                }
            }
        }
        return sInstance.mPref;
    }

    public static SharedPreferences.Editor edit() {
        if (sInstance == null) {
            synchronized (SearchPreferences.class) {
                if (sInstance == null) {
                    sInstance = new SearchPreferences();
                }
            }
        }
        return sInstance.mPref.edit();
    }

}
