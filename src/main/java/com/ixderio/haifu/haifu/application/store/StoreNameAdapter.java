/*
 * Shows a flat list of StroeNameSum entries as a grouped store list through a BaseAdapter. An
 * entry whose key1 is non-empty is a group title; any other entry is a store whose value1 supplies
 * the name and phone. getView reuses one store_item layout for both kinds and toggles which
 * TextViews are visible according to getItemViewType. The list is held by reference, not copied.
 */
package com.ixderio.haifu.haifu.application.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.bean.StoreNameDetailBean;
import com.ixderio.haifu.haifu.base.component.http.bean.StroeNameSum;

import java.util.List;

/**
 * 门店名称列表adapter（分组标题 + 门店条目）
 */

public class StoreNameAdapter extends BaseAdapter {

    /**
     * Titles and stores sit in one list in display order; a store's divider depends on the entry
     * just before it.
     */
    private List<StroeNameSum> showList; // 存放分组标题和门店条目的集合
    private Context context;
    /**
     * Both values are returned by getItemViewType and must stay within 0 to getViewTypeCount()
     * minus one, as BaseAdapter requires.
     */
    private static final int TYPE_KEY = 0;
    private static final int TYPE_VALUE = 1;


    public StoreNameAdapter(Context context, List<StroeNameSum> showInfo) {
        this.context = context;
        this.showList = showInfo;
    }


    @Override
    public int getCount() {
        return showList.size();
    }

    @Override
    public StroeNameSum getItem(int position) {
        return showList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    /**
     * 如果使用到getItemViewType方法下面这个方法一定要重写
     */
    @Override
    public int getViewTypeCount() {
        // Must match the two TYPE_ constants; the list keeps separate recycled views per type.
        return 2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Both types share store_item, so a recycled view may carry the other type's state,
            // and every visibility below is set explicitly.
            convertView = View.inflate(context, R.layout.store_item, null);
        }
        /** 分组标题 */
        TextView tv_store_city = (TextView) convertView
                .findViewById(R.id.tv_select_storecity);
        /** 门店名称 */
        TextView tv_store_name = (TextView) convertView
                .findViewById(R.id.tv_select_storename);
        // The first time a name view is seen, its layout-defined gravity is stored as a tag keyed
        // by the view id, so it can be restored after a no-phone binding has set CENTER_VERTICAL.
        if (tv_store_name.getTag(R.id.tv_select_storename) == null) {
            tv_store_name.setTag(R.id.tv_select_storename, tv_store_name.getGravity());
        }
        /** 门店电话 */
        TextView tv_store_phone = (TextView) convertView.findViewById(R.id.tv_select_storephone);
        TextView tv_horizontal_line = (TextView) convertView.findViewById(R.id.tv_horizontal_line);
        //获取类型
        int type = getItemViewType(position);


        StroeNameSum stroeNameSum = getItem(position);
        switch (type) {
            case TYPE_KEY: {
                String key = stroeNameSum.key1;
                tv_store_city.setVisibility(View.VISIBLE);
                tv_store_name.setVisibility(View.GONE);
                tv_store_phone.setVisibility(View.GONE);
                tv_store_city.setText(key);
                tv_horizontal_line.setVisibility(View.GONE);
                break;
            }
            case TYPE_VALUE: {
                // 紧跟在分组标题后的第一个条目不显示分割线
                if (getItemViewType(position) == TYPE_VALUE && getItemViewType(position - 1) == TYPE_KEY) {
                    tv_horizontal_line.setVisibility(View.GONE);
                } else {
                    tv_horizontal_line.setVisibility(View.VISIBLE);
                }
                StoreNameDetailBean storeNameDetailBean = stroeNameSum.value1;
                String storeName = storeNameDetailBean.storeName;
                String storePhone = storeNameDetailBean.mobilePhone;
                tv_store_city.setVisibility(View.GONE);
                tv_store_name.setVisibility(View.VISIBLE);
                tv_store_name.setText(storeName);
                if (!TextUtils.isEmpty(storePhone)) {
                    tv_store_phone.setVisibility(View.VISIBLE);
                    tv_store_phone.setText(storePhone);
                    // With a phone, the saved original gravity is restored, undoing any
                    // CENTER_VERTICAL left from an earlier no-phone binding of this view.
                    tv_store_name.setGravity((Integer) tv_store_name.getTag(R.id.tv_select_storename));
                } else {
                    tv_store_phone.setVisibility(View.GONE);
                    // Without a phone only the name shows, centred vertically in the row.
                    tv_store_name.setGravity(Gravity.CENTER_VERTICAL);
                }
                break;
            }
        }

        return convertView;
    }

    /**
     * 有分组标题的为标题类型，否则为门店条目类型
     */
    @Override
    public int getItemViewType(int position) {
        // A null or empty key1, per TextUtils.isEmpty, makes the entry a store.
        if (!TextUtils.isEmpty(getItem(position).key1)) {
            return TYPE_KEY;
        }
        return TYPE_VALUE;
    }
}
