/*
 * Shows the detail screen of one rental order, whose id comes from the "id" intent extra, and lets
 * the user cancel it or confirm its return. Every server call runs on a fresh background Thread
 * and posts a Message to the main-thread handler. Its what code picks the result method: 1 for the
 * detail load, 2 for cancel, 3 for the receipt lookup and 4 for the receipt submit. A successful
 * cancel or receipt submit calls getData again, so the header, goods list, footer and bottom
 * button are rebuilt from the reloaded ScenicDetailBean. Pull-to-refresh reloads the same detail
 * without the full-screen loading overlay.
 */
package com.ixderio.haifu.haifu.application.freeborrow.order;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.freeborrow.ScenicDetailBean;
import com.ixderio.haifu.haifu.base.modle.freeborrow.ScenicReceiptDetailBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.edittext.MoneyWatcher;
import com.ixderio.haifu.haifu.base.ui.recyclerview.ComplexAdapterBuilder;
import com.ixderio.haifu.haifu.databinding.ActivityScenicOrderDetailBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The activity is its own click listener for the footer's btn_cancel and the bottom btn_sh;
 * onClick tells them apart by view id.
 */
public class ScenicOrderDetailActivity extends BasicActivity implements View.OnClickListener{
    /**
     * ltLoadRefresh is the full-screen loading overlay that loadingShow and loadingHide toggle,
     * and ivLoading is the image inside it that LoadingUtil animates.
     */
    View ltLoadRefresh;
    ImageView ivLoading;

    /**
     * orderId is read once in onCreate and passed to every service call (detail, cancel, receipt
     * lookup, receipt submit).
     */
    int orderId;
    /**
     * header and footer are inflated once in initView and kept, and refreshHeader and
     * refreshFooter look their children up again on each render.
     */
    View header;
    View footer;
    ActivityScenicOrderDetailBinding bind;
    /**
     * scenicOrderDetailAdapter holds the goods rows, and complexAdapter wraps it with the header
     * and footer; the RecyclerView is given the wrapper, so change notifications must go to
     * complexAdapter.
     */
    ScenicOrderDetailAdapter scenicOrderDetailAdapter;
    ComplexAdapterBuilder.ComplexAdapter complexAdapter;

    ScenicOrderService service;
    /**
     * The Handler is created during activity construction on the main thread, so every result
     * callback below runs on the UI thread and may touch views.
     */
    Handler handler= new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Codes 1, 2 and 4 come from calls that may have shown the overlay or the swipe
            // spinner, so they clear both before handling the response.
            if(msg.what==1){
                hideAllLoad();
                refreshUI((Response)msg.obj);
            }else if(msg.what==2){
                hideAllLoad();
                cancelOrder((Response)msg.obj);
            }else if(msg.what==3){
                // Code 3 comes from the btn_sh click, which shows no overlay; it only makes the
                // button clickable again after onClick disabled it.
                bind.btnSh.setClickable(true);
                receiptDetail((Response)msg.obj);
            }else if(msg.what==4){
                hideAllLoad();
                googReceipt((Response)msg.obj);
            }
            // Returning false also passes the message on to Handler.handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_scenic_order_detail);

        // When the extra is missing the id is 0, and that 0 is still sent to the service.
        orderId=getIntent().getIntExtra("id",0);
        initView();
    }

    private void initView() {
        bind.setToolbar(new ToolBar(getString(R.string.ddxq)));
        Toolbar toolBar=bind.toolBar.toolBar;
        if (toolBar!=null){
            setSupportActionBar(toolBar);
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // The overlay is found with findViewById, not through the binding, and it must be set
        // before the first getData call, because loadingShow uses both ltLoadRefresh and
        // ivLoading.
        ltLoadRefresh=findViewById(R.id.lt_load_refresh);
        ivLoading=(ImageView) ltLoadRefresh.findViewById(R.id.iv_loading);


        bind.toolBar.toolBar.setNavigationIcon(R.mipmap.the_arrow_icon_black1);
        bind.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        scenicOrderDetailAdapter = new ScenicOrderDetailAdapter(this);
        ComplexAdapterBuilder builder = new ComplexAdapterBuilder(scenicOrderDetailAdapter);
        LayoutInflater inflater = LayoutInflater.from(this);
        header= inflater.inflate(R.layout.rv_scenic_order_detail_header, bind.recyclerview, false);
        footer= inflater.inflate(R.layout.rv_scenic_order_detail_footer, bind.recyclerview, false);
        // The builder places the header above and the footer below the adapter's goods rows, in
        // one list that scrolls together.
        complexAdapter = builder.addHeader(header)
                .addFooter(footer)
                .build();
        bind.recyclerview.setAdapter(complexAdapter);

        // The service must exist before getData runs at the end of this method, since the
        // background thread reads it.
        service = new ScenicOrderService(this);
        bind.stRefreshLayout.setColorSchemeResources(R.color.themeColor,R.color.themeColor,R.color.themeColor,R.color.themeColor);
        bind.stRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        bind.stRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        bind.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe already shows its own spinner, so the reload passes false and the
                // overlay stays hidden.
                getData(false);
            }
        });
        // The first load passes true and shows the overlay; hideAllLoad in the handler clears it
        // when code 1 arrives.
        getData(true);
    }

    /**
     * A null response fills in the fail layout. A response that is not a success only shows the
     * server's message and leaves the earlier views as they were. On success the fail layout is
     * hidden and the bean feeds the four render steps.
     */
    private void refreshUI(Response response) {
        if(response!=null){
            if(response.isSuccess()){
                bind.recyclerview.setVisibility(View.VISIBLE);
                bind.ltLoadfail.setVisibility(View.GONE);
                final ScenicDetailBean scenicDetailBean=(ScenicDetailBean)response.getData();
                refreshHeader(scenicDetailBean);
                refreshList(scenicDetailBean);
                refreshFooter(scenicDetailBean);
                refreshBottom(scenicDetailBean);
            }else{
                ConstraintUtils.showMessageCenter(this,response.getErr_msg());
            }
        }else  setFail(getString(R.string.lwsb));
    }

    private void refreshBottom(ScenicDetailBean scenicDetailBean) {
        // The bottom btn_sh is shown only for sub-status 22 or 23; its listener is attached in
        // every case, but a GONE view gets no clicks.
        if(scenicDetailBean.getOrderSecStatus()==22||scenicDetailBean.getOrderSecStatus()==23){
            bind.btnSh.setVisibility(View.VISIBLE);
        }else bind.btnSh.setVisibility(View.GONE);
        bind.btnSh.setOnClickListener(this);
    }

    private void refreshList(ScenicDetailBean scenicDetailBean) {
        // The new goods list goes into the inner adapter, and then the wrapper is notified,
        // because the RecyclerView only watches complexAdapter.
        scenicOrderDetailAdapter.setOrderListBeen(scenicDetailBean.getOrderGoodsList());
        complexAdapter.notifyDataSetChanged();
    }

    /**
     * All four state lines are hidden first, so lines from an earlier render do not stay on screen
     * when a reload lands in a branch that shows fewer of them.
     */
    private void refreshHeader(ScenicDetailBean scenicDetailBean) {
        TextView tvStatus=(TextView)header.findViewById(R.id.tv_status);
        ImageView ivStatus=(ImageView) header.findViewById(R.id.iv_status);

        TextView tvState0=(TextView)header.findViewById(R.id.tv_state0);
        TextView tvState1=(TextView)header.findViewById(R.id.tv_state1);
        TextView tvState2=(TextView)header.findViewById(R.id.tv_state2);
        TextView tvState3=(TextView)header.findViewById(R.id.tv_state3);
        TextView tvOrderNum=(TextView)header.findViewById(R.id.tv_order_num);

        tvState0.setVisibility(View.GONE);
        tvState1.setVisibility(View.GONE);
        tvState2.setVisibility(View.GONE);
        tvState3.setVisibility(View.GONE);

        int status=scenicDetailBean.getOrderStatus();
        int subStatus=scenicDetailBean.getOrderSecStatus();
        // The title text comes from the sub-status, and the status picks the icons and the state
        // lines.
        tvStatus.setText(OderDictionary.getOrderChildStatus(subStatus));
        tvOrderNum.setText(String.format("订单编号：%s",scenicDetailBean.getOrderNum()));
        // Statuses 1 and 4 get the "ok" icon pair and all others the message pair. setBounds is
        // needed because setCompoundDrawables, unlike the IntrinsicBounds variant, draws nothing
        // for a drawable without bounds.
        if(status!=1&&status!=4){
            Drawable drawable=ContextCompat.getDrawable(this,R.mipmap.icon_croci_message);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tvStatus.setCompoundDrawables(drawable,null,null,null);
            ivStatus.setImageResource(R.mipmap.icon_scenic_order_detail_header);
        }else {
            Drawable drawable=ContextCompat.getDrawable(this,R.mipmap.icon_croci_ok);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tvStatus.setCompoundDrawables(drawable,null,null,null);
            ivStatus.setImageResource(R.mipmap.icon_scenic_order_detail_header_ok);
        }

        if(status==1){
            tvState0.setVisibility(View.VISIBLE);
            // The constant comes first in the equals call, so a null fund type falls to the else
            // text and does not throw.
            if("PREAUTH".equals(scenicDetailBean.getFundType())){
                tvState0.setText(R.string.yhyjys);
            }else {
                tvState0.setText(R.string.yhxymy);
            }

        }else if(status==2){
            if(subStatus==21){
                tvState0.setVisibility(View.VISIBLE);
                tvState0.setText(R.string.dghdd);
            }else {
                tvState0.setVisibility(View.VISIBLE);
                tvState1.setVisibility(View.VISIBLE);
                tvState0.setText(String.format("应还时间：%s",getTime(scenicDetailBean.getPreReturnTime())));
                tvState1.setText(String.format("最后期限：%s",getTime(scenicDetailBean.getMaxLimitTime())));
            }
        }else if(status==3){
            tvState0.setVisibility(View.VISIBLE);
            tvState1.setVisibility(View.VISIBLE);

            if(subStatus==31){
                tvState0.setText(R.string.ytsyk);
                tvState1.setText(String.format("最后期限：%s",getTime(scenicDetailBean.getMaxLimitTime())));
            }else {
                tvState0.setText(String.format("应还时间：%s",getTime(scenicDetailBean.getPreReturnTime())));
                tvState1.setText(String.format("最后期限：%s",getTime(scenicDetailBean.getMaxLimitTime())));
            }
        }else if(status==4){
            if(subStatus==43){
                tvState0.setVisibility(View.VISIBLE);
                tvState1.setVisibility(View.VISIBLE);
                tvState0.setText(R.string.ykzfqb);
                // %.2f with the default locale rounds to two decimals, e.g. 12.345 shows as
                // "12.35" in a locale that uses a dot, or "12,35" in one that uses a comma.
                tvState1.setText(String.format(Locale.getDefault(),"游客实际支付金额：%.2f元",scenicDetailBean.getPaidAmount()));
            }else if(subStatus==41||subStatus==42){
                tvState0.setVisibility(View.VISIBLE);
                tvState0.setText(String.format(Locale.getDefault(),"游客实际支付金额：%.2f元",scenicDetailBean.getPaidAmount()));
            }
        }else if(status==5){
            tvState0.setVisibility(View.VISIBLE);
            tvState0.setText(R.string.ybgdd);
        }else if(subStatus==61){
            tvState0.setVisibility(View.VISIBLE);
            tvState1.setVisibility(View.VISIBLE);
            tvState0.setText(String.format("应还时间：%s",getTime(scenicDetailBean.getPreReturnTime())));
            tvState1.setText(String.format("最后期限：%s",getTime(scenicDetailBean.getMaxLimitTime())));
        }else if(subStatus==62){
            tvState0.setVisibility(View.VISIBLE);
            tvState1.setVisibility(View.VISIBLE);
            tvState0.setText(R.string.ytsyk);
            tvState1.setText(String.format("最后期限：%s",getTime(scenicDetailBean.getMaxLimitTime())));
        }else if(subStatus==63){
            tvState0.setVisibility(View.VISIBLE);
            tvState1.setVisibility(View.VISIBLE);
            tvState2.setVisibility(View.VISIBLE);
            tvState3.setVisibility(View.VISIBLE);

            tvState0.setText(String.format(Locale.getDefault(),"游客实际支付金额：%.2f元",scenicDetailBean.getPaidAmount()));
            tvState1.setText(String.format("补款时间：%s",getTime(scenicDetailBean.getPaidTime())));

            tvState2.setText(String.format("应还时间：%s",getTime(scenicDetailBean.getPreReturnTime())));
            tvState3.setText(String.format("最后期限：%s",getTime(scenicDetailBean.getMaxLimitTime())));
        }else {
            tvState0.setVisibility(View.VISIBLE);
            tvState1.setVisibility(View.VISIBLE);
            tvState0.setText(String.format(Locale.getDefault(),"游客实际支付金额：%.2f元",scenicDetailBean.getPaidAmount()));
            tvState1.setText(String.format("补款时间：%s",getTime(scenicDetailBean.getPaidTime())));
        }
    }

    /**
     * All three amounts are always formatted, but their rows are hidden and then shown by status.
     * For example, status 3 with sub-status 32 shows only row 0, and status 3 with sub-status 31
     * shows rows 0, 1 and 2.
     */
    private void refreshFooter(final ScenicDetailBean scenicDetailBean) {
        TextView tvAmountRight0=(TextView) footer.findViewById(R.id.tv_amount_right0);
        TextView tvAmountRight1=(TextView)footer.findViewById(R.id.tv_amount_right1);
        TextView tvAmountRight2=(TextView)footer.findViewById(R.id.tv_amount_right2);

        tvAmountRight0.setText(String.format(Locale.getDefault(),"¥%.2f", scenicDetailBean.getTotalGuaranteeAmount()));
        tvAmountRight1.setText(String.format(Locale.getDefault(),"¥%.2f", scenicDetailBean.getTotalRentAmount()));
        tvAmountRight2.setText(String.format(Locale.getDefault(),"¥%.2f", scenicDetailBean.getDamageAmount()));

        View itemAmount0=(View)footer.findViewById(R.id.item_amount0);
        View itemAmount1=(View)footer.findViewById(R.id.item_amount1);
        View itemAmount2=(View)footer.findViewById(R.id.item_amount2);

        itemAmount0.setVisibility(View.GONE);
        itemAmount1.setVisibility(View.GONE);
        itemAmount2.setVisibility(View.GONE);


        TextView tvUserName=(TextView)footer.findViewById(R.id.tv_username);
        tvUserName.setText(scenicDetailBean.getAliUserName());
        View call=footer.findViewById(R.id.call);

        // The call button needs both a name and a phone. Otherwise its listener is cleared too, so
        // a number from an earlier render cannot be dialed.
        if(!TextUtils.isEmpty(scenicDetailBean.getAliUserName())&&!TextUtils.isEmpty(scenicDetailBean.getAliUserPhone())){
            call.setVisibility(View.VISIBLE);
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + scenicDetailBean.getAliUserPhone());
                    intent.setData(data);
                    ScenicOrderDetailActivity.this.startActivity(intent);
                }
            });

        }else {
            call.setVisibility(View.GONE);
            call.setOnClickListener(null);
        }


        Button btnCancel=(Button)footer.findViewById(R.id.btn_cancel);

        ScenicDetailBottomView bottomView0=(ScenicDetailBottomView)footer.findViewById(R.id.bottomview0);
        ScenicDetailBottomView bottomView1=(ScenicDetailBottomView)footer.findViewById(R.id.bottomview1);
        ScenicDetailBottomView bottomView2=(ScenicDetailBottomView)footer.findViewById(R.id.bottomview2);

        // The three info panels are hidden before the branches below show the ones this status
        // needs, for the same reason as the header reset.
        bottomView0.setVisibility(View.GONE);
        bottomView1.setVisibility(View.GONE);
        bottomView2.setVisibility(View.GONE);

        int status=scenicDetailBean.getOrderStatus();
        int subStatus = scenicDetailBean.getOrderSecStatus();

        if(status==1||status==2||status==5){
            itemAmount0.setVisibility(View.VISIBLE);
        }else if(status==3||status==4){
            if(subStatus==32){
                itemAmount0.setVisibility(View.VISIBLE);
            }else {
                itemAmount0.setVisibility(View.VISIBLE);
                itemAmount1.setVisibility(View.VISIBLE);
                itemAmount2.setVisibility(View.VISIBLE);
            }
        }else if(subStatus==61||subStatus==63){
            itemAmount0.setVisibility(View.VISIBLE);
            itemAmount1.setVisibility(View.VISIBLE);
        }else {
            itemAmount0.setVisibility(View.VISIBLE);
            itemAmount1.setVisibility(View.VISIBLE);
            itemAmount2.setVisibility(View.VISIBLE);
        }


        // title modes: 1 left, 2 middle, 3 right
        if(status==1){
            bottomView0.setVisibility(View.VISIBLE);
            bottomView0.setTitle(getString(R.string.xdxx));
            bottomView0.setTitleMode(1);
            bottomView0.setItemCount(2);
            bottomView0.setItem0(getString(R.string.xdsj),getTime(scenicDetailBean.getCreateTime()));
            bottomView0.setItem1(getString(R.string.xdmd),scenicDetailBean.getCreateStoreName());
        }else if(status!=2&&status!=3&&status!=4&&status!=6){
            bottomView0.setVisibility(View.VISIBLE);
            bottomView0.setTitle(getString(R.string.ddyqx));
            bottomView0.setTitleMode(1);
            bottomView0.setItemCount(3);
            bottomView0.setItem0(getString(R.string.qxsj),getTime(scenicDetailBean.getCloseTime()));
            bottomView0.setItem1(getString(R.string.qxyy),getCloseStr(scenicDetailBean.getCloseType()));
            bottomView0.setItem2(getString(R.string.qxczr),scenicDetailBean.getCloseMerchantUserName());

            bottomView1.setVisibility(View.VISIBLE);
            bottomView1.setTitle(getString(R.string.xdxx));
            bottomView1.setTitleMode(3);
            bottomView1.setItemCount(2);
            bottomView1.setItem0(getString(R.string.xdsj),getTime(scenicDetailBean.getCreateTime()));
            bottomView1.setItem1(getString(R.string.xdmd),scenicDetailBean.getCreateStoreName());
        }else if(status==2||subStatus==32||subStatus==61||subStatus==63){
            bottomView0.setVisibility(View.VISIBLE);
            bottomView0.setTitle(getString(R.string.jcxx));
            bottomView0.setTitleMode(1);
            bottomView0.setItemCount(3);
            bottomView0.setItem0(getString(R.string.jcsj),getTime(scenicDetailBean.getRentTime()));
            bottomView0.setItem1(getString(R.string.jcmd),scenicDetailBean.getRentStoreName());
            bottomView0.setItem2(getString(R.string.jcczr),scenicDetailBean.getRentMerchantUserName());

            bottomView1.setVisibility(View.VISIBLE);
            bottomView1.setTitle(getString(R.string.xdxx));
            bottomView1.setTitleMode(3);
            bottomView1.setItemCount(2);
            bottomView1.setItem0(getString(R.string.xdsj),getTime(scenicDetailBean.getCreateTime()));
            bottomView1.setItem1(getString(R.string.xdmd),scenicDetailBean.getCreateStoreName());
        }else {
            bottomView0.setVisibility(View.VISIBLE);
            bottomView0.setTitle(getString(R.string.ghxx));
            bottomView0.setTitleMode(1);
            bottomView0.setItemCount(3);
            bottomView0.setItem0(getString(R.string.ghsj),getTime(scenicDetailBean.getReturnTime()));
            bottomView0.setItem1(getString(R.string.ghmd),scenicDetailBean.getReturnStoreName());
            bottomView0.setItem2(getString(R.string.ghczr),scenicDetailBean.getReturnMerchantUserName());

            bottomView1.setVisibility(View.VISIBLE);
            bottomView1.setTitle(getString(R.string.jcxx));
            bottomView1.setTitleMode(2);
            bottomView1.setItemCount(3);
            bottomView1.setItem0(getString(R.string.jcsj),getTime(scenicDetailBean.getRentTime()));
            bottomView1.setItem1(getString(R.string.jcmd),scenicDetailBean.getRentStoreName());
            bottomView1.setItem2(getString(R.string.jcczr),scenicDetailBean.getRentMerchantUserName());

            bottomView2.setVisibility(View.VISIBLE);
            bottomView2.setTitle(getString(R.string.xdxx));
            bottomView2.setTitleMode(3);
            bottomView2.setItemCount(2);
            bottomView2.setItem0(getString(R.string.xdsj),getTime(scenicDetailBean.getCreateTime()));
            bottomView2.setItem1(getString(R.string.xdmd),scenicDetailBean.getCreateStoreName());
        }
        // The cancel button shows only while the order is in status 1; its listener is attached
        // either way.
        btnCancel.setVisibility(status==1?View.VISIBLE:View.GONE);
        btnCancel.setOnClickListener(this);
    }

    /**
     * isLoading decides only whether the overlay is shown. In both cases the result comes back as
     * code 1 and goes through refreshUI.
     */
    private void getData(final boolean isLoading){
        if(isLoading)loadingShow();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The service call returns its Response directly, so it runs on this worker thread
                // to keep the UI thread free, and a null result is passed on as it is.
                Response response=service.scenicOrderDetail(orderId,ScenicDetailBean.class);
                Message message=Message.obtain();
                message.what=1;
                message.obj=response;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * closeType 1 maps to R.string.yhqx, 2 to R.string.shqx, and any other value, including 0, to
     * R.string.cszdqx.
     */
    private String getCloseStr(int closeType) {
        if(closeType==1){
            return getString(R.string.yhqx);
        }else if(closeType==2){
            return getString(R.string.shqx);
        }else return getString(R.string.cszdqx);
    }

    /**
     * The long is read as epoch milliseconds and formatted in the device's default time zone. For
     * example, 0 becomes "1970-01-01 08:00:00" on a device set to UTC+8.
     */
    private String getTime(long time){
       Date date=new Date();
        date.setTime(time);
        // A new formatter is made on every call, so no formatter instance is shared between calls.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        // btn_cancel only opens a confirm dialog; the cancel request goes out from that dialog's
        // OK button.
        if(v.getId()==R.id.btn_cancel){
            showCancelDialog();
        }else if(v.getId()==R.id.btn_sh){
            // The button stays unclickable until the handler gets code 3, so repeated taps cannot
            // start parallel receipt lookups.
            bind.btnSh.setClickable(false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Response response=service.receiptAmount(orderId,ScenicReceiptDetailBean.class);
                    Message message=Message.obtain();
                    message.what=3;
                    message.obj=response;
                    handler.sendMessage(message);
                }
            }).start();
        }
    }

    /**
     * On success the order is reloaded with the overlay, which the handler hid just before this
     * call, and shown again. A failure only shows a message and keeps the current views.
     */
    private void cancelOrder(Response response){
        if (response!=null){
            if (response.isSuccess()){
                getData(true);
            }else ConstraintUtils.showMessageCenter(this,response.getErr_msg());
        }else ConstraintUtils.showMessageCenter(this,getString(R.string.lwsb));
    }

    /**
     * Handles code 4 the same way as cancelOrder: success reloads the detail with the overlay, and
     * a failure or null response shows a message.
     */
    private void googReceipt(Response response){
        if (response!=null){
            if(response.isSuccess()){
                getData(true);
            }else{
                ConstraintUtils.showMessageCenter(this,response.getErr_msg());
            }
        }else{
            ConstraintUtils.showMessageCenter(this,getString(R.string.lwsb));
        }
    }

    /**
     * The lookup's result decides the next step: a negative maximum damage amount ends with a
     * message showing that amount, and zero or more opens the receipt dialog with the rent total
     * and that maximum.
     */
    private void receiptDetail(Response response){
        if(response!=null){
            if(response.isSuccess()){
                ScenicReceiptDetailBean scenicReceiptDetailBean=(ScenicReceiptDetailBean)response.getData();
                if(scenicReceiptDetailBean.getMaxDamageAmount()<0){
                    ConstraintUtils.showMessageCenter(this,String.format(Locale.getDefault(),"赔偿金最多%.2f元",scenicReceiptDetailBean.getMaxDamageAmount()));
                }else showZjDialog(scenicReceiptDetailBean.getTotalRentAmount(),scenicReceiptDetailBean.getMaxDamageAmount());

            }else{
                ConstraintUtils.showMessageCenter(this,response.getErr_msg());
            }
        }else{
            ConstraintUtils.showMessageCenter(this,getString(R.string.lwsb));
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so it closes only through its two
     * buttons. OK then starts the cancel request, whose result comes back as code 2.
     */
    private void showCancelDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this, R.style.myDialog);
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_message,null);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog=builder.create();
        dialog.show();
        Button btnCancel=(Button)view.findViewById(R.id.bn_cancle_dialog);
        Button btnOk=(Button)view.findViewById(R.id.bn_ok_dialog);
        TextView tvMessage=(TextView)view.findViewById(R.id.tw_message);
        tvMessage.setText(R.string.qxhykj);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The overlay is shown before the thread starts, and hideAllLoad clears it when
                // code 2 arrives.
                loadingShow();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The cancel call asks for its data as String.class; cancelOrder only
                        // checks isSuccess and the error message.
                        Response response=service.cancelOrder(orderId,String.class);
                        Message message=Message.obtain();
                        message.what=2;
                        message.obj=response;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        });

    }

    /**
     * zuJin is the rent total shown as-is, and pcj is the maximum damage amount. pcj appears in
     * the hint text and is passed to the MoneyWatcher on the damage input.
     */
    private void showZjDialog(final double zuJin, final double pcj){
        AlertDialog.Builder builder=new AlertDialog.Builder(this, R.style.myDialog);
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_scenic_order_detail,null);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog=builder.create();
        dialog.show();
        Button btnCancel=(Button)view.findViewById(R.id.bn_cancle_dialog);
        Button btnOk=(Button)view.findViewById(R.id.bn_ok_dialog);

        TextView tvZu=(TextView)view.findViewById(R.id.tv_zu);
        TextView tvPcj=(TextView)view.findViewById(R.id.tv_pcj);
        final EditText etPcj=(EditText)view.findViewById(R.id.et_pcj);


        tvZu.setText(String.format(Locale.getDefault(),"¥%.2f",zuJin));
        tvPcj.setText(String.format(Locale.getDefault(),"*该物品的最大赔偿金额为¥%.2f",pcj));
        etPcj.addTextChangedListener(new MoneyWatcher(etPcj,pcj));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, but etPcj is still read later
                // on the worker thread, so the value typed at OK time is the one sent.
                dialog.dismiss();

                loadingShow();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty input sends 0, and otherwise the text is parsed, e.g. "12.5"
                        // sends 12.5. The result comes back as code 4.
                        double pcj= TextUtils.isEmpty(etPcj.getText())?0: Double.parseDouble(etPcj.getText().toString());
                        Response response=service.goodReceipt(orderId,pcj,String.class);
                        Message message=Message.obtain();
                        message.what=4;
                        message.obj=response;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        });
    }

    /**
     * The fail layout is shown with the given text, but the list's visibility is left alone, so
     * refreshUI's success path is what hides the fail layout again.
     */
    private void setFail(String err_msg){
        bind.ltLoadfail.setVisibility(View.VISIBLE);
        bind.tvLoadfail.setText(err_msg);
    }

    /**加载动画*/
    public void loadingShow(){
        LoadingUtil.loadingShow(this,ivLoading);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**隐藏加载动画*/
    public void loadingHide(){
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * The handler does not know whether a load came from a swipe or from getData(true), so it
     * stops the swipe spinner and hides the overlay on every result.
     */
    private void hideAllLoad(){
        bind.stRefreshLayout.setRefreshing(false);
        loadingHide();
    }
}
