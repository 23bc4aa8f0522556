/*
 * Binds system messages to list rows for a ListView. getCount and getItem read straight from the
 * list passed to the constructor, and each item is cast to SystemMessage. Each row shows a
 * formatted time, a title and an HTML-rendered body.
 */
package com.ixderio.haifu.haifu.application.messagecenter.systemmessage;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.SystemMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SysMessageAdapter extends BaseAdapter {
    
	private LayoutInflater mInflater = null;
	private ArrayList list;
    private View convertView;
    Context context;
    public SysMessageAdapter(Context context , ArrayList list)
	{
		this.list = list;
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder and row are inflated on every call, whatever convertView holds. The tag
        // is set, but this method never reads it back.
        MessageViewHolder holder=new MessageViewHolder();
        convertView = mInflater.inflate(R.layout.message_sys_item, null);
        holder.twTimew = (TextView) convertView.findViewById(R.id.tw_time);
        holder.twTitle = (TextView) convertView.findViewById(R.id.tw_sys_title);
        holder.twContent = (TextView) convertView.findViewById(R.id.tw_sys_content);
        convertView.setTag(holder);
        SystemMessage systemMessage = (SystemMessage) getItem(position);
        Long s = systemMessage.getTime();
        // The time is formatted as month and day, then 24-hour hours and minutes, using the
        // default locale and time zone.
        SimpleDateFormat sdf=new SimpleDateFormat("MM月dd日 HH:mm");
        holder.twTimew.setText(sdf.format(s));
        // A null title or body leaves that TextView with whatever text the layout gave it.
        if(systemMessage.getTitle()!=null)
        {
            holder.twTitle.setText(systemMessage.getTitle());
        }
        if(systemMessage.getContentText()!=null) {
            holder.twContent.setText(Html.fromHtml(systemMessage.getContentText()));
        }
        return convertView;
    }
}
