/*
 * A LinearLayout subclass that adds no behavior; its three constructors forward to LinearLayout so
 * it can be created from code, from XML, or with a default style attribute.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/*
    我的页面的菜单行
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
