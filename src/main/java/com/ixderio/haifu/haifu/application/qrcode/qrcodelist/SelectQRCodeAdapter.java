/*
 * Adapts a raw list of QRCode objects for a ListView, showing each code's name in a single text
 * row. getItem returns the list element, and getItemId returns the position itself.
 */
package com.ixderio.haifu.haifu.application.qrcode.qrcodelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.QRCode;

import java.util.ArrayList;

public class SelectQRCodeAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private ArrayList listEmployee;
    private View convertView;
    Context context;

    public SelectQRCodeAdapter(Context context, ArrayList listEmployee) {
        this.listEmployee = listEmployee;
        this.context = context;
        // 根据context上下文加载布局
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listEmployee.size();
    }

    @Override
    public Object getItem(int position) {
        return listEmployee.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a fresh row on every call, ignoring the recycled view passed in, and stores a
     * holder in its tag. It casts the item to QRCode, so the list must hold only QRCode objects.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        EmployeeViewHolder viewHolder = new EmployeeViewHolder();
        convertView = mInflater.inflate(R.layout.popupwindow_single_employee_item, null);
        viewHolder.qrNameText = (TextView) convertView.findViewById(R.id.tw_item);
        convertView.setTag(viewHolder);
        String name = ((QRCode) getItem(position)).getQrcodeName();
        viewHolder.qrNameText.setText(name);
        return convertView;
    }
}
