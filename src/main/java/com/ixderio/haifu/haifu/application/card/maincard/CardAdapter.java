/*
 * Binds a list of Card objects to rows of the card_list_item layout. Each row's child views are
 * looked up once and cached in a MessageViewHolder stored as the row's tag, so a recycled row
 * skips the findViewById calls. The adapter reads the caller's list directly, so the caller edits
 * that list and then calls notifyDataSetChanged to refresh the rows.
 */
package com.ixderio.haifu.haifu.application.card.maincard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.messagecenter.systemmessage.MessageViewHolder;
import com.ixderio.haifu.haifu.base.modle.Card;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CardAdapter extends BaseAdapter {

    Context context;
    /**
     * Same list object the caller passed in; the constructor makes no copy.
     */
    private ArrayList list;
    private LayoutInflater mInflater = null;

    public CardAdapter(Context context, ArrayList list) {
        this.list = list;
        this.context = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id does not follow a card when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageViewHolder holder;
        // Only a fresh row is inflated; a recycled convertView already carries its holder as the
        // tag.
        if (convertView == null) {
            holder = new MessageViewHolder();

            convertView = mInflater.inflate(R.layout.card_list_item, null);
            holder.twTimew = (TextView) convertView.findViewById(R.id.tv_card_time);
            holder.twTitle = (TextView) convertView.findViewById(R.id.tw_card_title);
            holder.twContent = (TextView) convertView.findViewById(R.id.tw_card_num);
            holder.twOrderStatus = (TextView) convertView.findViewById(R.id.tv_horizontal_line);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        // Only the top row hides the tv_horizontal_line view. Both branches set visibility because
        // a recycled row may arrive in either state.
        if (position == 0) {
            holder.twOrderStatus.setVisibility(View.GONE);
        } else {
            holder.twOrderStatus.setVisibility(View.VISIBLE);
        }
        // Every list item must be a Card, or this cast throws.
        Card card = (Card) getItem(position);
        Long time = card.getCreateTime();
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // createTime is taken as epoch milliseconds and formatted in the device time zone. It must
        // not be null, because format throws on null.
        holder.twTimew.setText(sdf.format(time));
        // Null fields are shown empty, so a recycled row does not keep the previous card's text.
        if (card.getTitle() != null) {
            holder.twTitle.setText(card.getTitle());
        } else {
            holder.twTitle.setText("");
        }
        if (card.getDiscountNumber() != null) {
            holder.twContent.setText(card.getDiscountNumber());
        } else {
            holder.twContent.setText("");
        }

        return convertView;
    }

}
