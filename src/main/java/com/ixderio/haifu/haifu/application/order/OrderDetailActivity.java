/*
 * Shows one payment order, lets the user refund it, edit its note or print a voucher, and reloads
 * it from the server. onCreate reads the order number and a today/history flag from the intent.
 * getRole then picks role-specific URLs and builds the service and click-action objects, and
 * getDetailMessage asks the service to load the order. Results come back as Messages to the
 * handler, which stores the orderInfoDto JSON and calls setContent to fill views and set button
 * states. Printing runs getDate to build voucher text from that JSON, then printData to pick a
 * printer and pass the text to PrintingMethod; a refund-success message makes the next detail
 * response print a refund voucher automatically.
 */
package com.ixderio.haifu.haifu.application.order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.printer.BFPrinter;
import com.ixderio.haifu.haifu.application.printer.BluetoothPrinter;
import com.ixderio.haifu.haifu.application.printer.Iprinter;
import com.ixderio.haifu.haifu.application.printer.M2Printer;
import com.ixderio.haifu.haifu.application.printer.PrintingMethod;
import com.ixderio.haifu.haifu.application.printer.SunmiPrinter;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.OrderBack;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.net.MyObserver;
import com.ixderio.haifu.haifu.net.NetClient;
import com.ixderio.haifu.haifu.net.model.CommonBean;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 查看订单详情
 */
@NBSInstrumented
public class OrderDetailActivity extends BasicActivity {
    public NBSTraceUnit _nbs_trace;
    private Context context;
    /**
     * 当前订单号
     */
    private long orderId;
    private Toolbar toolsbar;
    private TextView title;
    /**
     * Printer chosen by the most recent printData call; kept in a field so onDestroy can
     * disconnect it.
     */
    private Iprinter iprinter;
    /**
     * Account preferences: holds the print switches and the Bluetooth deviceAddress, read through
     * AccountUtils.
     */
    private SharedPreferences mySharedPreferences1;
    private String printStringYourself;
    /**
     * Info preferences from MyInfoUtils: holds token, role type, merchantName and realname.
     */
    private SharedPreferences mySharedPreferences;
    /**
     * 订单金额，订单编号,订单状态，商户名称，收银员，支付渠道，支付方式，支付时间，创建时间，退款金额，方式
     */
    private TextView orderAmount, orderNumber, myBankOrderNumber, orderStatus, storeName, saleMoney,
            payMethod, payTerminal, payTime, createTime, returnMoney, orderMsg;
    private TextView twRealPay, twpayChannel, twpayEnter,
            twMerchantDiscount, twOtherOffers, twPadInAmount;//实付款，支付渠道，支付入口，商家优惠，其他优惠，实入账
    /**
     * titleText, contentText, moneyText, orderNumberStr and titleSecText are the voucher pieces
     * that getDate fills and printMethod sends. methodText and statusText are written by
     * setContent and copied into the voucher, so setContent must run before getDate.
     */
    private String orderNumberText, orderAmountText, methodText, statusText, titleText, titleStr,
            titleSecText = "", contentText, moneyText, orderNumberStr;
    /**
     * Numeric order status from the response; setContent maps 0 to 9 to display text and uses it
     * to enable or disable refunds.
     */
    private int orderStatusText;

    private LinearLayout myBankOrderNumber_layout, ltMoneySum;
    private Button backBtn, editBtn, coinBtn, printBtn;
    private ImageView payMethodIcon;
    /**
     * Set by getRole according to the role, and null until it runs; getDetailMessage needs
     * urlOrderDetail and refreUrlOrderDetail.
     */
    private String urlEdit, urlBackMoney, urlOrderDetail, refreUrlOrderDetail, endText;
    /**
     * Latest orderInfoDto from a detail response; null until the first one arrives, which the
     * print button checks before printing.
     */
    private JSONObject responseJsonObject;
    private String urlBase = InternetUtils.getBaseUrl();
    /**
     * Created in getRole and used as the click listener of the refund and edit buttons; setContent
     * pushes the order id and amount into it, and getDate reads the current refund amount back
     * from it.
     */
    private OrderDetailAction orderDetailAction;
    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * Debounce flag for the print button: cleared on a tap, then set back after the print hand-off
     * and again by the 2-second re-enable thread.
     */
    private Boolean clickStatus = true;
    /**
     * Customer data taken from a refund-success message; it is printed only on the voucher
     * produced automatically after that refund.
     */
    private String member = "";
    private double score = 0, availableScore = 0;//本次使用的积分，可用积分
    private Boolean detail;

    /**
     * printStatus asks the next detail response to print automatically; printBoolean switches the
     * voucher to refund mode and is set by refund statuses in setContent.
     */
    private Boolean printStatus = false, printBoolean = false;
    private LinearLayout lt_layout_lkl;//本次退款
    /**
     * Note text copied from the response by getDate and passed to the printer.
     */
    private String note = "";
    private int role;
    private OrderDetailServices orderDetailServices;
    private String goldActUrl;
    private ListView listView;
    private TextView tvOrderNumChannel;
    /**
     * From the intent extra, default true; history orders hide the bottom bar and are not
     * re-fetched after the first load.
     */
    private boolean isTodayOrHistory;//是否是当天订单

    /**
     * What codes posted to the handler mean for note edits and refunds, alongside the literal
     * codes handled in its switch.
     */
    private static final int GET_NOTE_SUCCESS = 100;
    private static final int GET_NOTE_FAIL = 101;
    private static final int GETFUND_FAIL = 102, GETFUND_SUCCESS = 103;
    /**
     * Built with no Looper, so it uses the Looper of the thread that creates the activity (the
     * main thread) and can touch views. Services and actions report back through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String results = null;
            // Re-read on every message, default true when the key is missing; it gates the
            // automatic refund print in case 1.
            boolean isBackPrinterOpen = mySharedPreferences1.getBoolean("isBackPrinterOpenCurrent", true);
            // Every message stops the spinner and re-applies button state first, so setContent's
            // later calls to disable the refund button take effect after this re-enabling.
            isRefresh(false);
            switch (msg.what) {
                // Codes 1000 and 1003 carry a text in obj and show it; 1002 shows a fixed failure
                // text.
                case 1002:
                    ConstraintUtils.showMessageCenter(OrderDetailActivity.this, "操作失败");
                    break;
                case 1000:
                    results = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(OrderDetailActivity.this, results);
                    break;
                case 1003:
                    results = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(context, results);
                    break;
                case 1111:
                    // Code 1111 logs the user out through LogoutUtils; 1001 only clears cached
                    // content.
                    LogoutUtils.logout(OrderDetailActivity.this, handler);
                    break;
                case 1001:
                    //清除缓存
                    LogoutUtils.logoutClearContent(OrderDetailActivity.this);
                    break;
                case GET_NOTE_SUCCESS:
                    // Resetting the counter makes getDetailMessage use the plain getOrderDetail
                    // request rather than the refresh request.
                    clickNumber = 0;
                    getDetailMessage(orderNumberText);
                    setContent();
                    ConstraintUtils.showMessageCenter(context, "提交成功");
                    break;
                case GET_NOTE_FAIL:
                    ConstraintUtils.showMessageCenter(context, "提交失败");
                    break;
                case GETFUND_SUCCESS:
                    ConstraintUtils.showMessageCenter(context, "退款成功");
                    break;
                case GETFUND_FAIL:
                    ConstraintUtils.showMessageCenter(context, "退款失败");
                    break;
                case 3:
                    // Refund succeeded: mark that the next detail response (case 1) should print,
                    // then reload the order through the first-load path.
                    printStatus = true;
                    getDetailMessage(orderNumberText, true);
                    try {
                        //退款结果中的会员信息，打印退款凭证时使用
                        JSONObject responseResult = (JSONObject) msg.obj;
                        // A null obj leaves member, score and availableScore at their previous
                        // values; the phone number is masked before storing.
                        if (null != responseResult) {
                            if (!responseResult.isNull("memberMobile")) {
                                member = responseResult.getString("memberMobile");
                                member = StringUtils.setPhoneDesensitization(member);
                            }
                            if (!responseResult.isNull("score")) {
                                score = responseResult.getDouble("score");
                            }
                            if (!responseResult.isNull("availableScore")) {
                                availableScore = responseResult.getDouble("availableScore");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ConstraintUtils.showMessageCenter(context, "退款成功");
                    // Redraws with the JSON already held; the reloaded order arrives later as case
                    // 1.
                    OrderDetailActivity.this.setContent();
                    break;
                case 1:
                    JSONObject responseResult = (JSONObject) msg.obj;
                    try {
                        // On a JSONException the previous responseJsonObject stays in place and
                        // setContent redraws it.
                        responseJsonObject = responseResult.getJSONObject("orderInfoDto");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OrderDetailActivity.this.setContent();
                    // Automatic refund print: getDate with isSdk true picks the refund header and
                    // may add the customer lines; printStatus is cleared so later refreshes do not
                    // print again.
                    if (printStatus && isBackPrinterOpen) {
                        printBoolean = true;
                        getDate(true, true, responseJsonObject);
                        printData();
                        printStatus = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Number of detail fetches made while online; 0 means the next fetch is a first load (see
     * getDetailMessage).
     */
    private int clickNumber = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing instrumentation calls wrap the lifecycle callbacks and clicks throughout this
        // class.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Registers this instance with the application object.
        MyApplication.getInstance().addOrderDetailActivity(this);
        toolsbar = findViewById(R.id.toolbar_back_w);
        printBtn = findViewById(R.id.btn_funcotion);
        //此按钮仅在订单详情显示
        printBtn.setVisibility(View.VISIBLE);
        printBtn.setText("打印");
        title = findViewById(R.id.toolbar_title);
        title.setText("订单详细");
        listView = findViewById(R.id.lw_detail_backmoney);
        context = this;
        // Must be read before initiView, which uses it for visibility and getDetailMessage uses it
        // to pick the request.
        isTodayOrHistory = getIntent().getBooleanExtra("isTodayOrHistory", true);


        // Back navigation simply finishes the activity.
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });//设置监听
        }
        initiView();
        NBSAppInstrumentation.activityCreateEndIns();

    }

    /**
     * 初始化控件
     */
    private void initiView() {
        // Both preference handles are needed before getRole and printData read from them.
        mySharedPreferences1 = AccountUtils.getInstance(context).getMySharedPreferences();
        mySharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        printStringYourself = mySharedPreferences.getString("PRINT_STRING", "");
        /**
         * 获取传递过来的订单号
         */
        Intent intent = getIntent();
        // Order number used for every fetch; getStringExtra returns null if the extra is missing.
        orderNumberText = intent.getStringExtra("orderNumber");

        /**
         * 订单金额，订单编号,订单状态，商户名称，收银员，支付渠道，支付方式，支付时间，创建时间，退款金额
         */
        orderAmount = findViewById(R.id.order_amount);
        orderNumber = findViewById(R.id.order_number);
        myBankOrderNumber = findViewById(R.id.myBankOrderNumber);
        myBankOrderNumber_layout = findViewById(R.id.myBankOrderNumber_layout);
        /**
         * 获取手机宽度，设置订单编号的字体大小
         */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Picks the order-number text size from screen width in pixels: 1080 falls in the 980–1900
        // band and gets 16; widths of 450 or less keep the layout's size.
        if (width > 1900) {
            orderNumber.setTextSize(17f);
        } else if (width > 980 && width <= 1900) {
            orderNumber.setTextSize(16f);
        } else if (width > 700 && width <= 980) {
            orderNumber.setTextSize(16f);
        } else if (width > 450 && width <= 700) {
            orderNumber.setTextSize(14f);
        }
        orderStatus = findViewById(R.id.order_status);
        storeName = findViewById(R.id.store_name);
        saleMoney = findViewById(R.id.sale_money);
        payMethod = findViewById(R.id.iv_qrcode_num);
        payMethodIcon = findViewById(R.id.pay_method_icon);
        payTerminal = findViewById(R.id.pay_terminal);
        payTime = findViewById(R.id.pay_time);
        createTime = findViewById(R.id.create_time);
        returnMoney = findViewById(R.id.return_money);
        orderMsg = findViewById(R.id.order_msg);
        twMerchantDiscount = findViewById(R.id.tw_merchant_discount);
        twOtherOffers = findViewById(R.id.tw_other_offers);
        twRealPay = findViewById(R.id.tw_real_pay);
        twPadInAmount = findViewById(R.id.tw_pad_in_amount);
        twpayChannel = findViewById(R.id.pay_channel);
        twpayEnter = findViewById(R.id.pay_enter);
        backBtn = findViewById(R.id.btn_back);
        coinBtn = findViewById(R.id.btn_coin);
        // Opens the QR screen for goldActUrl, which setContent fills; the button is visible only
        // when the response has that URL.
        coinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                startActivity(new Intent(OrderDetailActivity.this, CoinQRCodeActivity.class).putExtra("downUrl", goldActUrl));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView tw_money = findViewById(R.id.tw_money);
        editBtn = findViewById(R.id.btn_edit);
        lt_layout_lkl = findViewById(R.id.lt_layout_lkl);
        LinearLayout lt_bottom = findViewById(R.id.lt_bottom);
        // Bottom bar depends on today/history; the refund-row layout is then forced hidden until
        // setContent decides to show it.
        lt_layout_lkl.setVisibility(isTodayOrHistory ? View.VISIBLE : View.GONE);
        lt_bottom.setVisibility(isTodayOrHistory ? View.VISIBLE : View.GONE);

        ltMoneySum = findViewById(R.id.lt_money_sum);

        lt_layout_lkl.setVisibility(View.GONE);
        /**
         * 设置下拉刷新
         */
        refreshLayout = findViewById(R.id.refreshLayout);
        tvOrderNumChannel = findViewById(R.id.tv_order_num_channel);

        // Spinner uses the theme colour for all four colour slots.
        refreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        // Starts with the spinner on, so setButtonForRefresh disables the refund and edit buttons
        // before orderDetailAction exists.
        isRefresh(true);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getRole runs again, so URLs, the service and the action object are rebuilt
                // before each pull-to-refresh fetch.
                getRole(intent);
                getDetailMessage(orderNumberText);
            }
        });
        /**
         * 进入订单详情，打印按钮的监听事件
         */
        printBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Nothing is printed before the first detail has arrived.
                if (responseJsonObject == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The button stays unclickable until the background thread below re-enables it
                // about 2 seconds later.
                printBtn.setClickable(false);
                if (clickStatus) {
                    clickStatus = false;
                    // Button prints are always reprints (isSdk false); printBoolean chooses refund
                    // or payment wording and labels.
                    if (printBoolean) {
                        getDate(false, true, responseJsonObject);
                    } else {
                        getDate(false, false, responseJsonObject);
                    }
                    printData();
                    // Sleeps off the UI thread so taps within about 2 seconds are ignored, then
                    // posts back to the UI thread to make the button clickable again.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                clickStatus = true;
                                printBtn.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        printBtn.setClickable(true);
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        /**
         * 获取身份
         */
        getRole(intent);
        // Must follow getRole, which sets urlOrderDetail and creates orderDetailServices used by
        // the fetch.
        getDetailMessage(orderNumberText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whichever printer printData last selected; nothing to do if no print happened.
        if (iprinter != null) {
            iprinter.disconnect();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Relaunches the activity with the new intent and finishes this one, so a fresh instance
        // loads the new order from its extras.
        if (intent != null) {
            intent.getStringExtra("orderNumber");
            startActivity(intent);
            finish();
        }
    }

    /**
     * 订单详情
     *
     * @param orderNumberText
     */
    private void getDetailMessage(String orderNumberText) {
        // Normal fetches pass isFirst false; only a refund success forces the first-load request.
        getDetailMessage(orderNumberText, false);
    }

    /**
     * 订单详情
     *
     * @param orderNumberText
     */
    private void getDetailMessage(String orderNumberText, boolean isFirst) {
        // The string "null" stands for no stored token and is passed as is.
        String token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "null");
        // Offline: shows a message, stops the spinner and does not count the attempt.
        if (!InternetUtils.isNetworkConnected(this)) {
            //未连接网络
            ConstraintUtils.showMessageCenter(this, "网络未连接");
            isRefresh(false);
        } else {
            // First fetch uses getOrderDetail. Later fetches of a today order use the refresh
            // request with the orderId from setContent, unless isFirst. Later fetches of a history
            // order only stop the spinner. Example: open a today order (count 0 then 1), pull
            // down, and refreshOrderDetail runs.
            if (clickNumber == 0) {
                orderDetailServices.getOrderDetail(urlOrderDetail, orderNumberText, token, handler);
            } else if (isTodayOrHistory) {
                if (isFirst) {
                    orderDetailServices.getOrderDetail(urlOrderDetail, orderNumberText, token, handler);
                } else {
                    orderDetailServices.refreshOrderDetail(urlOrderDetail, refreUrlOrderDetail, String.valueOf(orderId), orderNumberText, token, handler);
                }

            } else {
                isRefresh(false);
            }

            clickNumber++;
        }
    }

    /**
     * 打印
     */
    private void printData() {
        // "null" here means no Bluetooth printer has been set up.
        String deviceAddress = AccountUtils.getInstance(context).getMySharedPreferences().getString("deviceAddress", "null");
        // Both switches default to true when missing; built-in printers check only the normal
        // switch.
        boolean isPrinterOpen = mySharedPreferences1.getBoolean("isPrinterOpenCurrent", true);
        boolean isBackPrinterOpen = mySharedPreferences1.getBoolean("isBackPrinterOpenCurrent", true);

        // StringUtils.isSunmi, isM2 and isPAX pick the device's built-in printer; any other device
        // falls back to Bluetooth.
        if (StringUtils.isSunmi()) {

            if (isPrinterOpen) {

                iprinter = SunmiPrinter.getInstance(OrderDetailActivity.this.context);
                printMethod(iprinter);
                // Clearing the debounce right after the hand-off lets clickStatus pass again; the
                // button's clickability is still governed by the 2-second thread.
                clickStatus = true;
            } else {

                ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");

            }
        } else if (StringUtils.isM2()) {
            if (isPrinterOpen) {

                iprinter = M2Printer.getInstance(OrderDetailActivity.this.context);
                printMethod(iprinter);
                clickStatus = true;
            } else {

                ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");

            }

        } else if (StringUtils.isPAX()) {
            if (isPrinterOpen) {

                iprinter = BFPrinter.getInstance(OrderDetailActivity.this.context);
                printMethod(iprinter);
                clickStatus = true;
            } else {

                ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");

            }
        } else {
            if (!"null".equals(deviceAddress)) {


                iprinter = BluetoothPrinter.getInstance(OrderDetailActivity.this, deviceAddress);
                // For Bluetooth, refund-mode vouchers obey the back-print switch and payment
                // vouchers obey the normal switch.
                if (printBoolean) {
                    if (isBackPrinterOpen) {
                        printMethod(iprinter);
                        clickStatus = true;
                    } else {

                        ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");
                    }
                } else {
                    if (isPrinterOpen) {
                        printMethod(iprinter);
                        clickStatus = true;
                    } else {
                        ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");
                    }
                }
            } else {
                ConstraintUtils.showMessageCenter(context, "请到打印机界面设置打印机");
            }

        }

    }

    /**
     * 打印 (方式一：利用BluetoothPrinter，利用pos机自带打印机打印）
     *
     * @param printPerfenter
     */
    private void printMethod(Iprinter printPerfenter) {

        // Sends the text fields last built by getDate, so getDate must run first; the first
        // argument is the inverse of printBoolean.
        new PrintingMethod(printPerfenter, OrderDetailActivity.this.context).printDetail(printBoolean ? false : true, this.note, this.titleText, this.titleSecText, this.contentText, this.moneyText, this.orderNumberStr, this.goldActUrl, null);

    }

    /**
     * 填充订单内容
     */
    private void setContent() {
        // Any JSONException ends the method silently, so fields after the failing key keep their
        // previous contents.
        try {
            // Every redraw with goldActUrl present, and the coin extra set in the intent, opens
            // the QR screen again.
            if (!responseJsonObject.isNull("goldActUrl")) {
                goldActUrl = responseJsonObject.getString("goldActUrl");
                coinBtn.setVisibility(View.VISIBLE);

                if (getIntent().getBooleanExtra("coin", false)) {
                    startActivity(new Intent(this, CoinQRCodeActivity.class).putExtra("downUrl", goldActUrl));
                }
            } else {
                coinBtn.setVisibility(View.GONE);
            }
            if (!responseJsonObject.isNull("id")) {
                // The id is kept here for the refresh request and also handed to
                // orderDetailAction.
                orderId = responseJsonObject.getLong("id");
                orderDetailAction.setOrderId(orderId);
            }
            /**
             * 用户备注
             */
            if (!responseJsonObject.isNull("note")) {
                orderMsg.setText(responseJsonObject.getString("note"));
            }

            // The bank order row appears only when CommonUtils.ZSDX equals "SCDX" and the value is
            // non-empty; otherwise it keeps its layout visibility.
            if (CommonUtils.ZSDX.equals("SCDX")) {
                if (!responseJsonObject.isNull("myBankOrderNumber")) {
                    String text = responseJsonObject.getString("myBankOrderNumber");
                    if (!TextUtils.isEmpty(text)) {
                        myBankOrderNumber.setText(text);
                        myBankOrderNumber_layout.setVisibility(View.VISIBLE);
                    }
                }
            }

            /**
             * 订单金额
             */
            if (!responseJsonObject.isNull("orderAmount")) {
                // Stored both for the view and for orderDetailAction; the amount passed to its
                // constructor in getRole is whatever this field held at that time.
                orderAmountText = responseJsonObject.getString("orderAmount");
                orderDetailAction.setOrderAmountText(orderAmountText);
                orderAmount.setText(orderAmountText);

            }
            /**
             * 商家优惠
             */
            if (!responseJsonObject.isNull("merchantDiscount")) {
                // Discount values are read as doubles and formatted by StringUtils.doubleForText;
                // the paid amounts below are shown exactly as sent.
                String merchantDiscount = StringUtils.doubleForText(responseJsonObject.getDouble("merchantDiscount"));
                twMerchantDiscount.setText(merchantDiscount);
            }

            /**
             * 其他优惠
             */
            if (!responseJsonObject.isNull("otherOffers")) {
                String otherOffers = StringUtils.doubleForText(responseJsonObject.getDouble("otherOffers"));
                twOtherOffers.setText(otherOffers);
            }

            /**
             * 实付款
             */
            if (!responseJsonObject.isNull("realPayAmount")) {
                String realPay = (responseJsonObject.getString("realPayAmount"));
                twRealPay.setText(realPay);
            }
            /**
             * 实入账
             */
            if (!responseJsonObject.isNull("paidInAmount")) {
                String paidInAmount = (responseJsonObject.getString("paidInAmount"));
                twPadInAmount.setText(paidInAmount);
            }

            /**
             * 支付渠道名称
             */
            if (!responseJsonObject.isNull("payChannelName")) {
                String payChannelName = responseJsonObject.getString("payChannelName");
                twpayChannel.setText(payChannelName);
                // The channel name also labels the channel order-number row.
                tvOrderNumChannel.setText(payChannelName + "订单号");
            }
            /**
             * 进入渠道名称
             */
            if (!responseJsonObject.isNull("payTypeText")) {
                String payEnter = responseJsonObject.getString("payTypeText");
                twpayEnter.setText(payEnter);
            }

            /**
             * 订单状态
             */
            if (!responseJsonObject.isNull("status")) {
                // Example: status 5 shows 部分退款, leaves the refund button enabled and switches
                // printing to refund mode. Codes outside 0 to 9 leave the status text unchanged.
                orderStatusText = responseJsonObject.getInt("status");
                switch (orderStatusText) {
                    case 0:
                        // Status 0 shows orderException when present; otherwise statusText keeps
                        // its earlier value, which is null on the first load.
                        if (!responseJsonObject.isNull("orderException")) {
                            statusText = responseJsonObject.getString("orderException");
                        }
                        orderStatus.setText(statusText);
                        break;
                    case 1:
                        orderStatus.setText("支付成功");
                        statusText = "支付成功";
                        break;
                    case 2:
                        orderStatus.setText("已撤销");
                        statusText = "已撤销";
                        break;
                    case 3:
                        orderStatus.setText("已退款");
                        statusText = "已退款";
                        break;
                    case 4:
                        orderStatus.setText("支付失败");
                        statusText = "支付失败";
                        break;
                    case 5:
                        orderStatus.setText("部分退款");
                        statusText = "部分退款";
                        break;
                    case 6:
                        orderStatus.setText("已关闭");
                        statusText = "已关闭";
                        break;
                    case 7:
                        statusText = context.getString(R.string.dongjiezhong);
                        orderStatus.setText(statusText);
                        break;
                    case 8:
                        statusText = context.getString(R.string.tuikuanzhong);
                        orderStatus.setText(statusText);
                        break;
                    case 9:
                        statusText = context.getString(R.string.tuikuanshibai);
                        orderStatus.setText(statusText);
                        break;
                }
                /**
                 * 订单已关闭、支付失败、已全额退款，退款按钮不可用
                 */
                if (orderStatusText == 3 || orderStatusText == 0 || orderStatusText == 6 || orderStatusText == 4 || orderStatusText == 2) {
                    // Statuses 0, 2, 3, 4 and 6 disable the refund button. The payChannel, channel
                    // and type checks below can disable it again after it was enabled here, so
                    // their order matters.
                    backBtnSet();
                } else {
                    backBtnSetClick();
                }

                /**
                 * 有退款的订单按退款凭证打印
                 */
                if (orderStatusText == 3 || orderStatusText == 5 || orderStatusText == 8 || orderStatusText == 9) {
                    // Statuses 3, 5, 8 and 9 turn on refund-mode printing; nothing in this method
                    // turns it back off.
                    printBoolean = true;
                }
            }
            /**
             * 支付渠道
             * 渠道13时退款按钮不可用
             */
            if (!responseJsonObject.isNull("payChannel")) {
                // For today orders, payChannel 13 disables refunds and shows the refund-row
                // layout; any other value hides it.
                int payChannel = responseJsonObject.getInt("payChannel");
                if (isTodayOrHistory && (payChannel == 13)) {
                    backBtnSet();
                    lt_layout_lkl.setVisibility(View.VISIBLE);
                } else {
                    lt_layout_lkl.setVisibility(View.GONE);
                }
            }

            /**
             * 商户名称
             */
            if (!responseJsonObject.isNull("storeName")) {
                String storeNameText = responseJsonObject.getString("storeName");
                storeName.setText(storeNameText);
            }
            /**
             * 收银员
             */
            if (!responseJsonObject.isNull("realname")) {
                String saleMoneyText = responseJsonObject.getString("realname");
                saleMoney.setText(saleMoneyText);
            }
            /**
             * 订单编号
             */
            if (!responseJsonObject.isNull("orderNumber")) {
                // Local variable: the orderNumberText field used for fetches keeps the intent's
                // value.
                String orderNumberText = responseJsonObject.getString("orderNumber");
                orderNumber.setText(orderNumberText);
            }
            /**
             * 退款列表
             */
            if (!responseJsonObject.isNull("orderRefundInfoDto")) {
                // Rebuilds the refund list from orderRefundInfoDto; an exception in any entry
                // skips the adapter update and leaves the list as it was.
                JSONArray orderBacklist = responseJsonObject.getJSONArray("orderRefundInfoDto");
                ArrayList<OrderBack> backlist = new ArrayList<OrderBack>();
                try {
                    for (int i = 0; i < orderBacklist.length(); i++) {
                        JSONObject jsonObject = orderBacklist.getJSONObject(i);
                        // A missing status is passed to OrderBack as -1; refundAmount is read as a
                        // double, so 12.5 becomes "12.5".
                        int status = -1;
                        if (jsonObject.has("status")) {
                            status = jsonObject.getInt("status");
                        }
                        OrderBack orderBack = new OrderBack(String.valueOf(jsonObject.getDouble("refundAmount")), jsonObject.getString("refundTime"), status);
                        backlist.add(orderBack);
                    }
                    AccountAdapter adapter = new AccountAdapter(this.context, backlist);
                    listView.setAdapter(adapter);
                    // After setting the adapter, the list is resized to fit every row.
                    setHeight(listView, adapter);
                } catch (Exception e) {
                }
            }
            //渠道为10时退款按钮不可用，且不可下拉刷新
            if (!responseJsonObject.isNull("channel")) {
                // Channel 10 disables refunds and pull-to-refresh, shows the refund-row layout and
                // tags it with 10.
                if (responseJsonObject.getInt("channel") == 10) {
                    backBtnSet();
                    refreshLayout.setEnabled(false);
                    lt_layout_lkl.setVisibility(View.VISIBLE);
                    //设置tag为10
                    lt_layout_lkl.setTag(10);
                }
            }
            /**
             * 支付终端
             */
            if (!responseJsonObject.isNull("channelText")) {
                String payTerminalText = responseJsonObject.getString("channelText");
                payTerminal.setText(payTerminalText);
            }
            /**
             * 支付方式
             */
            if (!responseJsonObject.isNull("type")) {
                // typeText is copied only if present; otherwise methodText keeps its previous
                // value for the view and the voucher.
                if (!responseJsonObject.isNull("typeText")) {
                    methodText = responseJsonObject.getString("typeText");
                }
                // Types 0 to 6 each choose an icon; type 2 also disables refunds and
                // pull-to-refresh, and other values leave the icon unchanged.
                int type = responseJsonObject.getInt("type");
                if (type == 0) {
                    payMethodIcon.setImageResource(R.mipmap.icon_wechat);
                } else if (type == 1) {
                    payMethodIcon.setImageResource(R.mipmap.icon_zhifubao);
                } else if (type == 2) {
                    payMethodIcon.setImageResource(R.mipmap.icon_bank_card_red);
                    backBtnSet();
                    refreshLayout.setEnabled(false);
                } else if (type == 3) {
                    payMethodIcon.setImageResource(R.mipmap.icon_wing_pay);
                } else if (type == 4) {
                    payMethodIcon.setImageResource(R.mipmap.icon_consumption_stage_little);
                } else if (type == 5) {
                    payMethodIcon.setImageResource(R.mipmap.icon_unionpay_little);
                } else if (type == 6) {
                    payMethodIcon.setImageResource(R.mipmap.icon_member_card_small);
                }
                payMethod.setText(methodText);
            }

            /**
             * 支付时间
             */
            if (!responseJsonObject.isNull("payTime")) {
                String payTimeText = responseJsonObject.getString("payTime");
                payTime.setText(payTimeText);
            }
            /**
             * 创建时间
             */
            if (!responseJsonObject.isNull("createTime")) {
                String createTimeText = responseJsonObject.getString("createTime");
                createTime.setText(createTimeText);
            }

            /**
             * 退款金额
             */
            if (!responseJsonObject.isNull("sumRefundAmount")) {
                // Total refunded amount is shown as sent; getDate reads the same key again as a
                // double for the voucher.
                String returnMoneyText = responseJsonObject.getString("sumRefundAmount");
                returnMoney.setText(returnMoneyText);
            }

        } catch (JSONException e) {

        }

    }

    /**
     * Sums each row's measured height so the list is tall enough to show every row at once.
     * Example: 3 rows of 120 px give a height of 360. The only caller passes the listView field,
     * so lv and listView are the same view.
     */
    public void setHeight(ListView lv, AccountAdapter adapter) {
        int totalHeight = 0;
        //循环累加列表项的高度
        for (int i = 0; i < adapter.getCount(); i++) {
            // measure(0, 0) gives both sides an unspecified spec with size 0, so each row reports
            // its natural height.
            View listItem = adapter.getView(i, null, lv);
            listItem.measure(0, 0);
            //获取listview item的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        //获取listview的布局参数
        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置高度
        params.height = totalHeight;
        //修改listview的布局参数
        lv.setLayoutParams(params);
    }

    /**
     * 设置退款按钮不可用
     */
    private void backBtnSet() {
        // Greys out and centres the refund button and disables it; skipped if the button was not
        // found.
        if (backBtn != null) {
            backBtn.setBackgroundResource(R.drawable.button_click);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) backBtn.getLayoutParams();
            linearParams.gravity = Gravity.CENTER;
            backBtn.setGravity(Gravity.CENTER);
            backBtn.setLayoutParams(linearParams);
            backBtn.setEnabled(false);
        }
    }

    /**
     * 设置退款按钮可用
     */
    private void backBtnSetClick() {
        if (backBtn != null) {
            // Restores the clickable background and enables the button.
            backBtn.setBackgroundResource(R.drawable.button_can_click);
            backBtn.setEnabled(true);
        }
    }

    /**
     * 获取用户身份
     *
     * @param intent
     */
    private void getRole(Intent intent) {
        // Role comes from the stored "type": -1 or a missing token sends the user to login.
        role = mySharedPreferences.getInt("type", -1);
        String token = mySharedPreferences.getString("token", "null");
        // A new service is created on every call, so pull-to-refresh also replaces it.
        orderDetailServices = new OrderDetailServices(context, orderMsg);
        if (role != -1 && !"null".equals(token)) {
            /**
             * 商户本人
             */
            if (role == 0) {
                // Role 0 uses the merchant endpoints and keeps the refund button visible.
                urlEdit = urlBase + "/order/app/edit-note";
                urlBackMoney = urlBase + "/order/app/order-refund";
                urlOrderDetail = urlBase + "/scqurey/order/app/info";
                refreUrlOrderDetail = urlBase + "/order/app/order-refresh";
                orderDetailAction = new OrderDetailAction(this.context, orderStatus, backBtn, editBtn, urlBackMoney, urlEdit, intent, orderMsg, handler, orderAmountText, orderDetailServices, returnMoney, lt_layout_lkl, orderAmount, ltMoneySum);
                setButtonForRefresh(backBtn);
                setButtonForRefresh(editBtn);
            } else if (role == 1) {
                urlBackMoney = urlBase + "/order/app/store-order-refund";
                urlEdit = urlBase + "/order/app/store-edit-note";
                refreUrlOrderDetail = urlBase + "/order/app/store-order-refresh";
                urlOrderDetail = urlBase + "/scqurey/order/app/store-info";
                orderDetailAction = new OrderDetailAction(this.context, orderStatus, backBtn, editBtn, urlBackMoney, urlEdit, intent, orderMsg, handler, orderAmountText, orderDetailServices, returnMoney, lt_layout_lkl, orderAmount, ltMoneySum);
                backBtn.setVisibility(View.GONE);
                setButtonForRefresh(backBtn);
                setButtonForRefresh(editBtn);
            } else {
                // Any other role uses the clerk endpoints for note and detail and the store
                // endpoint for refunds.
                urlBackMoney = urlBase + "/order/app/store-order-refund";
                urlEdit = urlBase + "/order/app/clerk-edit-note";
                urlOrderDetail = urlBase + "/scqurey/order/app/clerk-info";
                refreUrlOrderDetail = urlBase + "/order/app/clerk-order-refresh";
                /**只有商户本人才能退款**/
                backBtn.setVisibility(View.GONE);
                orderDetailAction = new OrderDetailAction(this.context, orderStatus, backBtn, editBtn, urlBackMoney, urlEdit, intent, orderMsg, handler, orderAmountText, orderDetailServices, returnMoney, lt_layout_lkl, orderAmount, ltMoneySum);
                setButtonForRefresh(backBtn);
                setButtonForRefresh(editBtn);
            }
        } else {
            // Expired session: shows a message, opens login and finishes this screen.
            Intent intent1 = new Intent(this, LoginActivity.class);
            ConstraintUtils.showMessageCenter(this, "登陆过期，请重新登陆");
            startActivity(intent1);
            finish();
        }

        // Asynchronous permission check delivered on the main thread. On success its result sets
        // refund button visibility after the role branches above; on failure or error the
        // visibility stays as the role set it.
        NetClient.getInstance().getNetService().checkRefundPermission().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<CommonBean<Boolean>>(new MyObserver.Lisener<CommonBean<Boolean>>() {
            @Override
            public void success(CommonBean<Boolean> bean) {
                if (bean.isSuccess() && bean.getData()) {
                    backBtn.setVisibility(View.VISIBLE);
                } else {
                    backBtn.setVisibility(View.GONE);
                }

            }

            @Override
            public void failed(Response<CommonBean<Boolean>> response) {
            }

            @Override
            public void error(Throwable e) {
            }
        }));

    }

    private void setButtonForRefresh(Button button) {
        // While the spinner is on, the button is disabled. Otherwise it is enabled and given
        // orderDetailAction as its click listener, so that object must exist before the first
        // non-refreshing call.
        if (refreshLayout.isRefreshing()) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
            button.setOnClickListener(orderDetailAction);
        }
    }

    /**
     * 是否进行刷新
     */
    private void isRefresh(Boolean status) {
        if (status) {
            // Toggles the spinner, then re-applies enable state and listeners to the refund and
            // edit buttons.
            refreshLayout.setRefreshing(true);
        } else {
            refreshLayout.setRefreshing(false);
        }
        setButtonForRefresh(backBtn);
        setButtonForRefresh(editBtn);
    }

    /**
     * 获取打印凭证的内容
     */
    private void getDate(boolean isSdk,boolean isBack, JSONObject responseJsonObject) {
        // isSdk is true only for the automatic print after a refund. Refund mode with isSdk gives
        // the refund header, refund mode without it gives the refund reprint header, and otherwise
        // the payment reprint header.
        if(printBoolean && isSdk){
            titleStr = "*********   退款凭证  *********\n\n";
        }else if(printBoolean){
            titleStr = "*******  退款凭证(补打)  *******\n\n";
        }else {
            titleStr = "*******  付款凭证(补打)  *******\n\n";
        }

        try {
            // Stored merchantName is used for the title unless it is the "null" sentinel, in which
            // case the response's storeName is used.
            String merchantName = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("merchantName", "null");
            String storetName = merchantName;
            if (!responseJsonObject.isNull("storeName")) {
                storetName = responseJsonObject.getString("storeName");
            }
            // Voucher body starts with the header; lines below are appended with \r\n.
            titleText = "\r\n" + (merchantName.equals("null")?storetName:merchantName) + " \n\n";
            contentText = titleStr;
            // Stored realname is the fallback when the response has no realname.
            String realname = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("realname", "null");
            if (!responseJsonObject.isNull("realname")) {
                realname = responseJsonObject.getString("realname");
            }
            String payTime1 = "";
            if (!responseJsonObject.isNull("payTime")) {
                payTime1 = responseJsonObject.getString("payTime");
            }
            double sumRefundAmount = 0;
            if (!responseJsonObject.isNull("sumRefundAmount")) {
                sumRefundAmount = responseJsonObject.getDouble("sumRefundAmount");
            }
            double realPayAmount = 0;
            if (!responseJsonObject.isNull("realPayAmount")) {
                realPayAmount = responseJsonObject.getDouble("realPayAmount");
            }
            /**
             * 退款时间
             */
            String refundTime = "";
            if (!responseJsonObject.isNull("orderRefundInfoDto")) {
                JSONArray orderBacklist = responseJsonObject.getJSONArray("orderRefundInfoDto");
                if (orderBacklist != null && orderBacklist.length() > 0) {
                    // Refund time comes from the last entry of orderRefundInfoDto; an empty array
                    // leaves it blank.
                    JSONObject jsonObject = orderBacklist.getJSONObject(orderBacklist.length() - 1);
                    refundTime = jsonObject.getString("refundTime");

                }

            }
            // discountAmount is printed as the discount line and defaults to 0, which prints as
            // "0.0".
            double nopaidAmount = 0;
            if (!responseJsonObject.isNull("discountAmount")) {
                nopaidAmount = responseJsonObject.getDouble("discountAmount");
            }

            if (!responseJsonObject.isNull("note")) {
                note = responseJsonObject.getString("note");
            }

            /**
             * 支付平台
             */
            String channelText = "";
            // Reads the field, not the parameter; every caller passes the field, so both hold the
            // same JSON.
            if (!this.responseJsonObject.isNull("channelText")) {
                channelText = this.responseJsonObject.getString("channelText");
            }
            // getString throws if orderNumber or orderAmount is missing; the catch then leaves
            // contentText partly built.
            orderNumberStr = responseJsonObject.getString("orderNumber");
            String orderAmountOriginal;
            String orderAmount = "";
            String sumRefundAmountText = "";
            contentText = contentText + "门 店 名：" + storetName + "\r\n";
            contentText = contentText + "收 银 员：" + realname + "\r\n";
            contentText = contentText + "订单编号：\r\n " + orderNumberStr + "\r\n";
            contentText = contentText + "支付方式：" + methodText + "\r\n";
            contentText = contentText + "支付状态：" + statusText + "\r\n";
            contentText = contentText + "支付平台：" + channelText + "\r\n";
            contentText = contentText + "支付时间：" + payTime1 + "\r\n";
            orderAmountOriginal = responseJsonObject.getString("orderAmount");

            // In refund mode the voucher adds the refund time and relabels the amount lines;
            // otherwise it uses order and refund labels.
            if (isBack) {
                contentText = contentText + "退款时间：" + refundTime + "\r\n";
                orderAmount = "支付金额：";
                sumRefundAmountText = "总 退 款：";
            } else {
                orderAmount = "订单金额：";
                sumRefundAmountText = "退款金额：";
            }
            /**
             * 订单金额
             */

            contentText = contentText + orderAmount + orderAmountOriginal + "\r\n";
            /**
             * 优惠金额
             */
            contentText = contentText + "优惠金额：" + nopaidAmount + "\r\n";
            /**
             * 会员顾客信息
             */
            if (isSdk && isBack && !TextUtils.isEmpty(member)) {
                // Customer phone and points appear only on the automatic refund voucher, and only
                // when a refund message supplied a phone number.
                contentText = contentText + "顾客手机号：" + member + "\r\n";
                contentText = contentText + "扣除积分：" + score + "\r\n";
                contentText = contentText + "可用积分：" + availableScore + "\r\n";
            }
            /**
             * sumRefundAmount
             * 总退款金额
             */
            if (sumRefundAmount != 0) {
                // Total refund line is printed only when the amount is non-zero, as a double such
                // as 12.5.
                contentText = contentText + sumRefundAmountText + sumRefundAmount + "\r\n";
            }

            /**
             * 本次退款
             * 顾客实付 realPayAmount
             */
            if (isBack) {
                // Refund amount comes from orderDetailAction.getBackMoney; when it is null the
                // amount line is dropped and moneyText becomes empty.
                String backMoney = orderDetailAction.getBackMoney();
                if (backMoney != null) {
                    contentText = contentText + "本次退款：\r\n";
                    moneyText = "　  　　　RMB：" + backMoney + "\n\n";
                } else {

                    moneyText = "";
                }
            } else {
                contentText = contentText + "顾客实付：\r\n";
                moneyText = "　  　　　RMB：" + realPayAmount + "\n\n";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then keeps default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The remaining lifecycle overrides only wrap the default behaviour with tracing calls.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
