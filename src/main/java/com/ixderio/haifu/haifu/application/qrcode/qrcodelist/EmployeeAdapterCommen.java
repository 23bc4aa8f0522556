/*
 * List adapter over a raw ArrayList whose elements must be Employee objects. Each row shows one
 * name in the popupwindow_single_employee_item layout. Rows are recycled by storing an
 * EmployeeViewHolder as the row view's tag.
 */
package com.ixderio.haifu.haifu.application.qrcode.qrcodelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.Employee;

import java.util.ArrayList;

/**
 * 选择员工列表，每行显示员工姓名
 */
public class EmployeeAdapterCommen extends BaseAdapter {
    private LayoutInflater mInflater = null;
    /**
     * Raw type. getView casts every element to Employee, so any other element type throws
     * ClassCastException when its row is drawn.
     */
    private ArrayList listEmployee;
    Context context;

    public EmployeeAdapterCommen(Context context, ArrayList listEmployee) {
        // The caller's list is stored by reference, so getCount and getItem follow changes made to
        // that same list.
        this.listEmployee = listEmployee;
        this.context = context;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmployeeViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the item root's layout_ attributes are not
            // applied through a parent.
            convertView = mInflater.inflate(R.layout.popupwindow_single_employee_item, null);
            viewHolder = new EmployeeViewHolder();
            viewHolder.qrNameText = (TextView) convertView.findViewById(R.id.tw_item);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder, so the text view is not looked up again.
            viewHolder = (EmployeeViewHolder) convertView.getTag();
        }
        viewHolder.qrNameText.setText(((Employee) getItem(position)).getName());
        return convertView;
    }
}
