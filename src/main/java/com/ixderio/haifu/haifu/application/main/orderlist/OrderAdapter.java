/*
 * ListView adapter that shows one order per row from an untyped list of Order objects. getView
 * inflates order_item only when there is no view to recycle, and caches the row's child views in
 * an OrderListViewHolder stored as the tag. It sets text sizes from the screen width, then fills
 * in time, status, amount, number and a pay-type icon.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.Order;

import java.math.BigDecimal;
import java.util.ArrayList;

//OrderAdapter（listview的adapter）
public class OrderAdapter extends BaseAdapter
{
    /**
     * Every element must be an Order, because getView casts each item to Order.
     */
    private ArrayList listOrders = null;//用户订单信息


    private LayoutInflater mInflater = null;
    Context context;
    public OrderAdapter(Context context,ArrayList list)
    {
        this.listOrders = list;

        this.context=context;

        // The context must also be an Activity, because getView casts it to one to read the screen
        // width.
        mInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only the reference is replaced. The ListView redraws only after the caller notifies the
     * adapter.
     */
    public  void setListOrders(ArrayList list){this.listOrders=list;}
    @Override
    public int getCount()
    {
        return listOrders.size();
    }

    @Override
    public Object getItem(int position)
    {
        return listOrders.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is simply the row position, so it changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = null;
        OrderListViewHolder holder=null;
        view = convertView;
        if (convertView == null)
        {
            holder = new OrderListViewHolder();
            view = mInflater.inflate(R.layout.order_item, null);
            // 使用findViewById()函数获取控件的实例
            holder.payTime = (TextView) view.findViewById(R.id.pay_time);
            holder.payMethod = (ImageView)view.findViewById(R.id.iv_qrcode_num);
            holder.payStatus= (TextView)view.findViewById(R.id.realname);
            holder.totalMoney = (TextView)view.findViewById(R.id.qrcode_name);
            holder.orderNumber = (TextView)view.findViewById(R.id.pay_order);
            // Text sizes are set only when a row is inflated, and recycled rows keep them. For
            // example, a width of 600 falls in the 550–700 band and gives sizes 11 and 10. Widths
            // of 450 or less keep the sizes from the layout.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            final int screenWidth = dm.widthPixels;
            if (screenWidth > 1900) {
                holder.orderNumber.setTextSize(11);
                holder.payTime.setTextSize(12);
            } else if (screenWidth > 980 && screenWidth <= 1900) {

                holder.orderNumber.setTextSize(11);
                holder.payTime.setTextSize(12);
            } else if (screenWidth > 700 && screenWidth <= 980) {


                holder.payTime.setTextSize(12);
                holder.orderNumber.setTextSize(11);
            } else if (screenWidth > 550 && screenWidth <= 700) {
                holder.payTime.setTextSize(11);
                holder.orderNumber.setTextSize(10);
            } else if (screenWidth > 450 && screenWidth <= 550) {


                holder.payTime.setTextSize(11);
                holder.orderNumber.setTextSize(10);
            }
            view.setTag(holder);
        }else {
            // A recycled view always carries the holder set at inflation, so no findViewById is
            // needed.
            holder = (OrderListViewHolder)convertView.getTag();
            view = convertView;
        }


        Order item = (Order)getItem(position);

        String payTimeString = item.getPayTime();
        // Drops the first two characters, then removes every ".0". For example, "xx10:05:00.0"
        // becomes "10:05:00".
        String payTimeStringFinal = payTimeString.substring(2);
        payTimeStringFinal  = payTimeStringFinal.replace(".0", "");

        holder.payTime.setText(payTimeStringFinal);

        String status = null;
        // Status codes 0 to 9 map to fixed text or string resources. Any other code leaves status
        // null.
        switch (item.getStatus()) {

            case 0:
                status = "待支付";
                break;
            case 1:
                status ="支付成功";
                break;
            case 2:
                status ="支付失败（已撤销）";
                break;
            case 3:
                status ="已退款";
                break;
            case 4:
                status ="支付失败";
                break;
            case 5:
                status ="已退款(部分退款)";
                break;
            case 6:
                status ="支付失败（已关闭）";
                break;
            case 7:
                status =context.getString(R.string.dongjiezhong) ;
                break;
            case 8:
                status =context.getString(R.string.tuikuanzhong) ;
                break;
            case 9:
                status =context.getString(R.string.tuikuanshibai);
                break;
        }

        holder.payStatus.setText(status);

        int price = item.getOrderAmount().intValue() ;
        BigDecimal paste=item.getOrderAmount();
        // The full BigDecimal value is shown, not the truncated int.
        holder.totalMoney.setText(paste.toString());

        holder.orderNumber.setText(item.getOrderNumber().toString());

        // A type byte of 1 shows icon_zhifubao_list. Every other value shows icon_wechat_list.
        if( item.getType().byteValue()==(byte)1){
            holder.payMethod.setImageResource(R.mipmap.icon_zhifubao_list);
        }
        else{
            holder.payMethod.setImageResource(R.mipmap.icon_wechat_list);
        }

        return view;
    }
}
