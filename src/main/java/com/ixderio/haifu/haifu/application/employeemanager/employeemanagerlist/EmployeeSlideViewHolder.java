/*
 * Holds references to one employee row's views, from the avatar and name texts to the swipe item
 * and its enable/disable button. The adapter sets it as the row's tag, so it can reuse these views
 * when the row is recycled without searching the view tree again.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeemanagerlist;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem;

/**
 * 员工列表的一行，EmployeeManagerAdapterslide 把它存为行视图的 tag
 */
public class EmployeeSlideViewHolder {

    public ImageView ivEmployeeIcon;// 头像
    public TextView firstName;// 没有头像时显示的姓名首字
    public TextView twEmployeeRealname;// 姓名
    public TextView twEmployeePhone;// 手机号
    public TextView twEmployeeType;// 店长/店员
    public TextView twEmployeeStoreName;// 所属门店
    public TextView menuText;// 侧滑出的启用/禁用按钮
    public ZSwipeItem menuzSwipeItem;
    public LinearLayout linearLayout;// 侧滑菜单
    public RelativeLayout relativeLayout;// 头像背景
    public LinearLayout lllativeLayout;// 行背景
}
