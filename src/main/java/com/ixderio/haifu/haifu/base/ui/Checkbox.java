/*
 * Image view that acts as a checkable toggle, showing one drawable for checked and another for
 * unchecked, with each click flipping the state. Every constructor runs initView, which loads both
 * images, registers the view as its own click listener and draws the current state. setChecked and
 * toggle then send each state change through refreshUI, which swaps the image.
 */
package com.ixderio.haifu.haifu.base.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import com.ixderio.haifu.haifu.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 自定义的chehkbox
 */

@NBSInstrumented
public class Checkbox extends AppCompatImageView implements Checkable, View.OnClickListener {

    /**
     * 选中状态
     */
    private boolean isChecked ;

    /**
     * 选中时候的图片
     * */
    private Drawable checkDrawable;

    /**
     * 未选中时候的图片
     */
    private Drawable unCheckDrawable;

    public Checkbox(Context context) {
        super(context);
        initView(null);
    }

    public Checkbox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public Checkbox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * 初始化view
     */
    private void initView(AttributeSet attrs) {
        checkDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_checkbox_check_oval);
        unCheckDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_checkbox_uncheck_oval);
        // Because the view is its own listener, an outside call to setOnClickListener replaces
        // this one and clicks stop toggling.
        setOnClickListener(this);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // isChecked is still false at this point, so a new box always starts with the unchecked
        // image.
        refreshUI();
    }

    /**
     * 刷新界面
     */
    private void refreshUI() {
        if (isChecked){
            setImageDrawable(checkDrawable);
        } else {
            setImageDrawable(unCheckDrawable);
        }
    }

    /**
     * 改变选中状态
     * @param b 当前状态
     */
    @Override
    public void setChecked(boolean b) {
        // The image is redrawn only on a real change, so repeated calls with the same value do
        // nothing.
        if (isChecked != b){
            isChecked = b;
            refreshUI();
        }
    }

    /**
     * 检查是否选中的
     */
    @Override
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * 点击后选中切换
     */
    @Override
    public void toggle() {
        // Toggling goes through setChecked, so the image updates with the state.
        setChecked(!isChecked);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        toggle();
        NBSActionInstrumentation.onClickEventExit();
    }
}
