/*
 * Holds the context and AlertDialog that subclasses fill in; it has no methods of its own.
 */
package com.ixderio.haifu.haifu.base.component.wheelview.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 滚轮对话框的基类：子类创建并显示dialog
 */
public class BaseDialog {

    protected Context context;

    protected AlertDialog dialog;
}
