package com.ixderio.haifu.haifu.application.statistics.account;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 日结统计中每个渠道的一行，MyProgressAdapter 把它存为行视图的 tag
 */
public class MyProgressViewHolder {

    public TextView name;// 渠道名称
    public TextView progress;// 占比
    public TextView count;// 笔数
    public TextView amount;// 金额
    public ProgressBar progressbar;// 占比进度条
}
