/*
 * List adapter that renders each QRCode as an item_qrcode_list row with name, amount, employee,
 * store and enable text. Row views are reused when the ListView passes one in. Child views are
 * looked up again on every call because no holder is kept.
 */
package com.ixderio.haifu.haifu.application.qrcode.qrcodelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.qrcode.QRCode;

import java.util.ArrayList;

/**
 * 二维码列表：名称、金额、所属员工、所属门店、状态
 */
public class QRCodeListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<QRCode> listQRCode;

    public QRCodeListAdapter(Context context, ArrayList<QRCode> listQRCode) {
        this.listQRCode = listQRCode;
        // LayoutInflater.from resolves the inflater through the given context.
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listQRCode.size();
    }

    @Override
    public Object getItem(int position) {
        return listQRCode.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the row's layout parameters
            // without adding the row, which the ListView does itself.
            convertView = mInflater.inflate(R.layout.item_qrcode_list, parent, false);
        }
        // The amount is compared as a string. Exactly "0" shows the non-fixed-amount label, while
        // "25" shows 25 with the 元 suffix.
        QRCode qrCode = listQRCode.get(position);
        ((TextView) convertView.findViewById(R.id.qrcode_name)).setText(qrCode.getQrcodeName());
        ((TextView) convertView.findViewById(R.id.tv_qrcode_amount))
                .setText("0".equals(qrCode.getAmount()) ? "非固定金额" : qrCode.getAmount() + "元");
        ((TextView) convertView.findViewById(R.id.realname)).setText(qrCode.getRealname());
        ((TextView) convertView.findViewById(R.id.store_name)).setText(qrCode.getStoreName());
        ((TextView) convertView.findViewById(R.id.tw_enable)).setText(qrCode.getEnableText());
        return convertView;
    }
}
