/*
 * A GridView that reports the full height of all its rows instead of scrolling itself, so every
 * item shows when it sits inside another scrolling container.
 */
package com.ixderio.haifu.haifu.application.extendapp.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 扩展应用GridView
 */
public class ExtendGridView extends GridView {

    public ExtendGridView(Context context) {
        super(context);
    }

    public ExtendGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度按最大值测量，显示全部子项
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits, so 536870911 is the largest size that fits; AT_MOST lets the grid take only the
        // height its rows need.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
