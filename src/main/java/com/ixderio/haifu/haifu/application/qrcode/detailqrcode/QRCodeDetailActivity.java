/*
 * Shows one QR code's details and can print a payment receipt for an order. getData reads the
 * saved token and role and gives the handler to a new QRCodeDetailService. Results come back as
 * handler messages: code 2 fills the bound view through setData, and code 3 shows the failure
 * panel. Separately, each order number posted on the "order_number" LiveDataBus channel starts a
 * NetApi request. Its reply goes through DetailResponseCallback to printData, which builds the
 * receipt text in getDate and sends it to the printer chosen by the device and saved settings.
 */
package com.ixderio.haifu.haifu.application.qrcode.detailqrcode;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.bluetoothandprint.PrintDataOrderDetailService;
import com.ixderio.haifu.haifu.application.printer.BFPrinter;
import com.ixderio.haifu.haifu.application.printer.BluetoothPrinter;
import com.ixderio.haifu.haifu.application.printer.Iprinter;
import com.ixderio.haifu.haifu.application.printer.M2Printer;
import com.ixderio.haifu.haifu.application.printer.PrintingMethod;
import com.ixderio.haifu.haifu.application.printer.SunmiPrinter;
import com.ixderio.haifu.haifu.application.qrcode.addqrcode.AddQRcodeActivity;
import com.ixderio.haifu.haifu.base.component.http.NetApi;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.GsonUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.qrcode.QRCode;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityQrcodeDetailBinding;
import com.jeremyliao.livedatabus.LiveDataBus;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class QRCodeDetailActivity extends BasicActivity implements View.OnClickListener {
    LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
    /**
     * Message code shared with DetailResponseCallback, which posts the print-info reply body under
     * it; the handler turns it into a printData call.
     */
    public static final int GET_PRINT_INFO = 9966;
    public NBSTraceUnit _nbs_trace;
    private LinearLayout ltLoadRefresh;
    private LinearLayout linearLoadFail;
    private ImageView loadingImageView;
    private TextView twLoadFail;
    private SwipeRefreshLayout refreshLayout;
    private QRCodeDetailService qrCodeDetailService;
    private String token;
    private int role;
    private QRCode qrCode;
    private ImageView qrcodeImage;

    private ActivityQrcodeDetailBinding binding;
    /**
     * True only while a pull-to-refresh load runs: onRefresh sets it so getData skips the
     * full-screen loader, and every handled message clears it.
     */
    private Boolean fresh = false;
    private String qrcodeId;
    /**
     * data holds the last loaded QR code JSON; dataObject holds the "data" object of the last
     * print-info reply.
     */
    private JSONObject data, dataObject;
    private String qrcodeUrlText;
    private boolean detail;

    //收款凭证的时候
    private String note = "";
    private String orderNumberStr;
    private String titleText;
    private String contentText;
    private String moneyText;
    private String endText;
    private String goldActUrl;
    /**
     * Printer picked by the last printData call; onDestroy disconnects it.
     */
    private Iprinter iprinter;
    private String printStringYourself;
    private String titleStr;
    private String titleSecText = "";
    private boolean prinstatusNow = false;

    /**
     * Built with no looper argument while the activity is constructed on the main thread, so
     * messages are handled there and only after onCreate returns, by which time initView has set
     * refreshLayout.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    setData(msg.obj);
                    break;
                case 3:
                    getFailed(msg.obj);
                    break;
                case 1111:
                    LogoutUtils.logout(QRCodeDetailActivity.this, handler);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(QRCodeDetailActivity.this);
                    break;
                case 1000:
                    String message = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(QRCodeDetailActivity.this, message);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(QRCodeDetailActivity.this, "操作失败");
                    break;
                case GET_PRINT_INFO:
                    try {
                        printData((String) msg.obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
            }
            // Runs for every code, unknown ones included, so neither the overlay nor the swipe
            // spinner outlives a reply.
            loadingHide();
            fresh = false;
            refreshLayout.setRefreshing(false);
        }
    };

    /**
     * Shows the failure panel; a non-null obj becomes its text through toString, otherwise the
     * panel keeps its previous text.
     */
    private void getFailed(Object obj) {
        refreshLayout.setVisibility(View.VISIBLE);
        linearLoadFail.setVisibility(View.VISIBLE);
        if (obj != null) {
            twLoadFail.setText(obj.toString());

        }
    }

    /**
     * Hides the failure views, turns the JSON into a QRCode for data binding, and draws a QR image
     * only when qrcodeUrl is present and not JSON null; otherwise qrcodeUrlText keeps its earlier
     * value.
     */
    private void setData(Object obj) {
        refreshLayout.setVisibility(View.INVISIBLE);
        linearLoadFail.setVisibility(View.INVISIBLE);
        // Code 2 must carry a JSONObject; any other payload makes this cast throw.
        data = (JSONObject) obj;
        // qrCode and data are set only here. The click handlers read them and do nothing until
        // one load has succeeded.
        qrCode = GsonUtils.gsonFormate(data.toString(), QRCode.class);
        binding.setQrcode(qrCode);
        if (!data.isNull("qrcodeUrl")) {
            qrcodeUrlText = qrCode.getQrcodeUrl();
            ConstraintUtils.createEnglishQRCode(qrcodeUrlText, qrcodeImage, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is covered, and
        // activityCreateEndIns closes it at the end.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // The layout must be set before loadingInitView and initView look up their views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_detail);
        qrcodeId = (String) getIntent().getStringExtra("qrcodeId");
        // Must come before getData, which calls loadingShow and uses linearLoadFail, both found
        // here.
        loadingInitView();
        getData();
        // Can follow getData because the handler cannot process a reply, and so touch
        // refreshLayout, until onCreate has returned.
        initView();

        //收到订单号后获取订单详情并打印
        LiveDataBus.get().with("order_number", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {

                NetApi.getUserInfo(new DetailResponseCallback(QRCodeDetailActivity.this), s, token, role);
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Finds the loading and failure views and routes the function button to onClick. When the
     * toolbar exists, it becomes the action bar with the title, a visible "修改" button and a back
     * arrow that finishes the activity.
     */
    private void loadingInitView() {
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView tt = (TextView) findViewById(R.id.toolbar_title);
        twLoadFail = (TextView) findViewById(R.id.tw_loadfail);
        Button mBtn = (Button) findViewById(R.id.btn_funcotion);
        mBtn.setOnClickListener(this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            tt.setText("二维码详情");
            mBtn.setVisibility(View.VISIBLE);
            mBtn.setText("修改");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Starts a detail load from onCreate, onResume or pull-to-refresh, so a first launch sends the
     * request twice. Each call rereads token and role, replacing the values the order-number
     * observer uses, and builds a new QRCodeDetailService bound to the handler.
     */
    private void getData() {
        if (!fresh) {
            loadingShow();
        }
        linearLoadFail.setVisibility(View.INVISIBLE);
        // Missing preferences give an empty token and a role of -1.
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "");
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        qrCodeDetailService = new QRCodeDetailService(handler, token, role, this);
        qrCodeDetailService.getQRCodeDetail(qrcodeId);
    }

    private void initView() {
        qrcodeImage = (ImageView) findViewById(R.id.iw_qrcode_image);
        qrcodeImage.setOnClickListener(this);
        refreshLayout = findViewById(R.id.st_refreshLayout);
        linearLoadFail = findViewById(R.id.lt_loadfail);
        refreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before getData so it skips loadingShow, with the swipe spinner showing
                // instead; the handler clears it and stops the spinner when the reply arrives.
                fresh = true;
                getData();
                refreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Reloads each time the activity returns to the foreground, including right after
        // onCreate.
        getData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Starts the loading animation on the overlay image and shows the overlay; loadingHide only
     * hides the overlay.
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent intent;
        switch (v.getId()) {
            case R.id.iw_qrcode_image:
                // Ignored until a detail load has filled qrCode; qrcodeUrlText may still be null
                // if the loaded code had no qrcodeUrl.
                if (qrCode == null) break;
                intent = new Intent(this, DownQRCodeActivity.class);
                intent.putExtra("qrcodeName", qrCode.getQrcodeName());
                intent.putExtra("downUrl", qrcodeUrlText);
                startActivity(intent);
                break;
            case R.id.btn_funcotion:
                if (qrCode == null) break;
                intent = new Intent(this, AddQRcodeActivity.class);
                intent.putExtra("qrcodeId", qrcodeId);
                intent.putExtra("qrcodeName", qrCode.getQrcodeName());
                intent.putExtra("amount", qrCode.getAmount());
                intent.putExtra("storeName", qrCode.getStoreName());
                intent.putExtra("storeId", qrCode.getStoreId());
                intent.putExtra("realname", qrCode.getRealname());
                intent.putExtra("enable", qrCode.getEnable());
                // streUserId is read from the raw JSON; if it is missing or not an int, the
                // exception is swallowed and the extra is left out.
                try {
                    intent.putExtra("streUserId", data.getInt("streUserId"));
                } catch (JSONException e) {
                }
                intent.putExtra("detail", qrCode.getDetail());
                startActivity(intent);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The body must hold a "data" object, or getJSONObject throws and the handler only logs it.
     * titleStr is set before getDate because getDate starts contentText with it. The printer is
     * picked in a fixed order: Sunmi, M2, PAX device, then a Bluetooth printer if an address is
     * saved, else a prompt to set one up.
     */
    private void printData(String s) throws JSONException {
        JSONObject json = NBSJSONObjectInstrumentation.init(s);
        //拿到具体数据里的对象
        dataObject = json.getJSONObject("data");
        titleStr = "*********  付款凭证   *********\n\n";
        getDate(dataObject);
        SharedPreferences pre = AccountUtils.getInstance(context).getMySharedPreferences();
        SharedPreferences t = MyInfoUtils.getInstance(this).getMySharedPreferences();
        // A missing address reads as the literal "null", which the Bluetooth branch tests for.
        String address = AccountUtils.getInstance(context).getMySharedPreferences()
                .getString("deviceAddress", "null");
        // With no saved value, the print switch counts as on.
        boolean printerOpen = pre.getBoolean("isPrinterOpenCurrent", true);
        String hangName = "";
        if (t.getString("storeName", null) != null)
            hangName = t.getString("storeName", null);
        else
            hangName = t.getString("merchantName", "未知");

        if (StringUtils.isSunmi()) {
            if (printerOpen) {
                iprinter = SunmiPrinter.getInstance(context);//实例化商米打印机
                printMethod(iprinter);
            } else {
                ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");
            }
        } else if (StringUtils.isM2()) {
            if (printerOpen) {
                iprinter = M2Printer.getInstance(context);//实例化M2打印机
                printMethod(iprinter);
            } else {
                ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");
            }
        } else if (StringUtils.isPAX()) {
            if (printerOpen) {
                iprinter = BFPrinter.getInstance(context);//实例化百富打印机
                printMethod(iprinter);
            } else {
                ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");
            }
        } else if (!"null".equals(address)) {
            new PrintDataOrderDetailService(this, address);
            iprinter = BluetoothPrinter.getInstance(this, address);//实例化蓝牙打印机
            if (printerOpen) {
                ConstraintUtils.showMessageCenter(context, "正在打印");
                //调用打印
                printMethod(iprinter);
            } else {
                ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");
            }
        } else {
            ConstraintUtils.showMessageCenter(context, "请到打印机界面设置打印机");
        }
    }

    /**
     * Prints from the fields getDate filled, passing true first and null last. getDate overwrites
     * note and goldActUrl only when present, so they keep values from an earlier order when the
     * current one lacks them.
     */
    private void printMethod(Iprinter iprinter) {
        PrintingMethod printingMethod = new PrintingMethod(iprinter, context);
        printingMethod.printDetail(true,note,titleText,titleSecText,contentText,moneyText,orderNumberStr,goldActUrl,null);
    }

    /**
     * merchantName, orderNumber and orderAmount are read with getString, so a missing one throws.
     * The catch only logs it and keeps the fields built up to that point. Other keys fall back to
     * an empty string or 0.
     */
    private void getDate(JSONObject dataObject) {
        if (dataObject == null) return;
        double realPayAmount = 0;
        double discountAmount = 0;
        double score = 0;
        double availableScore = 0;
        try {
            // merchantName heads the receipt as titleText; a non-null storeName then replaces it
            // only on the 门 店 名 line.
            String storeName = dataObject.getString("merchantName").toString();
            titleText = "\r\n" + storeName + "\n\n";

            // An empty or null printStringYourself gives an empty second title.
            titleSecText = TextUtils.isEmpty(printStringYourself) ? "" : printStringYourself + "\n\n";
            contentText = titleStr;
            if (!dataObject.isNull("storeName"))
                storeName = dataObject.getString("storeName");
            String realname = "";
            if (!dataObject.isNull("realname"))
                realname = dataObject.getString("realname");
            String typeText = "";
            if (!dataObject.isNull("typeText"))
                typeText = dataObject.getString("typeText");
            String statusText = "";
            if (!dataObject.isNull("statusText"))
                statusText = dataObject.getString("statusText");
            String payTime = "";
            if (!dataObject.isNull("payTime"))
                payTime = dataObject.getString("payTime");
            if (!dataObject.isNull("note"))
                note = dataObject.getString("note");
            if (!dataObject.isNull("realPayAmount"))
                realPayAmount = dataObject.getDouble("realPayAmount");
            if (!dataObject.isNull("discountAmount"))
                discountAmount = dataObject.getDouble("discountAmount");
            String channelText = "";
            if (!dataObject.isNull("channelText"))
                channelText = dataObject.getString("channelText");
            String mobileText = "";
            // memberMobile goes through StringUtils.setPhoneDesensitization before it is printed.
            if (!dataObject.isNull("memberMobile"))
                mobileText = StringUtils.setPhoneDesensitization(dataObject.getString("memberMobile"));
            if (!dataObject.isNull("score"))
                score = dataObject.getDouble("score");
            if (!dataObject.isNull("availableScore"))
                availableScore = dataObject.getDouble("availableScore");
            orderNumberStr = dataObject.getString("orderNumber");
            if (!dataObject.isNull("goldActUrl")) {
                goldActUrl = dataObject.getString("goldActUrl");
            }
            contentText = contentText + "门 店 名：" + storeName + "\r\n";
            contentText = contentText + "收 银 员：" + realname + "\r\n";
            contentText = contentText + "订单编号：" + "\r\n " + orderNumberStr + "\r\n";
            contentText = contentText + "支付方式：" + typeText + "\r\n";
            contentText = contentText + "支付状态：" + statusText + "\r\n";
            contentText = contentText + "支付平台：" + channelText + "\r\n";
            contentText = contentText + "支付时间：" + payTime + "\r\n";
            String orderAmount = dataObject.getString("orderAmount");
            contentText = contentText + "订单金额：" + orderAmount + "\r\n";
            // discountAmount is a double, so 0 prints as 0.0, while orderAmount prints as the
            // string sent.
            contentText = contentText + "优惠金额：" + discountAmount + "\r\n";
            // Member lines print only for a non-empty masked mobile; scores print as doubles, so a
            // score of 10 shows as 10.0.
            if (!TextUtils.isEmpty(mobileText)) {
                contentText = contentText + "顾客手机号：" + mobileText + "\r\n";
                contentText = contentText + "本次积分：" + score + "\r\n";
                contentText = contentText + "可用积分：" + availableScore + "\r\n";
            }
            contentText = contentText + "顾客实付：" + "\r\n";
            // The amount sits on its own line after the 顾客实付 label; for example, realPayAmount
            // 12.5 gives RMB：12.5 followed by a blank line.
            moneyText = "　  　　　RMB：" + realPayAmount + "\n\n";

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when printData never picked a printer, for example when no print-info reply
        // arrived.
        if (iprinter != null)
            iprinter.disconnect();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the NBS instrumentation, then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // NBS hooks bracket the superclass call to time the restart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Tells the NBS state monitor the activity started before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Tells the NBS state monitor the activity stopped before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
