/*
 * Builds, but doesn't show, a loading dialog with the given message that the user can cancel; the
 * caller calls show() and dismiss() on it.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;

import com.android.tu.loadingdialog.LoadingDailog;

/*
    加载对话框
 */
public class DialogLoading {

    public static LoadingDailog getdialog(String msg, Context context) {
        return new LoadingDailog.Builder(context)
                .setMessage(msg)
                .setCancelable(true)
                .create();
    }
}
