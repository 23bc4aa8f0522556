/*
 * Root layout that reports soft keyboard show and hide by watching its own size changes. A height
 * change of at least a quarter of the screen at an unchanged width is taken as the keyboard, and
 * the listener is told whether the height shrank.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeemanagerlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 根布局：软键盘弹出/收起使布局高度变化时回调
 */
public class KeyboardLayout extends RelativeLayout {

    public interface onSizeChangedListener {
        /**
         * @param isShow true 键盘弹出，false 键盘收起
         */
        void onChanged(boolean isShow);
    }

    private onSizeChangedListener listener;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSizeChangedListener(onSizeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 宽度不变、高度变化超过屏幕高度的1/4才算键盘弹出或收起
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        // oldh of 0 is the first layout pass, a width change is a rotation or resize, and small
        // changes fall under the threshold; none of these call back. On a 1920 px tall screen the
        // threshold is 480, so a change from 1800 to 1100 (700) counts.
        if (listener == null || oldh == 0 || w != oldw || Math.abs(h - oldh) < threshold) {
            return;
        }
        // A smaller new height means the keyboard took space, so 1100 < 1800 gives true.
        listener.onChanged(h < oldh);
    }
}
