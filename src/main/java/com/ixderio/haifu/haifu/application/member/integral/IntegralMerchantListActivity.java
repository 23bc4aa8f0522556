/*
 * Lists gifts that can be bought with points and lets the user redeem one for a member. getData
 * fetches the list on a worker thread, sending a copy of hashMap as parameters: an empty map loads
 * without a member, and a phone number confirmed in the fillPhone popup is stored as "phone" so
 * the list loads for that member. Replies reach handler as GET_DATA or CONVERSION_DATA. For
 * GET_DATA, showMessage refills list in place, stores memberDetail and shows or hides the member
 * header. An item's redeem button asks for a phone when no member is loaded and otherwise opens a
 * confirm popup; its OK button runs conversion, and a successful redemption reloads the list.
 */
package com.ixderio.haifu.haifu.application.member.integral;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.application.member.integral.listener.IConversionListener;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.member.shop.IntegralShop;
import com.ixderio.haifu.haifu.base.modle.member.shop.ShopList;
import com.ixderio.haifu.haifu.base.modle.member.sub.Conversion;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralMerchantListBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.HashMap;

@NBSInstrumented
public class IntegralMerchantListActivity extends BasicActivity implements View.OnClickListener{
    /**
     * msg.what for a finished list request; handler reads response.
     */
    private static final int GET_DATA = 102;
    /**
     * msg.what for a finished redemption; handler reads responseConversion.
     */
    private static final int CONVERSION_DATA = 104;
    public NBSTraceUnit _nbs_trace;
    /**
     * The same instance is handed to the adapter and refilled in place by showMessage, so
     * notifyDataSetChanged is enough to show new data.
     */
    private ArrayList<IntegralShop> list;
    private IntegralMerchantListAdapter integralMerchantListAdapter;
    private Context context;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    private PullToRefreshListView refreshMyListView;
    private ListView refreshableView;
    /**
     * List and redemption replies use separate fields, so a redemption reply arriving during a
     * reload does not overwrite the list response.
     */
    private Response response;
    private Response responseConversion;
    private ActivityIntegralMerchantListBinding bind;
    /**
     * Set by fillPhone and cleared by showMessage, so the invalid-member notice appears only for
     * the first reply after the phone popup opened, not for later pull refreshes.
     */
    private boolean isPopData = false;//针对没有会员信息填写手机号弹出会员信息的弹出一次
    /**
     * Id of the gift tapped last; set by the adapter callback before isOk and read by the
     * conversion worker.
     */
    private Integer goodId;
    /**
     * Both popups are stored here, so onClick always dismisses the one shown most recently.
     */
    private PopupWindow popupWindowMessage;
    private EditText phone;
    /**
     * Null means no member is loaded. The item callback uses this to choose between the phone
     * popup and the confirm popup, and conversion reads the member id from it.
     */
    private Member memberDetail;
    private ShopList data;
    private MemberService service;
    /**
     * Request parameters shared by every reload: empty at start, cleared by fillPhone, and holding
     * "phone" after getPhoneOk accepts a number.
     */
    private HashMap<String, String> hashMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_integral_merchant_list);
        context = this;
        service = new MemberService(context);
        // initView sets up the toolbar and the redeem button; initList then looks up the loading
        // views before its first getData(true) calls loadingShow.
        initView();
        initList();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initList() {
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        refreshMyListView = bind.lwGoodList;
        // A pull-up is accepted and reloads the same list as pull-down; there is no paging.
        refreshMyListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView = refreshMyListView.getRefreshableView();
        hashMap = new HashMap<>();
        setFrefreshView();
        getData(true,hashMap);
    }


    private void initView() {
        bind.setToolbar(new ToolBar(getResources().getString(R.string.jifenshangcheng)));
        Toolbar toolbar = bind.toolBar.toolBar;
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        bind.bnConversion.setOnClickListener(this);
    }

    /**
     * 设置listview的一些设置
     */
    private void setFrefreshView() {
        // A row tap only reports to the tracing agent; redemption goes through the adapter's
        // button callback.
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        refreshMyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // false hides the overlay, because the pull header already shows progress.
                getData(false,hashMap);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(false,hashMap);
            }
        });
    }

    /**
     * 输入手机号码
     */
    private void fillPhone() {
        // Paired with full(context, false) at the end of onClick, which runs after any button in
        // this popup is pressed.
        ConstraintUtils.full(context, true);
        if(hashMap != null){
            // Drops any earlier phone, so after Cancel, or a refresh while the popup is open,
            // requests carry no member until OK supplies a valid number.
            hashMap.clear();
        }
        View popUpView = View.inflate(this, R.layout.popupwindow_phone, null); // 引用PopupWindow的布局
        Button bnOk = (Button) popUpView.findViewById(R.id.bn_phone_ok);
        Button bnCancle = (Button) popUpView.findViewById(R.id.bn_phone_cancle);

        phone = (EditText) popUpView.findViewById(R.id.et_phone);

        bnCancle.setOnClickListener(this);
        bnOk.setOnClickListener(this);

        // The popup fills the window, and its background is a translucent grey (alpha 0x33) that
        // dims the screen behind the dialog; both buttons are handled by this activity's onClick.
        popupWindowMessage = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popUpView.setBackgroundColor(Color.parseColor("#33505050"));
        popupWindowMessage.setFocusable(true);
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        popupWindowMessage.setOutsideTouchable(true);
        popupWindowMessage.setTouchable(true);
        popupWindowMessage.showAtLocation(popUpView, Gravity.CENTER, 0, 0);  //设置layout在PopupWindow中显示的位置
        // Marks that the next list reply may show the invalid-member notice.
        isPopData = true;
    }

    /**
     * 兑换时是否确定兑换
     */
    private void isOk() {
        // Confirm popup for a redemption: bn_ok starts conversion with goodId, and bn_cancle only
        // closes it.
        ConstraintUtils.full(context, true);
        View popUpView = View.inflate(this, R.layout.popupwindow_message, null); // 引用PopupWindow的布局
        Button bnOk = (Button) popUpView.findViewById(R.id.bn_ok);
        Button bnCancle = (Button) popUpView.findViewById(R.id.bn_cancle);

        TextView tvMessage = (TextView) popUpView.findViewById(R.id.tw_message);
        tvMessage.setText("确定兑换吗？");
        bnCancle.setOnClickListener(this);
        bnOk.setOnClickListener(this);
        popupWindowMessage = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popUpView.setBackgroundColor(Color.parseColor("#33505050"));
        popupWindowMessage.setFocusable(true);
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        popupWindowMessage.setOutsideTouchable(true);
        popupWindowMessage.setTouchable(true);
        popupWindowMessage.showAtLocation(popUpView, Gravity.CENTER, 0, 0);  //设置layout在PopupWindow中显示的位置
    }

    /**
     * boo picks the indicator: true shows the overlay (first load or phone lookup), false hides it
     * (pull refresh or reload after a redemption).
     */
    private void getData(boolean boo,HashMap<String,String> hashMap) {
        if (boo){
            loadingShow();
        }else{
            loadingHide();
        }
        if (InternetUtils.isNetworkConnected(context)) {
            final HashMap<String, String> params = new HashMap<>(hashMap);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The worker reads its own copy of hashMap, so changes that fillPhone and
                    // getPhoneOk make on the UI thread do not reach it.
                    response = service.getLGoodList(params, ShopList.class);
                    handler.sendEmptyMessage(GET_DATA);
                }
            }).start();
        } else {
            setFail("网络未连接");
        }
    }

    /**
     * On success, the list is replaced in place and memberDetail is refreshed. The adapter and its
     * callback are created only on the first reply; the callback reads memberDetail when a button
     * is tapped, so later reloads change what it does.
     */
    private void showMessage(Response response) {
        if (response != null) {
            if (response.isSuccess()) {
                data = (ShopList) response.getData();
                memberDetail = data.getMemberDetail();
                if (list == null) {
                    list = new ArrayList<>();
                } else {
                    list.clear();
                }
                list.addAll(data.getGiftsListDTOs());
                if (integralMerchantListAdapter == null) {
                    integralMerchantListAdapter = new IntegralMerchantListAdapter(context, list, new IConversionListener() {
                        @Override
                        public void conversionClickListener(Integer id) {
                            // No member loaded: asking for a phone comes before any redemption.
                            if(memberDetail == null){
                                fillPhone();
                            }else{
                                goodId = id;
                                isOk();
                            }

                        }
                    });
                    refreshMyListView.setAdapter(integralMerchantListAdapter);
                } else {
                    integralMerchantListAdapter.notifyDataSetChanged();
                }
                // Example: the first load with an empty map returns no member, and isPopData is
                // false, so the header is hidden and no notice appears. After OK in the phone
                // popup with an unknown number, isPopData is true, so the notice shows once and
                // the flag resets.
                if (memberDetail == null) bind.rlBackgroundItem.setVisibility(View.GONE);
                if (memberDetail == null && isPopData) {//没有会员信息输入手机号码的弹窗弹出一次
                    ConstraintUtils.showMessageCenter(context, getString(R.string.qingshuruyouxiaodehuiyuan));
                    isPopData =  false;
                }else if(memberDetail != null){
                    bind.rlBackgroundItem.setVisibility(View.VISIBLE);
                    bind.setMember(memberDetail);
                }

            } else {
                ConstraintUtils.showMessageCenter(context, response.getErr_msg());
            }
        }
    }

    /**
     * On success, the list reloads with the current hashMap, so scores and which items can be
     * redeemed reflect the redemption; a null response is ignored.
     */
    private void showMessageC(Response response) {
        if (response != null) {
            if (response.isSuccess()) {
                ConstraintUtils.showMessageCenter(context, "兑换成功");
                getData(false,hashMap);
            } else {
                ConstraintUtils.showMessageCenter(context, response.getErr_msg());
            }
        }
    }

    /**
     * Runs on the main thread for both message kinds; whichever reply arrives, it then ends the
     * pull refresh and hides the overlay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_DATA:
                    showMessage(response);
                    break;
                case CONVERSION_DATA:
                    showMessageC(responseConversion);
                    break;
            }
            refreshMyListView.onRefreshComplete();
            loadingHide();
        }
    };


    /**
     * The worker reads memberDetail and goodId when it runs and sends the Conversion serialised to
     * JSON by Gson; the reply is passed back through responseConversion.
     */
    private void conversion() {
        loadingShow();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Integer id = memberDetail.getId();
                Conversion conversion = new Conversion(id, goodId);
                Gson g = new Gson();
                responseConversion = service.convertGift(NBSGsonInstrumentation.toJson(g, conversion), Conversion.class);
                handler.sendEmptyMessage(CONVERSION_DATA);
            }
        }).start();

    }

    /**
     * No-network path: shows the message as a toast and as failure text, stops both indicators,
     * and hides the list while keeping its space.
     */
    private void setFail(String msg) {
        ConstraintUtils.showMessageCenter(context, msg);
        bind.lwGoodList.onRefreshComplete();
        loadingHide();
        bind.stRefreshLayout.setVisibility(View.VISIBLE);
        bind.lwGoodList.setVisibility(View.INVISIBLE);
        bind.tvLoadfail.setText(msg);
    }

    /**
     * One listener serves the bottom redeem button and the buttons of both popups, dispatched by
     * view id. ConstraintUtils.full(context, false) runs after every case.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bn_conversion:
                // The bottom button always opens the phone popup, even when a member is already
                // loaded.
                fillPhone();
                break;
            case R.id.bn_ok:
                conversion();
                // conversion starts its worker before the popup closes; the reply comes back later
                // through handler.
                popupWindowMessage.dismiss();
                break;
            case R.id.bn_cancle:
                popupWindowMessage.dismiss();
                break;
            case R.id.bn_phone_ok:
                getPhoneOk();
                break;
            case R.id.bn_phone_cancle:
                popupWindowMessage.dismiss();
                break;
        }
        ConstraintUtils.full(context, false);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void getPhoneOk() {
        // An empty field shows one message and a number that fails StringUtils.testPhoneNum shows
        // another; the popup closes in all three cases.
        String ph = String.valueOf(phone.getText());
        if(!TextUtils.isEmpty(ph)){
            if(StringUtils.testPhoneNum(ph)){
                // Stored in the shared map, so later pull refreshes and the reload after a
                // redemption also send this phone.
                hashMap.put("phone",ph);
                getData(true,hashMap);
            }else{
                ConstraintUtils.showMessageCenter(context, getString(R.string.qingshuruzhengqueshoujihao));
            }
        }else {
            ConstraintUtils.showMessageCenter(context, getString(R.string.choose_employee_phone));
        }
        popupWindowMessage.dismiss();
    }
    /**
     * Starts the loading animation and shows the overlay; loadingHide only hides the container.
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * This override and the lifecycle overrides below only report the event to the tracing agent
     * and then call the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
