/*
 * Adapter that turns each OrderMessage in the list it is given into one order-notice row. It keeps
 * a reference to the caller's list rather than copying it, so the activity adds rows to that list
 * and then calls notifyDataSetChanged to show them. getView fills in pay time, status, amount, pay
 * method and note, and wires the detail link to open OrderDetailActivity with the order number.
 */
package com.ixderio.haifu.haifu.application.messagecenter.ordermessage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.messagecenter.systemmessage.MessageViewHolder;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.base.modle.OrderMessage;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

@SuppressWarnings({"ALL", "AlibabaClassNamingShouldBeCamel"})
public class OrderMessageAdapter extends BaseAdapter {
    private ArrayList list;
    private LayoutInflater mInflater = null;
    Context context;
    // Reassigned on every getView call, it only holds the row currently being built.
    private View convertView;

    public OrderMessageAdapter(Context context, ArrayList list) {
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
        // Ids are positions, so they change when rows are inserted before them.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new holder and row are created on every call and the passed-in view is not reused, so
        // no row keeps text from an earlier item.
        MessageViewHolder holder=new MessageViewHolder();
        convertView = mInflater.inflate(R.layout.message_order_item,null);
        holder.twTimew = (TextView) convertView.findViewById(R.id.tw_time);
        holder.twOrderStatus = (TextView) convertView.findViewById(R.id.tw_order_type);
        holder.twTime2 = (TextView) convertView.findViewById(R.id.tw_time2);
        holder.twOrderAmount = (TextView) convertView.findViewById(R.id.tw_order_amount);
        holder.twStorePayMethod = (TextView) convertView.findViewById(R.id.tw_store_pay_method);
        holder.twOrderNotice = (TextView) convertView.findViewById(R.id.tw_order_notice);
        holder.twOrderDetail = (TextView) convertView.findViewById(R.id.tw_order_detail);
        convertView.setTag(holder);
        // Items must be OrderMessage objects, or this cast throws.
        OrderMessage orderMessage = (OrderMessage) getItem(position);
        // Pay time is in epoch milliseconds and is shown twice: once with hour and minute, and
        // once as month and day only.
        Long time = orderMessage.getPayTime();
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        SimpleDateFormat format2 = new SimpleDateFormat("MM月dd日 ");
        //支付时间
        holder.twTimew.setText(format.format(time));
        holder.twTime2.setText(format2.format(time));
        //订单状态
        if(orderMessage.getStatus() == 0){
            holder.twOrderStatus.setText("退款成功");
        }else if(orderMessage.getStatus() == 1){
            holder.twOrderStatus.setText("收款成功");
        }
        //支付金额
        if(orderMessage.getAmount() > 0.0d ){
            DecimalFormat format3 = new DecimalFormat("0.00");
            holder.twOrderAmount.setText(format3.format(orderMessage.getAmount()));
        }
        //支付类型  支付类型[0-微信 1-支付宝 2-银行卡 3-翼支付 4-分期  5-云闪付]
        if(orderMessage.getType() == 0){
            holder.twStorePayMethod.setText("微信支付");
        }else if(orderMessage.getType() == 1){
            holder.twStorePayMethod.setText("支付宝支付");
        }else if(orderMessage.getType() == 2){
            holder.twStorePayMethod.setText("银行卡支付");
        }else if(orderMessage.getType() == 3){
            holder.twStorePayMethod.setText("翼支付支付");
        }else if(orderMessage.getType() == 4){
            holder.twStorePayMethod.setText("分期支付");
        }else if(orderMessage.getType() == 5){
            holder.twStorePayMethod.setText("云闪付支付");
        }
        //订单备注
        if(orderMessage.getNote() != null){
            holder.twOrderNotice.setText(orderMessage.getNote());
        }
        // Declared final so that the click listener below can capture it.
        final String orderNumber = orderMessage.getTxOrderNumber();
        //订单详情
        if(orderNumber != null){
            holder.twOrderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view,this);
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    // The order number travels to the detail screen under the extra key
                    // orderNumber.
                    intent.putExtra("orderNumber",orderNumber);
                    context.startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        return convertView;
    }


}
