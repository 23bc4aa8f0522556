/*
 * Binds each gift row of the points shop list: name, cost in points, and a redeem button that
 * works only for items flagged as redeemable. The adapter keeps the caller's list instance, so the
 * activity refills that list and calls notifyDataSetChanged instead of creating a new adapter. A
 * tap on an enabled button passes the item's id to the IConversionListener.
 */
package com.ixderio.haifu.haifu.application.member.integral;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.integral.listener.IConversionListener;
import com.ixderio.haifu.haifu.base.modle.member.shop.IntegralShop;
import com.ixderio.haifu.haifu.databinding.ItemListviewShoppingBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;

public class IntegralMerchantListAdapter extends BaseAdapter {

    private ArrayList<IntegralShop> listMerchantIntegral;
    private Context context;
    /**
     * Reassigned on every getView call, so it refers only to the row bound most recently.
     */
    private ItemListviewShoppingBinding bind;
    private IConversionListener listener;

    /**
     * Keeps the caller's list instance as it is; later changes to that list show up after
     * notifyDataSetChanged.
     */
    public IntegralMerchantListAdapter(Context context, ArrayList listMerchant, IConversionListener listener){
        this.listMerchantIntegral = listMerchant;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return listMerchantIntegral == null ? 0 : listMerchantIntegral.size();
    }

    @Override
    public Object getItem(int position) {
        return listMerchantIntegral.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new view is inflated only when there is none to reuse, and every
        // field is rebound below.
        if (convertView == null)
            convertView = generateView(position, parent);

        bind = DataBindingUtil.bind(convertView);

         final IntegralShop item = (IntegralShop) getItem(position);

        bind.twName.setText(item.getName());
        bind.twAmount.setText(String.valueOf(item.getScore())+"积分");
        // Unboxing requires the availability flag to be non-null, or intValue throws.
        if(item.getAvailableConvert().intValue() == 1){// 等于1就是可兑换，否则不可兑换
            bind.bnConversion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    listener.conversionClickListener(item.getId());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            if (Build.VERSION.SDK_INT >= 16) {
                bind.bnConversion.setBackground(ContextCompat.getDrawable(context, R.drawable.login_button));
            }
            bind.bnConversion.setClickable(true);
            bind.bnConversion.setText(R.string.duihuan);
            bind.bnConversion.setTextColor(ContextCompat.getColor(context,R.color.startToolbar));
            bind.bnConversion.setBackground(ContextCompat.getDrawable(context,R.drawable.login_button));
        }else{
            // A recycled button may still hold the listener of an earlier redeemable row; setting
            // it not clickable keeps taps from reaching that listener.
            bind.bnConversion.setClickable(false);
            bind.bnConversion.setBackground(ContextCompat.getDrawable(context,R.mipmap.icon_not_enough));
            bind.bnConversion.setText("积分不足");
            bind.bnConversion.setTextColor(ContextCompat.getColor(context,R.color.login_hint_color));
        }

        return convertView;
    }

    /**
     * @param position 索引
     * @param parent 父view
     * @return view对象
     */
    private View generateView(int position, ViewGroup parent) {
        // Inflated without a parent, so the layout_ attributes on the row's root view are not
        // applied.
        return View.inflate(context, R.layout.item_listview_shopping, null);
    }
}
