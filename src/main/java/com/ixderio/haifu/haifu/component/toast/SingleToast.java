/*
 * Shows short or long toast messages through one shared Toast, which is built once from the
 * application context and centred on screen. get() lazily creates the only instance. Each show
 * call then rewrites that Toast's text and duration before showing it.
 */
package com.ixderio.haifu.haifu.component.toast;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.widget.Toast;

import com.ixderio.haifu.haifu.application.MyApplication;

/**
 * description: 单例toast，复用同一个Toast显示提示
 */
public class SingleToast {

    /**
     * volatile makes the double-checked lock in get() hand other threads a fully built instance.
     */
    private static volatile SingleToast mSingleToast;

    private Toast mToast;


    @SuppressLint("ShowToast")
    private SingleToast() {
        // The empty starting text is never shown as is; each show method calls setText first.
        mToast = Toast.makeText(MyApplication.getContext(), "", Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
    }


    /**
     * 获取SingleToast实例
     */
    public static SingleToast get() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each building one.
        if (mSingleToast == null) {
            synchronized (SingleToast.class) {
                if (mSingleToast == null) {
                    mSingleToast = new SingleToast();
                }
            }
        }
        return mSingleToast;
    }


    public void shortShow(String text) {
        // Null text is ignored and nothing is shown; an empty string still shows a blank toast.
        if (text == null) {
            return;
        }
        mToast.setText(text);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void longShow(String text) {
        if (text == null) {
            return;
        }
        mToast.setText(text);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.show();
    }

}
