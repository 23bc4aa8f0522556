/*
 * Renders the activity's interleaved list as two row kinds: date headers, recognised by a
 * non-empty time, and point entries. The list is held by reference, so the activity appends rows
 * and calls notifyDataSetChanged without building a new adapter. getView stores the current
 * position and row in fields, and the chosen helper then reads them to build the header or the
 * entry.
 */
package com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.StringItem;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiaryBean;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.IntegralSubsidiarySum;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.ItemListViewBean;
import com.ixderio.haifu.haifu.databinding.IntegralHeadItemBinding;
import com.ixderio.haifu.haifu.databinding.ItemListviewBindBinding;

import java.util.ArrayList;

/**
 * DESC:积分明细ListView适配器
 */
public class IntegralSubsidiaryAdapter extends BaseAdapter {
    private static final int TYPE_KEY = 0;
    private static final int TYPE_VALUE = 1;
    private LayoutInflater mInflater;
    private Context context;
    private ArrayList<IntegralSubsidiarySum> showList;
    /**
     * Written by getView on each call and read by getValueView to decide whether the divider
     * shows.
     */
    private int mPosition=0;
    private IntegralHeadItemBinding bindKey;
    private ItemListviewBindBinding bindValue;
    private IntegralSubsidiarySum subsidiarySum;

    public IntegralSubsidiaryAdapter(Context context, ArrayList<IntegralSubsidiarySum> showList) {
        this.context = context;
        this.showList = showList;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return showList.size();
    }

    @Override
    public IntegralSubsidiarySum getItem(int i) {
        return showList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply positions.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        mPosition=i;
        subsidiarySum = getItem(i);
        switch (getItemViewType(i)) {
            case TYPE_KEY:
                view = getKeyView(view);
                break;
            case TYPE_VALUE:
                view = getValueView(view);
                break;
        }
        return view;
    }

    @NonNull
    private View getKeyView(View view) {
        //获得头部
        View inflate = View.inflate(context, R.layout.integral_head_item, null);
        bindKey = DataBindingUtil.bind(inflate);
        StringItem item = new StringItem();
        item.setItem(subsidiarySum.getTime());
        bindKey.setStringItem(item);
        return inflate;
    }

    @NonNull
    private View getValueView(View view) {
        ItemViewHolder holder=null;
        if (view==null){
            holder = new ItemViewHolder();
            view = mInflater.inflate(R.layout.item_listview_bind, null);
            bindValue = DataBindingUtil.bind(view);
            holder.icon = bindValue.ivIcon;
            holder.leftAbove = bindValue.twLeftAbove;
            holder.leftBottom = bindValue.twLeftBottom;
            holder.rightAbove = bindValue.twRightAbove;
            holder.rightBottom = bindValue.twRightBottom;
            holder.line = bindValue.twHorizontalLine;
            view.setTag(holder);
        }else {
            holder = (ItemViewHolder) view.getTag();
            bindValue = DataBindingUtil.getBinding(view);
        }

        // The divider hides at positions 0 and 1 and under any header. For rows header, item,
        // item, header, item: position 1 hides, position 2 shows, and position 4 hides.
        if (mPosition>1){
            if (getItemViewType(mPosition)==1&&getItemViewType(mPosition-1)==0){
                holder.line.setVisibility(View.GONE);
            }else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }else {
            holder.line.setVisibility(View.GONE);
        }

        IntegralSubsidiaryBean item = subsidiarySum.getItem();
        String gainOrExpend="";
        // Type 2 is prefixed with R.string.jian and any other non-null type with R.string.jia; a
        // null type leaves the text empty.
        if (item.getType()!=null){
            if (item.getType()==2){
                gainOrExpend=context.getString(R.string.jian)+item.getScore();
            }else {
                gainOrExpend=context.getString(R.string.jia)+item.getScore();
            }
        }
        ItemListViewBean itemListViewBean = new ItemListViewBean(item.getMobile(), item.getTypeText(), gainOrExpend, "", ContextCompat.getDrawable(context,R.mipmap.icon_king) );
        bindValue.setItem(itemListViewBean);
        return view;
    }

    @Override
    public int getItemViewType(int position) {

        // Header rows have a time set, while entry rows carry only an item.
        if (!TextUtils.isEmpty(getItem(position).getTime())) {
            return TYPE_KEY;
        } else {
            return TYPE_VALUE;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both constants, 0 and 1, since ListView expects every view type to fall in
        // the range from 0 to this count minus 1.
        return 2;
    }
}
