/*
 * Horizontal LinearLayout with no behavior of its own. Both constructors force horizontal
 * orientation after the super call, which overrides any orientation set in XML.
 */
package com.ixderio.haifu.haifu.base.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * ViewPager上方横排的标签栏容器（activity_merchandist_manage中使用，代码只把它当布局用）
 */
public class ViewPagerIndicator extends LinearLayout {

    public ViewPagerIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
