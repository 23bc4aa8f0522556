/*
 * Titled variant of the centered dialog. The caller supplies every text and may attach a separate
 * listener to each button; a null listener leaves that button only dismissing.
 */
package com.ixderio.haifu.haifu.base.ui.popupwindow;

import android.content.Context;

/**
 * 带标题的屏幕中间弹框，左右按钮文字由调用者给出
 */
public class PopUpWindowCenterThemeHead extends PopUpWindowCenter {

    public PopUpWindowCenterThemeHead(Context context, String title, String content, String leftText, String rightText) {
        super(context, title, content, leftText, rightText);
    }

    /**
     * 左右按钮各自回调
     */
    public void showPopUpWindow(OnRightClickListener leftClickListener, OnRightClickListener rightClickListener) {
        show(leftClickListener, rightClickListener);
    }
}
