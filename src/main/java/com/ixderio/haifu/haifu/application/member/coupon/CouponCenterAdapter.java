/*
 * Supplies the rows of the coupon list. generateView inflates a row, fillValues binds it and
 * setClick wires its three tap targets. Tapping twFir sends DELETE_CARD to the activity's handler
 * and closes that row's swipe item. The binding and swipeItem fields are overwritten on every
 * fillValues call, so setClick must run right after binding, before another row is filled.
 */
package com.ixderio.haifu.haifu.application.member.coupon;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem;
import com.ixderio.haifu.haifu.base.ui.mylistview.adapter.BaseSwipeAdapter;
import com.ixderio.haifu.haifu.databinding.RvCouponCenterBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

class CouponCenterAdapter extends BaseSwipeAdapter {

    private Context context;
    /**
     * Holds only the most recently inflated row.
     */
    private View contextView;
    private ZSwipeItem swipeItem;
    private Handler handler;
    private RvCouponCenterBinding binding;
    /**
     * These values must equal the codes the receiving activity switches on.
     */
    private static final int DELETE_CARD = 1000;
    private static final int STOP_PUT = 1001;

    public CouponCenterAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        contextView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_coupon_center, parent, false);
        return contextView;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        binding = DataBindingUtil.bind(convertView);
        swipeItem = binding.zmSwipeitemTow;

        //设置点击事件
        setClick(position);

    }

    /**
     * 设置点击事件
     *
     * @param position 下标
     */
    private void setClick(final int position) {
        // Copies the field into a final local so each listener closes its own row. By the time a
        // tap happens, the field would point at whichever row was filled last.
        final ZSwipeItem rowSwipeItem = swipeItem;
        binding.twFir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Message.obtain takes a message from the shared pool, and obj carries whatever
                // getItem returns for this row's position.
                Message msg = Message.obtain();
                Object obj = getItem(position); //得到卡片信息
                msg.what = DELETE_CARD;
                msg.obj = obj;
                handler.sendMessage(msg);
                // The swipe item is closed after the message is queued, so the row slides shut
                // while the handler opens the dialog.
                rowSwipeItem.close();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.twSec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.twThr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every position uses the same zm_swipeitem_tow view as its swiping part.
        return R.id.zm_swipeitem_tow;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        // A fixed count, so the list always shows rows for positions 0 through 9.
        return 10;
    }
}
