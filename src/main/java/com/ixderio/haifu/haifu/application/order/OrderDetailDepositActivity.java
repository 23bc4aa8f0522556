/*
 * Shows one deposit order, in which an amount is frozen and later thawed, and prints a slip for
 * it. A service object posts the fetched order JSON to a main-thread Handler, and setContent
 * copies its fields into the views. The signed-in role picks the endpoints and builds the click
 * handler for the back and edit buttons. After a successful thaw, the Handler refetches the order
 * and, if refund printing is enabled, prints a receipt. getDate builds the slip text and printData
 * picks a printer. getRole must run before any fetch or render, because it creates the service and
 * the action object both of them use.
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
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns every view, printer and network callback for the deposit order detail screen;
 * the instrumentation annotation pairs with the tracing calls in the lifecycle overrides below.
 */
@NBSInstrumented
public class OrderDetailDepositActivity extends BasicActivity {


    /**
     * Trace handle for the instrumentation library.
     */
    public NBSTraceUnit _nbs_trace;
    private Toolbar toolsbar;
    private TextView title;
    private TextView orderAmount;
    private TextView orderNumber;
    private TextView payNumber;
    private TextView payMoney;
    private TextView orderStatus,returnMoney;
    private TextView storeName;
    private TextView saleMoney;
    private TextView payMethod;
    private TextView payTerminal;
    private TextView payTime;
    private TextView createTime;
    private TextView orderMsg;
    private TextView twMerchantDiscount;
    private TextView twOtherOffers;
    private TextView twRealPay;
    private TextView twPadInAmount;
    private TextView twpayChannel;
    private TextView twpayEnter;
    private Button backBtn;
    private Button editBtn;
    private Button printBtn;
    private Handler handler;
    private String urlBackMoney;
    /**
     * Set by getRole; refreUrlOrderDetail is used only on the refresh path of getDetailMessage.
     */
    private String urlEdit, urlOrderDetail,refreUrlOrderDetail;
    /**
     * Order note copied from the JSON by getDate and passed to the printer; it stays empty until a
     * slip has been built.
     */
    private String note = "";
    private String orderAmountText;
    private String orderNumberText;
    private String statusText;
    /**
     * Heading line of the slip, chosen in getDate from the receiptOrMandate flag.
     */
    private String titleStr;
    /**
     * Merchant or store name line printed above the slip body.
     */
    private String titleText;
    private String titleSecText = "";
    private String goldActUrl;
    private ListView listView;
    private int orderStatusText;
    /**
     * Number printed on the slip: the authorization number, replaced by the order number when a
     * receipt is built.
     */
    private String orderNumberStr;
    private String urlBase = InternetUtils.getBaseUrl();
    /**
     * Slip body that getDate builds line by line; moneyText is the separate amount line printed
     * after it.
     */
    private String contentText;
    private String moneyText;
    private String endText;
    /**
     * Payment method label set in setContent and reused by getDate, so a slip shows the method
     * from the last rendered response.
     */
    private String methodText;
    private ImageView payMethodIcon;
    private View layPayNumber;
    private View layPayMoney;
    private View layPayTime;
    private SwipeRefreshLayout refreshLayout;
    private SharedPreferences mySharedPreferences, mySharedPreferences1;
    private Context context;
    /**
     * Value of "type" in the account preferences: 0 and 1 get their own endpoints, and every other
     * value except -1 uses the third set.
     */
    private int role;
    /**
     * Printer from the last printData call; it is kept so onDestroy can disconnect it.
     */
    private Iprinter iprinter;
    private LinearLayout ltLayoutLkl;
    private TextView tvOrderNumChannel;
    private OrderDetailServices orderDetailServices;
    private OrderDetailDepositAction orderDetailAction;
    /**
     * Number of detail requests sent while the network was up; 0 makes the next request a plain
     * detail fetch instead of a refresh.
     */
    private int clickNumber;
    private String printStringYourself;
    /**
     * Print-button latch: it is cleared on click and set again two seconds later, or at once when
     * a print is sent.
     */
    private Boolean clickStatus = true;
    private long orderId;
    /**
     * Most recent order JSON from the Handler; setContent and getDate both read it, so it must be
     * set before either runs.
     */
    private JSONObject responseJsonObject;
    private String member = "";//会员登录名
    private double score = 0;//会员本次操作积分
    private double availableScore = 0;//可用积分
    private static final int GET_NOTE_SUCCESS = 100;
    private static final int GET_NOTE_FAIL = 101;
    private static final int GETFUND_FAIL = 102;
    private static final int GETFUND_SUCCESS = 103;
    private TextView myBankOrderNumber;
    private LinearLayout myBankOrderNumber_layout;
    private LinearLayout ltMoneySum;
    /**
     * Set when a thaw succeeds, so the next detail response triggers an automatic receipt print.
     */
    private Boolean printStatus = false;
    /**
     * True once the order has status 4 or a receipt has been auto-printed; it selects the receipt
     * layout and the refund footer when printing.
     */
    private Boolean printBoolean = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts a trace before any setup so the whole creation is timed; activityCreateEndIns
        // closes it at the end.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_deposit_detail);
        // Registers this screen with the application object.
        MyApplication.getInstance().addOrderDetailActivity(this);
        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        printBtn = (Button) findViewById(R.id.btn_funcotion);
        // The print button is shown here but hidden again in initiView, and setContent shows it
        // only for status 2 or 4.
        printBtn.setVisibility(View.VISIBLE);
        printBtn.setText("打印");
        title = (TextView) findViewById(R.id.toolbar_title);
        title.setText("押金订单详细");
        listView = (ListView) findViewById(R.id.lw_detail_backmoney);
        context = this;
        // The toolbar may be missing from the layout, so the back-navigation listener is attached
        // only when it was found.
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        initiView();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * Builds the Handler, binds the views and sets up pull-to-refresh and printing. It ends with
     * getRole and then the first fetch, an order the fetch depends on because getRole creates the
     * service and sets the URLs.
     */
    private void initiView() {
        // Two preference stores: the account one holds the printer switches and device address,
        // and the info one holds the token, role, merchant name and print text.
        mySharedPreferences1 = AccountUtils.getInstance(context).getMySharedPreferences();
        mySharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        printStringYourself = mySharedPreferences.getString("PRINT_STRING", "");
        // Created on the main thread with no explicit Looper, so every service callback runs here
        // on the UI thread and can touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The refund-print switch is read on each message, so a change in settings applies
                // without restarting the screen.
                boolean backPrint = mySharedPreferences1.getBoolean("isBackPrinterOpenCurrent", true);
                // The spinner is stopped before any handling, and the edit and back buttons get
                // their click listener. setContent then runs after this, so its enabling or
                // disabling of the back button wins.
                isRefresh(false);
                switch (msg.what) {
                    // The detail response arrives. When a thaw has just succeeded and refund
                    // printing is on, the receipt is built from this fresh JSON and printed once,
                    // then printStatus is cleared so later refreshes do not print again.
                    case 1:
                        responseJsonObject = (JSONObject) msg.obj;
                        setContent();
                        //退款打印
                        if (printStatus&&backPrint) {//打开
                            printBoolean = true;
                            getDate(true,true,responseJsonObject);
                            printData();
                            printStatus = false;
                        }
                        break;
                    // A thaw succeeded. printStatus is set before the refetch so that the
                    // response, which comes back as message 1, prints the receipt. The member
                    // fields are parsed from this message's object, and setContent here still
                    // renders the previous response.
                    case 3:
                        printStatus = true;
                        getDetailMessage(orderNumberText, true);
                        try {
                            JSONObject jsonObject2 = (JSONObject) msg.obj;
                            if (jsonObject2 != null) {
                                if (!jsonObject2.isNull("memberMobile")) {
                                    member = jsonObject2.getString("memberMobile");
                                    // The member's mobile number is masked before it is kept.
                                    member = StringUtils.setPhoneDesensitization(member);
                                }
                                if (!jsonObject2.isNull("score")) {
                                    score = jsonObject2.getDouble("score");
                                }
                                if (!jsonObject2.isNull("availableScore")) {
                                    availableScore = jsonObject2.getDouble("availableScore");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ConstraintUtils.showMessageCenter(context, "解冻成功");
                        setContent();
                        break;
                    case 1001:
                        LogoutUtils.logoutClearContent(OrderDetailDepositActivity.this);
                        break;
                    // A note was saved. The counter is reset so the refetch is a full detail
                    // request rather than a refresh.
                    case GET_NOTE_SUCCESS:
                        clickNumber = 0;
                        getDetailMessage(orderNumberText);
                        setContent();
                        ConstraintUtils.showMessageCenter(context, "提交成功");
                        break;
                    case 1003:
                        String reasonnote = (String) msg.obj;
                        ConstraintUtils.showMessageCenter(context, reasonnote);
                        break;
                    case 1111:
                        LogoutUtils.logout(OrderDetailDepositActivity.this, handler);
                        break;
                    case GETFUND_FAIL:
                        ConstraintUtils.showMessageCenter(context, "解冻失败");
                        break;
                    case 1002:
                        ConstraintUtils.showMessageCenter(OrderDetailDepositActivity.this, "操作失败");
                        break;
                    case GETFUND_SUCCESS:
                        ConstraintUtils.showMessageCenter(context, "解冻成功");
                        break;
                    case GET_NOTE_FAIL:
                        ConstraintUtils.showMessageCenter(context, "提交失败");
                        break;
                    case 1000:
                        String reason  = (String) msg.obj;
                        ConstraintUtils.showMessageCenter(OrderDetailDepositActivity.this, reason);
                        break;
                }
            }
        };
        // The order number comes only from the launching intent and is the key for every later
        // fetch.
        Intent intent = getIntent();
        orderNumberText = intent.getStringExtra("orderNumber");
        orderAmount = (TextView) findViewById(R.id.order_amount);
        orderNumber = (TextView) findViewById(R.id.order_number);
        payNumber = (TextView) findViewById(R.id.pay_number);
        layPayNumber = findViewById(R.id.lay_pay_number);
        payMoney = (TextView) findViewById(R.id.pay_money);
        layPayMoney = findViewById(R.id.lay_pay_money);
        layPayTime = findViewById(R.id.lay_pay_time);
        myBankOrderNumber = (TextView) findViewById(R.id.myBankOrderNumber);
        myBankOrderNumber_layout = (LinearLayout) findViewById(R.id.myBankOrderNumber_layout);


        // The text size of the order number follows the screen width in pixels. For example, a
        // width of 1080 falls in the 980 to 1900 band and gets 16, and a width of 600 gets 14.
        // Widths of 450 or less keep the layout's size.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int resolution = dm.widthPixels;
        if (resolution > 1900) {
            orderNumber.setTextSize(17.0f);
        } else if (resolution > 980 && resolution <= 1900) {
            orderNumber.setTextSize(16.0f);
        } else if (resolution > 700 && resolution <= 980) {
            orderNumber.setTextSize(16.0f);
        } else if (resolution > 450 && resolution <= 700) {
            orderNumber.setTextSize(14.0f);
        }
        orderStatus = (TextView) findViewById(R.id.order_status);
        storeName = (TextView) findViewById(R.id.store_name);
        saleMoney = (TextView) findViewById(R.id.sale_money);

        payMethod = (TextView) findViewById(R.id.iv_qrcode_num);
        payMethodIcon = (ImageView) findViewById(R.id.pay_method_icon);
        payTerminal = (TextView) findViewById(R.id.pay_terminal);
        payTime = (TextView) findViewById(R.id.pay_time);
        createTime = (TextView) findViewById(R.id.create_time);
        returnMoney = (TextView) findViewById(R.id.return_money);
        orderMsg = (TextView) findViewById(R.id.order_msg);//备注内容
        //有关金额的

        twMerchantDiscount = (TextView) findViewById(R.id.tw_merchant_discount);
        twOtherOffers = (TextView) findViewById(R.id.tw_other_offers);
        twRealPay = (TextView) findViewById(R.id.tw_real_pay);
        twPadInAmount = (TextView) findViewById(R.id.tw_pad_in_amount);
        twpayChannel = (TextView) findViewById(R.id.pay_channel);
        twpayEnter = (TextView) findViewById(R.id.pay_enter);


        backBtn = (Button) findViewById(R.id.btn_back);
        TextView tWMoney = (TextView) findViewById(R.id.tw_money);
        editBtn = (Button) findViewById(R.id.btn_edit);
        LinearLayout ltBottom = (LinearLayout) findViewById(R.id.lt_bottom);
        ltMoneySum = (LinearLayout) findViewById(R.id.lt_money_sum);
        ltLayoutLkl = (LinearLayout) findViewById(R.id.lt_layout_lkl);


        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        tvOrderNumChannel = (TextView) findViewById(R.id.tv_order_num_channel);
        refreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        // The spinner starts before getRole, so setButtonForRefresh only disables the buttons at
        // this point. Their listener is attached once the first response stops the spinner.
        isRefresh(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRole(intent);
                getDetailMessage(orderNumberText);
            }
        });
        // Hidden until setContent sees status 2 or 4, so a click always has a loaded response for
        // getDate to read.
        printBtn.setVisibility(View.GONE);
        printBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The button is made unclickable at once, and the latch blocks a second print
                // while the first is being sent.
                printBtn.setClickable(false);
                if (clickStatus) {
                    clickStatus = false;

                    // After a completed order or an auto-printed receipt, the button reprints the
                    // receipt layout; otherwise it prints the deposit slip.
                    if (printBoolean){
                        getDate(false,true,responseJsonObject);

                    }else {
                        getDate(false,false,responseJsonObject);

                    }
                    printData();

                    // A background thread waits two seconds, clears the latch and then posts the
                    // re-enabling to the button, because a view may only change on the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);//暂停2秒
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
        // getRole must precede the first fetch: it creates orderDetailServices and sets
        // urlOrderDetail, which getDetailMessage uses.
        getRole(intent);
        //获取详情数据
        getDetailMessage(orderNumberText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the printer connection held from the last print.
        if (iprinter != null) {
            iprinter.disconnect();
        }
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new launch of this screen is reopened as a fresh activity and this one is closed, so
        // onCreate loads the order from the new extras.
        if (intent != null) {
            intent.getStringExtra("orderNumber");
            startActivity(intent);
            finish();
        }
    }


    /**
     * Fetch with the refresh flag off; after the first request this goes to the refresh endpoint.
     */
    private void getDetailMessage(String orderid) {//获取订单详情
        getDetailMessage(orderid, false);
    }

    /**
     * Picks the endpoint from clickNumber and isRefreshBool. Trace: the first call has count 0 and
     * uses the detail endpoint, and the count becomes 1. A later pull with the flag false uses
     * refreshOrderDepositDetail with both URLs. The thaw path passes true and so uses the detail
     * endpoint again. With no network, nothing is sent, the count does not grow and the spinner is
     * stopped.
     */
    private void getDetailMessage(String orderid, boolean isRefreshBool) {//获取订单详情
        // The string "null" is the stored-token default, the same sentinel getRole checks.
        String token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "null");
        if (!InternetUtils.isNetworkConnected(this)) {
            ConstraintUtils.showMessageCenter(this, "网络未连接");
            isRefresh(false);
        } else {
            if (clickNumber == 0) {
                orderDetailServices.getOrderDepositDetail(urlOrderDetail, orderid, token, handler);
            } else {
                if (isRefreshBool) {
                    orderDetailServices.getOrderDepositDetail(urlOrderDetail, orderid, token, handler);
                } else {
                    orderDetailServices.refreshOrderDepositDetail(urlOrderDetail, refreUrlOrderDetail, orderid, token, handler);
                }
            }
            clickNumber++;
        }
    }


    //打印数据
    private void printData() {
        // "null" is the default when no Bluetooth printer has been saved.
        String deviceAddress = AccountUtils.getInstance(context).getMySharedPreferences().getString("deviceAddress", "null");
        boolean open = mySharedPreferences1.getBoolean("isPrinterOpenCurrent", true);
        boolean backPrint = mySharedPreferences1.getBoolean("isBackPrinterOpenCurrent", true);
        // Device checks run in order: Sunmi, then M2, then PAX, then a saved Bluetooth address.
        // The first match wins, and the built-in printers check only the general print switch.
        if (StringUtils.isSunmi()) {//若是sunmi商米的机型
            if (open) {
                iprinter = SunmiPrinter.getInstance(context);
                printMethod(iprinter);
                clickStatus = true;
            } else {
                ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");
            }
        } else if (StringUtils.isM2()) {//若是M2的机型
            if (open) {
                iprinter = M2Printer.getInstance(context);
                printMethod(iprinter);
                clickStatus = true;
            } else {
                ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");
            }
        } else if (StringUtils.isPAX()) {//若是PAX的机型
            if (open){
                iprinter = BFPrinter.getInstance(context);//获取BFPrinter
                printMethod(iprinter);
                clickStatus = true;
            } else {
                ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");
            }
        } else if (!"null".equals(deviceAddress)) {//是否连接
            // For a Bluetooth printer, a receipt (printBoolean true) needs the refund-print
            // switch, and a deposit slip needs the general switch. For example, a receipt with the
            // refund switch off falls through to the warning even when the general switch is on.
            iprinter = BluetoothPrinter.getInstance(this, deviceAddress);//获取BluetoothPrinter
            if (printBoolean&&backPrint) {//开
                printMethod(iprinter);
                clickStatus = true;
            } else if (!printBoolean&&open) {
                printMethod(iprinter);
                clickStatus = true;
            } else {
                ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");
            }
        } else {
            // No built-in printer and no saved address: the user is sent to set one up.
            ConstraintUtils.showMessageCenter(context, "请到打印机界面设置打印机");
        }
    }

    /**
     * Sends the texts last built by getDate to the given printer. The first argument is the
     * inverse of printBoolean, and the footer is the refund-code text for receipts and the
     * thank-you text otherwise.
     */
    private void printMethod(Iprinter iprinter) {
        PrintingMethod printingMethod = new PrintingMethod(iprinter, context);
        printingMethod.printDetail(!printBoolean,note, titleText, titleSecText, contentText, moneyText, orderNumberStr, goldActUrl,printBoolean?"退款码":"谢谢惠顾");
    }

    /**
     * 显示订单详情
     */
    private void setContent() {
        // Each key is read only when present and non-null. A value of the wrong type throws, and
        // the catch below skips every field after it, so the views keep their earlier text.
        try {
            if (!responseJsonObject.isNull("goldActUrl")) {
                goldActUrl = responseJsonObject.getString("goldActUrl");
            }
            if (!responseJsonObject.isNull("id")) {
                orderId = responseJsonObject.getLong("id");
                // The action object from getRole needs the order id before its buttons can act on
                // this order.
                orderDetailAction.setOrderId(orderId);
            }
            if (!responseJsonObject.isNull("authNo")) {
                orderNumber.setText(responseJsonObject.getString("authNo"));
            }
            if (!responseJsonObject.isNull("note")) {
                orderMsg.setText(responseJsonObject.getString("note"));
            }
            if (!responseJsonObject.isNull("freezeAmount")) {
                orderAmountText = responseJsonObject.getString("freezeAmount");
                orderDetailAction.setOrderAmountText(orderAmountText);
                orderAmount.setText(orderAmountText);
            }

            if (!responseJsonObject.isNull("merchantDiscount")) {
                String merchantDiscount = StringUtils.doubleForText(responseJsonObject.getDouble("merchantDiscount"));
                twMerchantDiscount.setText(merchantDiscount);
            }
            if (!responseJsonObject.isNull("otherOffers")) {
                String otherOffers = StringUtils.doubleForText(responseJsonObject.getDouble("otherOffers"));
                twOtherOffers.setText(otherOffers);
            }

            if (!responseJsonObject.isNull("realPayAmount")) {
                String realPayAmount = responseJsonObject.getString("realPayAmount");
                payMoney.setText(realPayAmount);
                // The payment-amount row is shown only when the response carries an amount, and it
                // collapses otherwise; the pay-number and pay-time rows follow the same rule.
                layPayMoney.setVisibility(View.VISIBLE);
            } else
                layPayMoney.setVisibility(View.GONE);

            if (!responseJsonObject.isNull("paidInAmount")) {
                String paidInAmount = responseJsonObject.getString("paidInAmount");
                twPadInAmount.setText(paidInAmount);
            }
            if (!responseJsonObject.isNull("payChannelName")) {
                String payChannel = responseJsonObject.getString("payChannelName");
                twpayChannel.setText(payChannel);
                tvOrderNumChannel.setText(payChannel + "订单号");
            }
            if (!responseJsonObject.isNull("payTypeText")) {
                String payType = responseJsonObject.getString("payTypeText");
                twpayEnter.setText(payType);
            }
            if (!responseJsonObject.isNull("status")) {
                orderStatusText = responseJsonObject.getInt("status");
                // Maps status to a label and to whether printing is possible. Statuses 2 and 4
                // show the print button, and 1 and 3 hide it. Any other value leaves the label
                // from the previous render and keeps the button as it was.
                switch (orderStatusText) {
                    case 1:
                        statusText = "冻结中";
                        printBtn.setVisibility(View.GONE);
                        break;
                    case 2:
                        statusText = "冻结成功";
                        printBtn.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        statusText = "冻结失败";
                        printBtn.setVisibility(View.GONE);
                        break;
                    case 4:
                        statusText = "已完成";
                        printBtn.setVisibility(View.VISIBLE);
                        break;
                }
                orderStatus.setText(statusText);
                // Only status 2 enables the back button. Every other status sets its disabled
                // style, which undoes the enabling from isRefresh.
                if (orderStatusText == 2) {
                    backBtnSetClick();
                } else {
                    backBtnSet();
                }
                // A completed order prints as a receipt from now on.
                if (orderStatusText == 4) {
                    printBoolean = true;
                }
            }
            if (!responseJsonObject.isNull("payChannel")) {
                responseJsonObject.getInt("payChannel");
            }
            if (!responseJsonObject.isNull("storeName")) {
                String storeName1 = responseJsonObject.getString("storeName");
                storeName.setText(storeName1);
            }

            if (!responseJsonObject.isNull("realname")) {
                String realname = responseJsonObject.getString("realname");
                saleMoney.setText(realname);
            }
            if (!responseJsonObject.isNull("orderNumber")) {
                String orderNunber1 = responseJsonObject.getString("orderNumber");
                payNumber.setText(orderNunber1);
                layPayNumber.setVisibility(View.VISIBLE);
            } else
                layPayNumber.setVisibility(View.GONE);

            // Rebuilds the refund list. Each entry needs refundAmount and refundTime, while status
            // is optional and defaults to -1. If any entry fails, the inner catch drops the whole
            // list update and the rest of setContent still runs.
            if (!responseJsonObject.isNull("orderRefundInfoDto")) {
                JSONArray jsonArray = responseJsonObject.getJSONArray("orderRefundInfoDto");
                List<OrderBack> randomList = new ArrayList<>();
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        Integer status = -1;
                        if (obj.has("status")){
                            status = obj.getInt("status");
                        }
                        OrderBack map = new OrderBack(String.valueOf(obj.getDouble("refundAmount")), obj.getString("refundTime"), status);
                        randomList.add(map);
                    }
                    AccountAdapter accountAdapter = new AccountAdapter(context, randomList);
                    listView.setAdapter(accountAdapter);
                    // The list height is set to the sum of its rows, so every refund row is laid
                    // out at once.
                    this.setHeight(listView, accountAdapter);
                } catch (Exception e) {
                }

            }
            // Channel 10 disables the back button and pull-to-refresh and shows its own layout.
            // The tag 10 marks that layout for code that reads it later.
            if (!responseJsonObject.isNull("channel")) {
                if (responseJsonObject.getInt("channel") == 10) {
                    //拉卡拉类型
                    backBtnSet();
                    refreshLayout.setEnabled(false);
                    ltLayoutLkl.setVisibility(View.VISIBLE);
                    ltLayoutLkl.setTag(10);
                }
            }
            if (!responseJsonObject.isNull("channelText")) {
                String payTerminal1 = responseJsonObject.getString("channelText");
                payTerminal.setText(payTerminal1);
            }
            // The method label starts as typeText. Entries 0, 1, 3 and 5 then replace it with a
            // fixed name, while 2, 4 and 6 change only the icon. Entry 2 also disables the back
            // button and pull-to-refresh. For example, payEntry 4 keeps the server's typeText as
            // the label.
            if (!responseJsonObject.isNull("payEntry")) {
                if (!responseJsonObject.isNull("typeText")) {
                    methodText = responseJsonObject.getString("typeText");
                }
                int payType = responseJsonObject.getInt("payEntry");
                if (payType == 0) {
                    payMethodIcon.setImageResource(R.mipmap.icon_wechat);
                    methodText = "微信";
                } else if (payType == 1) {
                    payMethodIcon.setImageResource(R.mipmap.icon_zhifubao);
                    methodText = "支付宝";
                } else if (payType == 2) {
                    payMethodIcon.setImageResource(R.mipmap.icon_bank_card_red);
                    backBtnSet();
                    refreshLayout.setEnabled(false);
                } else if (payType == 3) {
                    payMethodIcon.setImageResource(R.mipmap.icon_wing_pay);
                    methodText = "翼支付";
                } else if (payType == 4) {
                    payMethodIcon.setImageResource(R.mipmap.icon_consumption_stage_little);
                } else if (payType == 5) {
                    payMethodIcon.setImageResource(R.mipmap.icon_unionpay_little);
                    methodText = "云闪付";
                } else if (payType == 6) {
                    payMethodIcon.setImageResource(R.mipmap.icon_member_card_small);
                }
                payMethod.setText(methodText);
            }
            if (!responseJsonObject.isNull("payTime")) {
                long pay_time = responseJsonObject.getLong("payTime");
                String time = StringUtils.getTimeForString(pay_time);
                payTime.setText(time);
                layPayTime.setVisibility(View.VISIBLE);
            } else
                layPayTime.setVisibility(View.GONE);
            if (!responseJsonObject.isNull("freezeTime")) {
                long update_time = responseJsonObject.getLong("freezeTime");
                String time = StringUtils.getTimeForString(update_time);
                createTime.setText(time);
            }
            if (!responseJsonObject.isNull("thawAmount")) {
                String thawAmount = responseJsonObject.getString("thawAmount");
                returnMoney.setText(thawAmount);
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Builds each row through the adapter and measures it with unspecified size, then adds up the
     * heights. For example, three rows of 120px give a 360px list with the width matching its
     * parent.
     */
    public void setHeight(ListView lv, AccountAdapter adapter) {
        int len = adapter.getCount();//listview的条目数
        int height = 0;
        for (int i = 0; i < len; i++) {
            View view = adapter.getView(i, null, lv);
            view.measure(0, 0);
            height += view.getMeasuredHeight();
        }
        // Takes the params from the listView field, which is the same list that setContent passes
        // in.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        lv.setLayoutParams(params);
    }

    /**
     * Disabled look for the back button, centered in its LinearLayout parent. The cast requires
     * that parent type.
     */
    private void backBtnSet() {
        if (backBtn != null) {
            backBtn.setBackgroundResource(R.drawable.button_click);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backBtn.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            backBtn.setGravity(Gravity.CENTER);
            backBtn.setLayoutParams(layoutParams);
            backBtn.setEnabled(false);
        }
    }

    /**
     * Enabled look, used only for status 2.
     */
    private void backBtnSetClick() {
        if (backBtn != null) {
            backBtn.setBackgroundResource(R.drawable.button_can_click);
            backBtn.setEnabled(true);
        }
    }

    /**
     * Reads the role and token. It rebuilds the service on every call, then either sends the user
     * to login or sets the role's URLs and builds the click action. Because refresh calls it
     * again, the action object is replaced each time and gets its order id from the next
     * setContent.
     */
    private void getRole(Intent intent) {
        role = mySharedPreferences.getInt("type", -1);
        String token = mySharedPreferences.getString("token", "null");
        orderDetailServices = new OrderDetailServices(context, orderMsg);
        // A missing role (-1) or the token sentinel means the session has ended, so the screen is
        // closed and the login screen is opened.
        if (role == -1 || "null".equals(token)) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            ConstraintUtils.showMessageCenter(this, "登陆过期，请重新登陆");
            startActivity(loginIntent);
            finish();
        } else if (role == 0) {//商户
            urlEdit = urlBase + "/app/authorization/saveOrderNote";
            urlBackMoney = urlBase + "/app/authorization/pay";
            urlOrderDetail = urlBase + "/scqurey/order/app/info";
            refreUrlOrderDetail = urlBase + "/order/app/order-refresh";
            // The amount passed in is whatever the last render left in orderAmountText, which is
            // null before the first response; setContent later supplies the current value.
            orderDetailAction = new OrderDetailDepositAction(context, orderStatus, backBtn, editBtn, urlBackMoney, urlEdit, intent, orderMsg, handler, orderAmountText, orderDetailServices, returnMoney, ltLayoutLkl, orderAmount, ltMoneySum);
            setButtonForRefresh(backBtn);
            setButtonForRefresh(editBtn);
        } else if (role == 1) {//店长
            urlBackMoney = urlBase + "/app/authorization/store-pay";
            urlEdit = urlBase + "/app/authorization/saveOrderNote";
            refreUrlOrderDetail = urlBase + "/order/app/store-order-refresh";
            urlOrderDetail = urlBase + "/scqurey/order/app/store-info";
            orderDetailAction = new OrderDetailDepositAction(context, orderStatus, backBtn, editBtn, urlBackMoney, urlEdit, intent, orderMsg, handler, orderAmountText, orderDetailServices, returnMoney, ltLayoutLkl, orderAmount, ltMoneySum);
            setButtonForRefresh(backBtn);
            setButtonForRefresh(editBtn);
        } else {//店员
            urlBackMoney = urlBase + "/app/authorization/clerk-pay";
            urlEdit = urlBase + "/app/authorization/saveOrderNote";
            urlOrderDetail = urlBase + "/scqurey/order/app/clerk-info";
            refreUrlOrderDetail = urlBase + "/order/app/clerk-order-refresh";
            backBtn.setVisibility(View.GONE);
            orderDetailAction = new OrderDetailDepositAction(context, orderStatus, editBtn, urlEdit, intent, orderMsg, orderDetailServices, returnMoney, ltLayoutLkl, orderAmount, ltMoneySum);
            setButtonForRefresh(editBtn);
        }
    }

    /**
     * While the spinner runs, the button only gets disabled. Once it stops, the button is enabled
     * and gets the current action object as its listener, so clicks always use the newest action.
     */
    private void setButtonForRefresh(Button button) {
        if (refreshLayout.isRefreshing()) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
            button.setOnClickListener(orderDetailAction);
        }
    }

    /**
     * Every spinner change also updates both buttons, so they are never clickable during a load.
     */
    private void isRefresh(Boolean isBoo) {
        if (isBoo) {
            refreshLayout.setRefreshing(true);
        } else {
            refreshLayout.setRefreshing(false);
        }
        setButtonForRefresh(backBtn);
        setButtonForRefresh(editBtn);
    }

    /**
     * Builds the slip text from jsonObject. With receiptOrMandate true it builds a receipt headed
     * by the order number, with freeze time, pay time, method, frozen and thawed amounts, and the
     * paid amount on its own line. Otherwise it builds a deposit slip headed by the authorization
     * number, with the frozen amount on its own line. isBackMoney is not read.
     */
    private void getDate(boolean isBackMoney, boolean receiptOrMandate, JSONObject jsonObject) {

        if (receiptOrMandate) {
            titleStr = "*********   收款小票  *********\n\n";
        } else {
            titleStr = "*********   押金小票  *********\n\n";
        }

        try {
            // If no merchant name is stored, the title falls back to the store name from the
            // order, and a missing store name falls back to the stored sentinel.
            String merchantNameTitle = MyInfoUtils.getInstance(OrderDetailDepositActivity.this).getMySharedPreferences().getString("merchantName", "null");
            String storeNameText = "";//门店
            if (!jsonObject.isNull("storeName")) {
                storeNameText = jsonObject.getString("storeName");
            } else {
                storeNameText = merchantNameTitle;
            }
            if (merchantNameTitle.equals("null")) {
                titleText = "\r\n" + storeNameText + " \n\n";
            } else {
                titleText = "\r\n" + merchantNameTitle + " \n\n";
            }
            contentText = "" + titleStr;
            String realName = "";
            if (!jsonObject.isNull("realname")) {
                realName = jsonObject.getString("realname");
            }
            String freezeTime = "";
            if (!jsonObject.isNull("freezeTime")) {
                freezeTime = StringUtils.getTimeForString(jsonObject.getLong("freezeTime"));
            }
            String payTime = "";
            if (!jsonObject.isNull("payTime")) {
                payTime = StringUtils.getTimeForString(jsonObject.getLong("payTime"));
            }
            // Amounts missing from the JSON print as 0.0. Values are added as doubles, so 100
            // prints as "100.0" and 12.5 as "12.5".
            double freezeAmount = 0.0;
            if (!jsonObject.isNull("freezeAmount")) {
                freezeAmount = jsonObject.getDouble("freezeAmount");
            }
            double frozenAmount = 0.0;
            if (!jsonObject.isNull("thawAmount")) {
                frozenAmount = jsonObject.getDouble("thawAmount");
            }
            double realPay = 0.0;
            if (!jsonObject.isNull("sumRefundAmount")) {
                jsonObject.getDouble("sumRefundAmount");
            }
            if (!jsonObject.isNull("realPayAmount")) {
                realPay=jsonObject.getDouble("realPayAmount");
            }

            String refundTime ="-";

            // Refund time is taken from the last refund entry, and it stays "-" when the list is
            // missing or empty.
            if (!jsonObject.isNull("orderRefundInfoDto")) {
                JSONArray jsonArray = jsonObject.getJSONArray("orderRefundInfoDto");
                if (jsonArray != null && jsonArray.length() > 0) {
                    refundTime = jsonArray.getJSONObject(jsonArray.length() - 1).getString("refundTime");
                }
            }
            double discountAmount = 0.0;
            if (!jsonObject.isNull("discountAmount")) {
                discountAmount = jsonObject.getDouble("discountAmount");
            }
            if (!jsonObject.isNull("note")) {
                note = jsonObject.getString("note");
            }
            if (!responseJsonObject.isNull("channelText")) {
                 responseJsonObject.getString("channelText");
            }
            // getString throws when authNo is missing. The catch then skips the body, leaving
            // contentText as the heading only and moneyText from the previous call.
            String merchant = orderNumberStr = jsonObject.getString("authNo");
            if (receiptOrMandate){//收款
                // In receipt mode the printed number becomes the order number, replacing the
                // authorization number just stored.
                String orderNumber = orderNumberStr = jsonObject.getString("orderNumber");
                contentText = contentText+"订单编号：\r\n "+orderNumber+"\r\n";
                contentText = contentText+"冻结时间："+freezeTime+"\r\n";
                contentText = contentText+"支付时间："+payTime+"\r\n";
                contentText = contentText+"支付方式："+methodText+"\r\n";
                contentText = contentText+"冻结金额："+freezeAmount+"\r\n";
                contentText = contentText+"解冻金额："+frozenAmount+"\r\n";
                //付款金额
                contentText = contentText+"支付金额："+"\r\n";
                moneyText = "" +
                        "　  　　　RMB："+realPay+"\n\n";
            }else {
                contentText = contentText+"授权编号：\r\n "+merchant+"\r\n";
                contentText = contentText+"冻结时间："+freezeTime+"\r\n";
                contentText = contentText+"支付方式："+methodText+"\r\n";
                contentText = contentText+"冻结金额："+"\r\n";
                moneyText = "" +
                        "　  　　　RMB："+freezeAmount+"\n\n";
            }


        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for the tracing agent before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override wraps the super call in begin and end tracing hooks so the agent
        // can time the step.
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
        // Tells the agent's state monitor that this screen is visible; onStop reports that it has
        // stopped.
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
