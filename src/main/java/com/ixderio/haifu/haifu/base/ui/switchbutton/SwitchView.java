/*
 * Subclass of SwitchViewCommen that adds only three constructors. Each constructor passes its
 * arguments unchanged to the matching parent constructor, so this view draws and toggles exactly
 * like the parent.
 */
package com.ixderio.haifu.haifu.base.ui.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 开关按钮（蓝牙打印设置等处使用），与SwitchViewCommen相同
 */
public class SwitchView extends SwitchViewCommen {

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
