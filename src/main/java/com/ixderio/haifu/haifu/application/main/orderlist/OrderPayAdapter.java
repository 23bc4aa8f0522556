/*
 * A ListView adapter that draws OrderPaySum rows in two layouts. A day header shows a relative day
 * label and that day's received and refunded totals. An order row shows time, status text, amount,
 * order number and a payment-type icon. getItemViewType picks the layout from whether the row's
 * time is empty. getView stores the current position and row in fields that the two layout helpers
 * then read, so the helpers work only when called from getView.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.bean.OrderPaySum;
import com.ixderio.haifu.haifu.base.component.http.bean.OrderSubTotalDtoBean;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderPayAdapter extends BaseAdapter {
    private static final int TYPE_KEY = 0;
    private static final int TYPE_VALUE = 1;
    /**
     * 布局加载器
     */
    private LayoutInflater mInflater = null;
    private Context context;
    /**
     * Position and row of the getView call in progress, shared with getKeyView and getValueView
     * instead of being passed to them.
     */
    private int mPosition = 0;
    private ArrayList<OrderPaySum> showList;
    private int filterType;
    private OrderPaySum orderPaySum;
    private OrderSubTotalDtoBean orderSubTotalDtoBean;


    /**
     * Stores the caller's list reference, so rows added to that list show after
     * notifyDataSetChanged.
     */
    public OrderPayAdapter(Context context, ArrayList<OrderPaySum> showList) {
        this.context = context;
        this.showList = showList;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return showList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public OrderPaySum getItem(int position) {
        return showList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        this.mPosition = position;
        orderPaySum = getItem(position);
        switch (getItemViewType(position)) {
            case TYPE_KEY:
                convertView = getKeyView(convertView);
                break;
            case TYPE_VALUE:
                convertView = getValueView(convertView);
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Builds a header row from a freshly inflated layout on every call, so a recycled convertView
     * is not drawn into. The row's orderSubTotalDtoBean must be non-null by the time the row is
     * drawn; OrderListViewModel fills it from the subtotal request before delivering the page.
     */
    @NonNull
    private View getKeyView(View convertView) {
        if (convertView == null) {
            OrderPayListViewHolder orderPayListViewHolder = new OrderPayListViewHolder();
            convertView = View.inflate(context, R.layout.orderpay_item, null);
            convertView.setTag(orderPayListViewHolder);
        } else {
            OrderPayListViewHolder orderPayListViewHolder = (OrderPayListViewHolder) convertView.getTag();
        }
        convertView = mInflater.inflate(R.layout.orderpay_item, null);

        TextView tvOrderPayTime = convertView.findViewById(R.id.order_pay_time);
        TextView tvOrderPayReceive = convertView.findViewById(R.id.order_pay_receive);
        TextView tvOrderPayBack = convertView.findViewById(R.id.order_pay_back);

        orderSubTotalDtoBean = orderPaySum.orderSubTotalDtoBean;
        System.out.println("orderSubTotalDtoBean" + orderSubTotalDtoBean);
        // The header day is the first 10 characters of startTime in yyyy-MM-dd form; if parsing
        // fails, the stack trace is printed and the day label is left unset.
        String currtime = orderSubTotalDtoBean.startTime.substring(0, 10);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(currtime);
            long ts = date.getTime();
            boolean today = StringUtils.isToday(ts);
            boolean yesterday = StringUtils.isYesterday(ts);
            if (today) {
                tvOrderPayTime.setText("今天");
            } else if (yesterday) {
                tvOrderPayTime.setText("昨天");
            } else {
                // Other days show day then month, taken from characters 8 onward and 5 to 7 of
                // yyyy-MM-dd, as dd日/MM月.
                tvOrderPayTime.setText(currtime.substring(8) + "日/" + currtime.substring(5, 7) + "月");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Deposit headers have no totals, so both amount fields are cleared.
        if (orderPaySum.isDeposit) {
            tvOrderPayReceive.setText("");
            tvOrderPayBack.setText("");
        } else {
            tvOrderPayReceive.setText("收：" + changeDecimal(String.valueOf(orderSubTotalDtoBean.totalAmount)));
            // Refunds under one cent show as 0.00 instead of the raw double.
            if (orderSubTotalDtoBean.refundAmount < 0.01) {
                tvOrderPayBack.setText("退：0.00");
            } else {
                tvOrderPayBack.setText("退：" + changeDecimal(String.valueOf(orderSubTotalDtoBean.refundAmount)));
            }
        }

        return convertView;
    }

    @NonNull
    private View getValueView(View convertView) {
        // Builds an order row with view-holder reuse: the views are looked up once per inflated
        // view and kept in its tag.
        OrderListViewHolder orderListViewHolder;
        String memTime = null;
        BigDecimal orderAmount = null;
        if (convertView == null) {
            orderListViewHolder = new OrderListViewHolder();
            convertView = mInflater.inflate(R.layout.order_item, null);
            orderListViewHolder.payTime = convertView.findViewById(R.id.pay_time);
            orderListViewHolder.payMethod = convertView.findViewById(R.id.iv_qrcode_num);
            orderListViewHolder.payStatus = convertView.findViewById(R.id.realname);
            orderListViewHolder.totalMoney = convertView.findViewById(R.id.qrcode_name);
            orderListViewHolder.orderNumber = convertView.findViewById(R.id.pay_order);
            orderListViewHolder.orderNumberTitle = convertView.findViewById(R.id.tv_qrcode_amount);
            orderListViewHolder.tvHhorizontalLine = convertView.findViewById(R.id.tv_horizontal_line);
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int mScreenWidth = dm.widthPixels;
            // Screens from 451 to 700 pixels wide get smaller time and order-number text, and the
            // size is set only when the view is first inflated.
            if (mScreenWidth > 550 && mScreenWidth <= 700) {
                orderListViewHolder.payTime.setTextSize(11);
                orderListViewHolder.orderNumber.setTextSize(10);
            } else if (mScreenWidth > 450 && mScreenWidth <= 550) {
                orderListViewHolder.payTime.setTextSize(11);
                orderListViewHolder.orderNumber.setTextSize(10);
            }
            convertView.setTag(orderListViewHolder);
        } else {
            orderListViewHolder = (OrderListViewHolder) convertView.getTag();
        }
        // The divider is hidden at positions 0 and 1 and for an order directly below a header, so
        // each group starts without a line.
        if (mPosition > 1) {
            if (getItemViewType(mPosition) == TYPE_VALUE && getItemViewType(mPosition - 1) == TYPE_KEY) {
                orderListViewHolder.tvHhorizontalLine.setVisibility(View.GONE);
            } else {
                orderListViewHolder.tvHhorizontalLine.setVisibility(View.VISIBLE);
            }
        } else {
            orderListViewHolder.tvHhorizontalLine.setVisibility(View.GONE);
        }

        memTime = orderPaySum.order.getCreateTime();
        orderAmount = orderPaySum.order.getOrderAmount();
        // Orders whose isAdd is true and that have a refund time show the refund time and real
        // paid amount. Status 10 also shows the real paid amount, which the order list stores
        // negated for refunds.
        if (orderPaySum.order.isAdd() && !TextUtils.isEmpty(orderPaySum.order.getChckrefundtime())) {
            memTime = orderPaySum.order.getChckrefundtime();
            orderAmount = orderPaySum.order.getRealPayAmount();
        }
        if (orderPaySum.order.getStatus() == 10) {
            orderAmount = orderPaySum.order.getRealPayAmount();
        }

        // A time shaped yyyy-MM-dd HH:mm:ss.0 loses its first two characters and the .0, and only
        // the part after the space, HH:mm:ss, is shown.
        if (!TextUtils.isEmpty(memTime)) {
            memTime = memTime.substring(2);
            memTime = memTime.replace(".0", "");
            String[] str = memTime.split(" ");
            orderListViewHolder.payTime.setText(str[1]);
        }

        // memTime is reused to hold the status text from here on.
        memTime = null;
        if (orderPaySum.isDeposit) {
            orderListViewHolder.orderNumberTitle.setText("授权单号：");
            // Deposit statuses 1 to 4 have text; any other value leaves the text null.
            switch (orderPaySum.order.getStatus()) {
                case 1:
                    memTime = "冻结中";
                    break;
                case 2:
                    memTime = "冻结成功";
                    break;
                case 3:
                    memTime = "冻结失败";
                    break;
                case 4:
                    memTime = "已完成";
                    break;
                default:
                    break;
            }

        } else {
            orderListViewHolder.orderNumberTitle.setText("订单号：");
            // Order statuses 0 to 10 have text. Status 0 shows the order's exception message, and
            // statuses 3 and 5 read as a refund when isAdd is true and as paid-with-refund
            // otherwise.
            switch (orderPaySum.order.getStatus()) {
                case 0:
                    memTime = orderPaySum.order.getOrderException();
                    break;
                case 1:
                    memTime = "支付成功";
                    break;
                case 2:
                    memTime = "已撤销";
                    break;
                case 3:
                    memTime = orderPaySum.order.isAdd()?"退款":"支付成功(有退款)";
                    break;
                case 4:
                    memTime = "支付失败";
                    break;
                case 5:
                    memTime = orderPaySum.order.isAdd()?"退款":"支付成功(有退款)";
                    break;
                case 6:
                    memTime = "已关闭";
                    break;
                case 7:
                    memTime = context.getString(R.string.dongjiezhong);
                    break;
                case 8:
                    memTime = context.getString(R.string.tuikuanzhong);
                    break;
                case 9:
                    memTime = context.getString(R.string.tuikuanshibai);
                    break;
                case 10:
                    memTime = "退款";
                    break;
                default:
                    break;
            }
        }


        orderListViewHolder.payStatus.setText(memTime);
        orderPaySum.order.getOrderAmount().intValue();
        memTime = changeDecimal(orderAmount.toString());
        orderListViewHolder.totalMoney.setText("¥" + memTime);
        orderListViewHolder.orderNumber.setText(orderPaySum.order.getOrderNumber());

        // Payment types 0 to 6 map to their icons, and any other type shows no_logo.
        if (orderPaySum.order.getType() == 1) {
            orderListViewHolder.payMethod.setImageResource(R.mipmap.icon_zhifubao_list);
        } else if (orderPaySum.order.getType() == 0) {
            orderListViewHolder.payMethod.setImageResource(R.mipmap.icon_wechat_list);
        } else if (orderPaySum.order.getType() == 2) {
            orderListViewHolder.payMethod.setImageResource(R.mipmap.icon_bank_card_red_list);
        } else if (orderPaySum.order.getType() == 3) {
            orderListViewHolder.payMethod.setImageResource(R.mipmap.icon_wing_pay_list);
        } else if (orderPaySum.order.getType() == 4) {
            orderListViewHolder.payMethod.setImageResource(R.mipmap.icon_consumption_stage);
        } else if (orderPaySum.order.getType() == 5) {
            orderListViewHolder.payMethod.setImageResource(R.mipmap.icon_unionpay_list);
        } else if (orderPaySum.order.getType() == 6) {
            orderListViewHolder.payMethod.setImageResource(R.mipmap.icon_member_card);
        } else {
            orderListViewHolder.payMethod.setImageResource(R.drawable.no_logo);
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * A non-empty time marks a header; order rows are built with time set to an empty string.
     */
    @Override
    public int getItemViewType(int position) {
        if (!TextUtils.isEmpty(getItem(position).time)) {
            return TYPE_KEY;
        }
        return TYPE_VALUE;
    }

    /**
     * Pads a number string to two decimals: "12" becomes "12.00", "12.5" becomes "12.50", and
     * "12.345" keeps three. At most one digit is added, and null gives an empty string.
     */
    private String changeDecimal(String orderAmount) {
        if (orderAmount != null) {
            if (orderAmount.contains(".")) {
                String[] str = orderAmount.split("\\.");
                String str2 = str[1];
                if (str2.length() < 2) {
                    str2 += "0";
                    orderAmount = str[0] + "." + str2;
                }
            } else {
                orderAmount = orderAmount + ".00";
            }
            return orderAmount;

        }
        return "";

    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }
}
