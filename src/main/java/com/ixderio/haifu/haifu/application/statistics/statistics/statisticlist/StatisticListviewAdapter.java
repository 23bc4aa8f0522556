/*
 * Fills a ListView with a ranking of StatisticOrderBean entries and reuses each row through a
 * holder stored as the view's tag. The type passed to the constructor picks between two looks.
 * Type 0 shows the first character of the real name in a coloured badge plus a shortened real
 * name. Type 1 hides the real-name view, centres the store name and uses store icons as the badge
 * background. Medal icons mark the first three positions, and a circular portrait is loaded
 * whenever one is given.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics.statisticlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.StatisticOrderBean;
import com.ixderio.haifu.haifu.utils.CommonUtils;

import java.util.ArrayList;

public class StatisticListviewAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<StatisticOrderBean> list;
	// 0: day ranking with real names, 1: month ranking by store
	private int type = 0;

	public StatisticListviewAdapter(Context context,
			ArrayList<StatisticOrderBean> list,int type) {
		this.context = context;
		this.list = list;
		this.type = type;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public StatisticOrderBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StatisticViewHolder viewHolder = null;
		// Inflated only when no recycled view exists; the type-1 tweaks are applied once here,
		// which holds because type is only set in the constructor, so every recycled row already
		// has the same look.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_statistic_order, null);
			viewHolder = new StatisticViewHolder();
			viewHolder.ivOrderIcon = (ImageView) convertView
					.findViewById(R.id.iv_order_icon);
			viewHolder.ivIcon = (ImageView) convertView
					.findViewById(R.id.iv_icon);
			viewHolder.twFirstName = (TextView) convertView
					.findViewById(R.id.tw_first_name);
			viewHolder.twRealName = (TextView) convertView
					.findViewById(R.id.tw_real_name);
			viewHolder.twStoreName = (TextView) convertView
					.findViewById(R.id.tw_store_name);
			if(type == 1){
				viewHolder.twRealName.setVisibility(View.GONE);
				viewHolder.twStoreName.setTextColor(context.getResources().getColor(R.color.title_font_color));
				viewHolder.twStoreName.setGravity(Gravity.CENTER);
			}
			viewHolder.twAmount = (TextView) convertView
					.findViewById(R.id.tw_amount);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StatisticViewHolder) convertView.getTag();
		}
		StatisticOrderBean bean = list.get(position);
		// Positions 0 to 2 get medal icons; every other position clears the icon, because a
		// recycled row may still show a medal from an earlier position.
		if (position == 0) {
			viewHolder.ivOrderIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_first));
		}
		if (position == 1) {
			viewHolder.ivOrderIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_second));
		}
		if (position == 2) {
			viewHolder.ivOrderIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_third));
		}
		if (position > 2) {
			viewHolder.ivOrderIcon.setImageDrawable(null);
		}
		// The type-1 overload only sets the badge background and leaves the badge text untouched.
		if(type == 1){
			setImageIcon(position,viewHolder.twFirstName, bean.portrait,viewHolder.ivIcon);
		}else{
			setImageIcon(bean.realName,position,viewHolder.twFirstName, bean.portrait,viewHolder.ivIcon);
		}
		
		if(type == 0){
			setText(viewHolder.twRealName, bean.realName);
		}
		setText(viewHolder.twStoreName, bean.storeName);
		setTextDouble(viewHolder.twAmount, StringUtils.doubleForText(bean.amount));
		return convertView;
	}

	/**
	 * Null or empty text becomes blank, text under 5 characters is shown whole, and anything
	 * longer keeps its first five characters plus "...", e.g. a 7-character name shows 5
	 * characters and the dots.
	 */
	private void setText(TextView realName, String str) {
		if(TextUtils.isEmpty(str)){
			realName.setText("");
		}else{
			if (str.length() < 5) {
				realName.setText(str);
			} else {
				realName.setText(str.substring(0, 5) + "...");
			}
		}
	}

	/**
	 * Appends the currency character to the formatted amount; empty text stays blank, with no unit
	 * shown.
	 */
	private void setTextDouble(TextView twAmount, String str) {
		if(TextUtils.isEmpty(str)){
			twAmount.setText("");
		}else{
			twAmount.setText(str + "元");
		}

	}

	/**
	 * The badge background cycles through four store icons by position % 4, e.g. position 5 gives
	 * 1 and so store_icon2; the default branch cannot be reached for non-negative positions.
	 */
	private void setImageIcon(int position,TextView twFirstName,final String portrait,final ImageView ivIcon){
		switch (position % 4) {
		case 0:
			twFirstName.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.store_icon1));
			break;
		case 1:
			twFirstName.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.store_icon2));
			break;
		case 2:
			twFirstName.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.store_icon3));
			break;
		case 3:
			twFirstName.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.store_icon4));
			break;
		default:
			break;
		}
		if (!TextUtils.isEmpty(portrait)) {
			// The portrait is loaded with a circular transform only on the main thread; off it,
			// visibility and image are left as they were.
			if (Util.isOnMainThread()) {
				ivIcon.setVisibility(View.VISIBLE);
				CommonUtils.loadImage(ivIcon, portrait, new BitmapTransformation[]{new GlideCircleTransform(context)});
			}
		}else{
			ivIcon.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The badge shows the first character of the real name, or nothing when the name is empty, and
	 * its border colour cycles by position % 4 through blue, yellow, green and plain.
	 */
	private void setImageIcon(String realName, int position,TextView twFirstName,final String portrait,final ImageView ivIcon) {
		if (!TextUtils.isEmpty(realName)) {
			twFirstName.setText(realName.substring(0,1));
		}else{
			twFirstName.setText("");
		}
		switch (position % 4) {
		case 0:
			twFirstName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_blue));
			break;
		case 1:
			twFirstName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_yellow));
			break;
		case 2:
			twFirstName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_green));
			break;
		case 3:
			twFirstName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border));
			break;
		default:
			break;
		}
		
		if (!TextUtils.isEmpty(portrait)) {
			if (Util.isOnMainThread()) {
				ivIcon.setVisibility(View.VISIBLE);
				CommonUtils.loadImage(ivIcon, portrait, new BitmapTransformation[]{new GlideCircleTransform(context)});
			}
		}else{
			ivIcon.setVisibility(View.INVISIBLE);
		}
		
	}

}
