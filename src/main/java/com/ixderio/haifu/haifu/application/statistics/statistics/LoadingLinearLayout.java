/*
 * Returns true from onTouchEvent, so every touch that reaches it is consumed. While shown on top,
 * it keeps taps from reaching the views underneath.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 加载时盖在页面上的布局：显示时拦下所有触摸，下面的页面不能操作
 */
public class LoadingLinearLayout extends LinearLayout {

    public LoadingLinearLayout(Context context) {
        super(context);
    }

    public LoadingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the down event, so the rest of the gesture is delivered here too.
        // Children still get touches first because only onTouchEvent is overridden.
        return true;
    }
}
