/*
 * Feeds the rule list through BaseSwipeAdapter's hooks. generateView inflates a list_value_card
 * row, fillValues binds that row with data binding and writes the same fixed text into every row,
 * and getSwipeLayoutResourceId names the swipe item inside the row. getCount fixes the list at ten
 * rows.
 */
package com.ixderio.haifu.haifu.application.member.valuecard;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.mylistview.adapter.BaseSwipeAdapter;
import com.ixderio.haifu.haifu.databinding.ListValueCardBinding;

/**
 * 储值赠送规则List的适配器
 */

public class ValueCardAdapter extends BaseSwipeAdapter {


    /**
     * Overwritten by each fillValues call, so it only ever holds the binding of the row filled
     * last.
     */
    ListValueCardBinding listValueCardBinding;

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The same swipe view id is returned for every position, since all rows share one layout.
        return R.id.zm_swipeitem_tow;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_value_card, parent, false);
    }

    @Override
    public void fillValues(int position, View convertView) {

        // convertView must be a list_value_card row, because this binding class belongs to that
        // layout, which generateView inflates.
        listValueCardBinding = DataBindingUtil.bind(convertView);
        //储值多少送多少
        listValueCardBinding.tvName.setText("储值100.00赠送10.00");
        listValueCardBinding.tvNum.setText("9笔");

    }
    @Override
    public int getCount() {
        return  10;
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


}
