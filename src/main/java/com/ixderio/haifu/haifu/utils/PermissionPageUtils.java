/*
 * Opens the system details-settings page for a given package, where its permissions can be
 * changed, and separately reports whether the app's notifications are enabled.
 */
package com.ixderio.haifu.haifu.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 跳转到系统的应用权限设置页面
 */
public class PermissionPageUtils {

    private Context context;
    private String packageName;

    public PermissionPageUtils(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    public void jumpPermissionPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI picks which app's details page opens.
        intent.setData(Uri.fromParts("package", packageName, null));
        // NEW_TASK is required when the context is not an Activity, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 是否开启了通知权限
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
