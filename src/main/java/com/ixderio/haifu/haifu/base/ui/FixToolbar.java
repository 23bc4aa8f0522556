/*
 * Lets the Toolbar sit under a translucent status bar: the top window inset is added to the top
 * padding in onApplyWindowInsets and to an exact height in onMeasure, so the toolbar's own row
 * keeps its size below the status bar.
 */
package com.ixderio.haifu.haifu.base.ui;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.WindowInsets;

/**
 * 适配沉浸式状态栏的Toolbar：状态栏透明时内容下移状态栏的高度，Toolbar相应加高
 */
public class FixToolbar extends Toolbar {

    /**
     * 状态栏高度，状态栏不透明时为0
     */
    private int statusBarHeight;

    public FixToolbar(Context context) {
        super(context);
    }

    public FixToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int top = insets.getSystemWindowInsetTop();
        if (top != statusBarHeight) {
            // Applies only the change from the inset already added, so repeated calls don't stack:
            // 0 then 72 adds 72, and a later 0 removes those 72 again.
            setPadding(getPaddingLeft(), getPaddingTop() - statusBarHeight + top, getPaddingRight(), getPaddingBottom());
            statusBarHeight = top;
        }
        return insets;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap-content heights already grow with the padding; only an exact height, e.g. 56dp,
        // needs the inset added to it.
        if (statusBarHeight > 0 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + statusBarHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
