package com.ixderio.haifu.haifu.application.login;

import android.Manifest;
import android.app.Application;

import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.CityUtils;
import com.ixderio.haifu.haifu.base.component.utils.CommonUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.SearchCacheUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric keeps the app's classes (and so their static singletons) from one test to the next
 * while it makes a new Application for each: the preference and toast singletons would keep the
 * previous test's files and context. This drops them, as a fresh process would, and grants the
 * storage permission a user gave on an earlier start (ticking the privacy consent asks for it).
 */
public final class FreshStart {

    private static final String[] SINGLETONS = {
            "com.ixderio.haifu.haifu.component.toast.SingleToast",
            "com.ixderio.haifu.haifu.component.preference.AccountPreferences",
            "com.ixderio.haifu.haifu.component.preference.MyinfoPreferences",
            "com.ixderio.haifu.haifu.component.preference.CommonPreferences",
            "com.ixderio.haifu.haifu.component.preference.SearchPreferences",
            "com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils",
            "com.ixderio.haifu.haifu.base.component.utils.AccountUtils",
            "com.ixderio.haifu.haifu.base.component.utils.CommonUtils",
            "com.ixderio.haifu.haifu.base.component.utils.CityUtils",
            "com.ixderio.haifu.haifu.base.component.utils.SearchCacheUtil",
    };

    private FreshStart() {
    }

    public static void reset(Application app) {
        try {
            for (String name : SINGLETONS) {
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Work that an earlier test left running may still ask for these with its own screen as
        // the context: made now, they keep this test's preference files.
        MyInfoUtils.getInstance(app);
        AccountUtils.getInstance(app);
        CommonUtils.getInstance(app);
        CityUtils.getInstance(app);
        SearchCacheUtil.getInstance(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
