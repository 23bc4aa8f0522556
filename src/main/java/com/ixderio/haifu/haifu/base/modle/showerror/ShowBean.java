package com.ixderio.haifu.haifu.base.modle.showerror;

import android.databinding.BaseObservable;

/**
 * 无数据/出错时显示的提示页的数据
 */
public class ShowBean extends BaseObservable {
}
