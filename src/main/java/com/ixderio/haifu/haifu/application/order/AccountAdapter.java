/*
 * Shows refund records as list rows. It recycles row views, keeping their child views in an
 * OrderListViewHolder stored as the row's tag. Each row shows the refund time, plus a status label
 * followed by the refund amount.
 */
package com.ixderio.haifu.haifu.application.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.orderlist.OrderListViewHolder;
import com.ixderio.haifu.haifu.base.modle.OrderBack;

import java.util.List;

public class AccountAdapter extends BaseAdapter{
    private List list;
    private final LayoutInflater mInflater;
    private Context context;

    public AccountAdapter(Context context, List list){
        this.context=context;
        this.list=list;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        OrderListViewHolder holder;
        // A new row is only inflated when there is no view to recycle. Otherwise the holder saved
        // in the tag is reused, which saves calling findViewById again.
        if(convertView==null){
            holder=new OrderListViewHolder();
            convertView=mInflater.inflate(R.layout.list_back_item,null);
            holder.payTime =(TextView) convertView.findViewById(R.id.tw_time);
            holder.payStatus = (TextView)convertView.findViewById(R.id.tw_money);
            convertView.setTag(holder);

        }else {
            holder=(OrderListViewHolder)convertView.getTag();
        }
        // Items are assumed to be OrderBack. Any other type in the list makes this cast fail.
        OrderBack mOrderBack =(OrderBack) list.get(position);


        holder.payTime.setText(mOrderBack.getRefundTime());

        String status=getStatusText(mOrderBack);

        // The label and amount are joined without a separator. For example, status 1 with amount
        // 10 gives the success label followed directly by 10.
        holder.payStatus.setText(status+mOrderBack.getRefundAmount());


        return convertView;
    }
    /**
     * Maps the status code to a localized label: 0 failed, 1 succeeded, 2 processing, 3 the
     * transfer label.
     */
    private String getStatusText(OrderBack mOrderBack){
        String statusString="";
        // A null status skips the switch. That case and any code outside 0 to 3 both return an
        // empty label, so only the amount is shown.
        if (mOrderBack.getStatus()!=null)
            switch (mOrderBack.getStatus()){
                case 0:
                    statusString=context.getString(R.string.tuikuanshibai);
                    break;
                case 1:
                    statusString=context.getString(R.string.tuikuanchenggong);
                    break;
                case 2:
                    statusString=context.getString(R.string.tuikuanchulizhong);
                    break;
                case 3:
                    statusString=context.getString(R.string.zhuanrudaifa);
                    break;
                default:
                    break;
            }


        return statusString;
    }
}
