/*
 * Caches the single text view of a one-line selection row so adapters can skip repeated lookups.
 */
package com.ixderio.haifu.haifu.application.qrcode.qrcodelist;

import android.widget.TextView;

/**
 * 单行文字的选择列表（员工、门店二维码）的一行
 */
public class EmployeeViewHolder {

    public TextView qrNameText;// 名称
}
