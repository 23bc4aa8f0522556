/*
 * Adapts the activity's row list for a ListView with two view types. Rows whose time text is
 * non-empty are date headers, and all other rows are transaction records. getView stores the
 * position and item in fields, picks the row type with getItemViewType, and hands off to a helper
 * that builds or reuses the row view. Header views are inflated fresh each time. Record views are
 * recycled through a holder tag and their data binding, and each record's divider line is hidden
 * when the row just above it is a header.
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
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.ItemListViewBean;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredSubsidiarySum;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredValueBean;
import com.ixderio.haifu.haifu.databinding.IntegralHeadItemBinding;
import com.ixderio.haifu.haifu.databinding.ItemListviewBindBinding;

import java.util.ArrayList;

public class StoredValueSubsidiaryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Set at the start of each getView call and read by getValueView to decide whether to show the
     * divider.
     */
    private int mPosition = 0;
    private IntegralHeadItemBinding bindKey;
    private ItemListviewBindBinding bindValue;
    private ArrayList<StoredSubsidiarySum> showList;
    private static final int TYPE_KEY = 0;
    private static final int TYPE_VALUE = 1;
    /**
     * Item for the row currently being built. getView sets it and both helpers read it.
     */
    private StoredSubsidiarySum subsidiarySum;


    public StoredValueSubsidiaryAdapter(Context context, ArrayList<StoredSubsidiarySum> showList) {
        this.context = context;
        // Keeps the caller's list reference, so rows the activity appends become visible after
        // notifyDataSetChanged.
        this.showList = showList;
        mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return showList.size();
    }

    @Override
    public StoredSubsidiarySum getItem(int position) {
        return showList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The helpers read these fields rather than taking parameters, so getView calls must not
        // overlap.
        mPosition = position;
        View convertview = convertView;
        subsidiarySum = getItem(position);
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_KEY:
                convertview = getKeyView(convertView);
                break;
            case TYPE_VALUE:
                convertview = getValueView(convertView);
                break;
            default:
                break;
        }

        return convertview;
    }

    @NonNull
    private View getKeyView(View convertView) {
        View convertview;
        // convertView is ignored, so each header row is a newly inflated view.
        convertview = View.inflate(context, R.layout.integral_head_item, null);
        bindKey = DataBindingUtil.bind(convertview);
        StringItem stringItem = new StringItem();
        stringItem.setItem(subsidiarySum.getTime());
        bindKey.setStringItem(stringItem);
        return convertview;
    }

    @NonNull
    private View getValueView(View convertView) {
        ItemViewHolder holder;
        View convertview;

        // ListView only hands back a recycled view of the same view type, so a non-null
        // convertView here is a record row and its tag is an ItemViewHolder.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertview = mInflater.inflate(
                    R.layout.item_listview_bind, null);
            bindValue = DataBindingUtil.bind(convertview);
            holder.icon = bindValue.ivIcon;
            holder.leftAbove = bindValue.twLeftAbove;
            holder.leftBottom = bindValue.twLeftBottom;
            holder.rightAbove = bindValue.twRightAbove;
            holder.rightBottom = bindValue.twRightBottom;
            holder.line = bindValue.twHorizontalLine;
            convertview.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
            convertview = convertView;
            // the recycled row keeps its own binding
            bindValue = DataBindingUtil.getBinding(convertview);
        }

        // Hides the divider when the row just above is a header. Positions 0 and 1 always hide it.
        // For rows H, V, V, H, V, position 2 shows the divider and position 4 hides it.
        if (mPosition > 1) {
            int valuePosition = getItemViewType(mPosition);
            if (valuePosition == TYPE_VALUE) {
                int i = getItemViewType(mPosition - 1);
                if (i == TYPE_KEY) {
                    holder.line.setVisibility(View.GONE);
                } else {
                    holder.line.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.line.setVisibility(View.GONE);
        }

        StoredValueBean item1 = subsidiarySum.getItem();
        String rightBottom = "";
        // Type 2 gets the R.string.jian prefix, and every other non-null type gets R.string.jia. A
        // null type leaves the amount text empty.
        if (item1.getType() != null) {
            if (item1.getType() == 2) {
                rightBottom = context.getString(R.string.jian) + item1.getTransactionAmount();
            } else {
                rightBottom = context.getString(R.string.jia) + item1.getTransactionAmount();
            }
        }

        // Every record row uses the same icon, and the fourth text is always empty.
        ItemListViewBean item = new ItemListViewBean(item1.getStoredNum(), item1.getTypeText(),
                rightBottom, "", ContextCompat.getDrawable(context, R.mipmap.icon_chuzhi));
        bindValue.setItem(item);
        return convertview;
    }

    @Override
    public int getItemViewType(int position) {
        // Only header rows are given a time in getShowList, so any non-empty time marks a header.
        if (!TextUtils.isEmpty(getItem(position).getTime())) {
            return TYPE_KEY;
        } else {
            return TYPE_VALUE;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two type constants 0 and 1, because ListView needs each type to be below
        // this count.
        return 2;
    }

}
