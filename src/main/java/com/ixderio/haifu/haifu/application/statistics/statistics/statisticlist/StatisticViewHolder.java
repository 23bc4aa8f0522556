package com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 排行榜的一行，StatisticListviewAdapter 把它存为行视图的 tag
 */
public class StatisticViewHolder {

    public ImageView ivOrderIcon;// 名次图标
    public ImageView ivIcon;// 头像或门店图标
    public TextView twFirstName;// 姓名首字
    public TextView twRealName;// 员工姓名
    public TextView twStoreName;// 门店名称
    public TextView twAmount;// 金额
}
