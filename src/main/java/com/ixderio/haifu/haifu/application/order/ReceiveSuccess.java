/*
 * Shows the result screen after a payment or a deposit freeze succeeds, and prints a receipt for
 * it. onCreate reads the "isDeposit" flag and a stored custom receipt line, and relabels the
 * fields for deposits. innitLayout then parses the "response" extra's "data" object into the
 * views, builds the receipt text with getDate and calls printData right away. printData picks a
 * printer by device type or by a saved Bluetooth address, and prints through printMethod only when
 * the saved store name matches the order's storeName and the print switch is on. The print button
 * repeats getDate then printData with a reprint title, and onDestroy disconnects whichever printer
 * was chosen.
 */
package com.ixderio.haifu.haifu.application.order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.bluetoothandprint.PrintDataOrderDetailService;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.application.printer.BFPrinter;
import com.ixderio.haifu.haifu.application.printer.BluetoothPrinter;
import com.ixderio.haifu.haifu.application.printer.Iprinter;
import com.ixderio.haifu.haifu.application.printer.M2Printer;
import com.ixderio.haifu.haifu.application.printer.PrintingMethod;
import com.ixderio.haifu.haifu.application.printer.SunmiPrinter;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.ui.FixToolbar;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收款成功的界面
 *
 */
@NBSInstrumented
public class ReceiveSuccess extends BasicActivity {
    /**
     * Trace unit slot for the tracing instrumentation the class is annotated with; nothing in this
     * class reads it.
     */
    public NBSTraceUnit _nbs_trace;
    private Button okBtn, btnFuncotion;
    private FixToolbar toolbar;
    /**
     * The five result views filled by innitLayout from the data object: amount, method, order or
     * authorization number, status and time.
     */
    private TextView countMoney, payMethod, orderNumber, payStatus, payTime;
    private Context context;
    /**
     * Printer picked by printData, kept in a field so onDestroy can disconnect it; stays null when
     * printData never reaches a device branch that assigns it.
     */
    private Iprinter iprinter;
    /**
     * titleStr is the receipt banner, set before each getDate call; moneyText, orderNumberStr and
     * goldActUrl are filled by getDate and handed to printDetail; timeStr is the formatted time
     * from innitLayout; methodText is the method label printed on deposit receipts.
     */
    private String moneyText, orderNumberStr, timeStr, titleStr, goldActUrl, methodText;
    /**
     * titleText (header name) and contentText (body lines) are rebuilt from scratch by getDate on
     * every call, so a reprint does not append to the previous receipt.
     */
    private String titleText, contentText, endText;
    private Boolean clickStatus = true;

    /**
     * The "data" object of the response; it stays null if parsing fails before it is assigned, and
     * then printData and getDate both return at once.
     */
    private JSONObject dataObject;
    /**
     * note starts empty and getDate overwrites it only when the data carries one;
     * printStringYourself is the custom line saved under PRINT_STRING, read once in onCreate.
     */
    private String note = "", printStringYourself;

    private boolean prinstatusNow = false;
    //新加字串精簡版小票title
    private String titleSecText = "";
    //是否為押金打印
    private boolean isDeposit = false;

    /**
     * isDeposit and the custom print string must both be loaded before innitLayout runs, because
     * that method picks JSON keys and labels by the flag and triggers the first getDate, which
     * reads the custom string.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_success);

        //打印小票寫入自訂內容
        printStringYourself = MyInfoUtils
                .getInstance(ReceiveSuccess.this).getMySharedPreferences().getString("PRINT_STRING", "");

        //接受消息
        Intent intent = getIntent();
        //拿到參數
        isDeposit = intent.getBooleanExtra("isDeposit", false);

        //是否為押金
        if (isDeposit) {
            //押金成功
            ((Button) findViewById(R.id.receive_success_image)).setText("冻结成功");
            //圆形的总金额
            ((TextView) findViewById(R.id.text_total)).setText("冻结金额");
            //流水号
            ((TextView) findViewById(R.id.text_order)).setText("授权编号");
            //時間變成押金時間
            ((TextView) findViewById(R.id.text_time)).setText("冻结时间");
        }

        // Set before innitLayout because the drawables and the printer lookups there use this
        // context.
        context = this;
        toolbar = (FixToolbar) findViewById(R.id.toolbar_back_w);
        if (toolbar != null) {
            toolbar.setTitle("");// 重置toolbar的标题
            setSupportActionBar(toolbar);// 修改toolbar样式使用方法
            // The back arrow only closes the screen; it does not print or reprint.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // innitLayout both fills the views and starts the first print, so the receipt comes out as
        // soon as the screen opens.
        innitLayout(getIntent());
        // Marks the end of creation for the tracing instrumentation, after the first print has
        // been started.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Binds the views, sizes the order number for the screen, fills the views from the "response"
     * extra, then prints once and wires the OK and print buttons.
     */
    private void innitLayout(Intent it) {

        countMoney = (TextView) findViewById(R.id.result_total);
        payMethod = (TextView) findViewById(R.id.result_method);
        orderNumber = (TextView) findViewById(R.id.result_order);
        payStatus = (TextView) findViewById(R.id.result_status);
        payTime = (TextView) findViewById(R.id.result_time);
        okBtn = (Button) findViewById(R.id.button_qure);
        btnFuncotion = (Button) findViewById(R.id.btn_funcotion);
        // The print button starts visible; for deposits, statuses 1 and 3 hide it again below.
        btnFuncotion.setVisibility(View.VISIBLE);
        btnFuncotion.setText("打印");
        //接受消息
        Intent intent = it;
        //拿到參數
        String message = intent.getStringExtra("response");

        //按屏幕宽度调整订单号字号
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Picks the order-number size in sp by pixel width: a 1080-pixel screen falls in 981 to
        // 1900 and gets 17, a 720-pixel one gets 16; widths of 450 or less keep the layout's size.
        int windowWidth = dm.widthPixels;
        if (windowWidth > 1900) {
            orderNumber.setTextSize(18);
        } else if (windowWidth > 980 && windowWidth <= 1900) {
            orderNumber.setTextSize(17);
        } else if (windowWidth > 700 && windowWidth <= 980) {
            orderNumber.setTextSize(16);
        } else if (windowWidth > 450 && windowWidth <= 700) {
            orderNumber.setTextSize(14);
        }

        try {
            // Keys read with getString, getInt or getLong are required; a missing one throws,
            // which skips the rest of this block, including the automatic print, while the button
            // listeners below are still attached.
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(message);
            dataObject = jsonObj.getJSONObject("data");

            // Each icon gets bounds from its minimum size because setCompoundDrawables, unlike the
            // WithIntrinsicBounds variant, draws a drawable with the bounds already set on it.
            Drawable drawableWeth = ContextCompat.getDrawable(context, R.mipmap.icon_wechat);
            drawableWeth.setBounds(0, 0, drawableWeth.getMinimumWidth(), drawableWeth.getMinimumHeight());
            Drawable drawableAl = ContextCompat.getDrawable(context, R.mipmap.icon_zhifubao);
            drawableAl.setBounds(0, 0, drawableAl.getMinimumWidth(), drawableAl.getMinimumHeight());
            Drawable drawableWing = ContextCompat.getDrawable(context, R.mipmap.icon_wing_pay);
            drawableWing.setBounds(0, 0, drawableWing.getMinimumWidth(), drawableWing.getMinimumHeight());
            Drawable drawableBank = ContextCompat.getDrawable(context, R.mipmap.icon_bank_card_red);
            drawableBank.setBounds(0, 0, drawableBank.getMinimumWidth(), drawableBank.getMinimumHeight());
            Drawable drawableUnionPay = ContextCompat.getDrawable(context, R.mipmap.icon_unionpay_little);
            drawableUnionPay.setBounds(0, 0, drawableUnionPay.getMinimumWidth(), drawableUnionPay.getMinimumHeight());
            Drawable drawableConsumptionStage = ContextCompat.getDrawable(context, R.mipmap.icon_consumption_stage_little);
            drawableConsumptionStage.setBounds(0, 0, drawableConsumptionStage.getMinimumWidth(), drawableConsumptionStage.getMinimumHeight());
            Drawable drawableMemberCard = ContextCompat.getDrawable(context, R.mipmap.icon_member_card_small);
            drawableMemberCard.setBounds(0, 0, drawableMemberCard.getMinimumWidth(), drawableMemberCard.getMinimumHeight());


            //是否為押金
            if (isDeposit) {
                //押金的金額、編號與狀態
                countMoney.setText(dataObject.getString("freezeAmount"));
                // Deposits show freezeAmount and authNo in place of the order amount and number.
                orderNumber.setText(dataObject.getString("authNo"));

                String freezeStatus = "";

                // Status 2 (frozen) and 4 (completed) keep the print button; 1 (freezing) and 3
                // (failed) hide it; any other value leaves the status text empty and the button as
                // it was.
                switch (dataObject.getInt("status")) {
                    case 1:
                        freezeStatus = "冻结中";
                        btnFuncotion.setVisibility(View.GONE);
                        break;
                    case 2:
                        freezeStatus = "冻结成功";
                        btnFuncotion.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        freezeStatus = "冻结失败";
                        btnFuncotion.setVisibility(View.GONE);
                        break;
                    case 4:
                        freezeStatus = "已完成";
                        btnFuncotion.setVisibility(View.VISIBLE);
                        break;

                }
                payStatus.setText(freezeStatus);

                // payEntry picks the icon: 0 WeChat, 1 Alipay, 2 bank card, 3 icon_wing_pay, 4
                // consumption stage, 5 UnionPay, 6 member card; only 0, 1 and 5 also set the label
                // and methodText, so the other codes rely on typeText below for them.
                if (dataObject.getInt("payEntry") == 0) {
                    payMethod.setCompoundDrawables(drawableWeth, null, null, null);
                    methodText = "微信";
                    payMethod.setText("微信");

                } else if (dataObject.getInt("payEntry") == 1) {
                    payMethod.setCompoundDrawables(drawableAl, null, null, null);
                    methodText = "支付宝";
                    payMethod.setText("支付宝");

                } else if (dataObject.getInt("payEntry") == 3) {
                    payMethod.setCompoundDrawables(drawableWing, null, null, null);

                } else if (dataObject.getInt("payEntry") == 2) {
                    payMethod.setCompoundDrawables(drawableBank, null, null, null);

                } else if (dataObject.getInt("payEntry") == 5) {
                    payMethod.setCompoundDrawables(drawableUnionPay, null, null, null);
                    methodText = "云闪付";
                    payMethod.setText("云闪付");

                } else if (dataObject.getInt("payEntry") == 4) {
                    payMethod.setCompoundDrawables(drawableConsumptionStage, null, null, null);

                } else if (dataObject.getInt("payEntry") == 6) {
                    payMethod.setCompoundDrawables(drawableMemberCard, null, null, null);

                }
            } else {
                //不同的金額
                countMoney.setText(dataObject.getString("orderAmount"));
                // Payment results need orderAmount, orderNumber and statusText; here the type code
                // chooses only the icon, and the label comes from typeText.
                orderNumber.setText(dataObject.getString("orderNumber"));
                payStatus.setText(dataObject.getString("statusText"));

                // Same code-to-icon mapping as payEntry for deposits; a code outside 0 to 6 leaves
                // the view with no icon set.
                if (dataObject.getInt("type") == 0) {
                    payMethod.setCompoundDrawables(drawableWeth, null, null, null);
                } else if (dataObject.getInt("type") == 1) {
                    payMethod.setCompoundDrawables(drawableAl, null, null, null);
                } else if (dataObject.getInt("type") == 3) {
                    payMethod.setCompoundDrawables(drawableWing, null, null, null);
                } else if (dataObject.getInt("type") == 2) {
                    payMethod.setCompoundDrawables(drawableBank, null, null, null);
                } else if (dataObject.getInt("type") == 5) {
                    payMethod.setCompoundDrawables(drawableUnionPay, null, null, null);
                } else if (dataObject.getInt("type") == 4) {
                    payMethod.setCompoundDrawables(drawableConsumptionStage, null, null, null);
                } else if (dataObject.getInt("type") == 6) {
                    payMethod.setCompoundDrawables(drawableMemberCard, null, null, null);
                }
            }


            // A server-supplied label replaces the text set above and methodText, but it does
            // not change the icon.
            if (!dataObject.isNull("typeText")) {
                //有支付方式文字時以其為準
                String type = dataObject.getString("typeText");
                payMethod.setText(type);
                methodText = type;
            }
            //是否為押金
            long timeStamp ;
            // Deposits read freezeTime and payments read payTime; both are required here, so a
            // missing key throws and skips the print.
            if (isDeposit) {
                //押金時間
                timeStamp = dataObject.getLong("freezeTime");
            } else {
                //支付時間
                timeStamp = dataObject.getLong("payTime");
            }
            // format on a Long treats it as epoch milliseconds in the device time zone; for
            // example 0 shows as 1970-01-01 08:00:00 on a UTC+8 device. timeStr is also printed as
            // the payment time in getDate.
            timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timeStamp);
            payTime.setText(timeStr);

            //封装打印内容..........
            if (isDeposit) {
                //押金
                titleStr = "*********  押金小票   *********\n\n";
            } else {
                // Title for the automatic first print; the print button uses a reprint title for
                // payments instead.
                titleStr = "*********  付款凭证   *********\n\n";
            }
            // titleStr must be set before this call, because getDate starts contentText with it,
            // and getDate must run before printData, because printMethod sends the fields it
            // fills.
            getDate(dataObject);
            //开始打印
            printData();

        } catch (JSONException e1) {
            // On a parse failure only the trace is printed; the views keep whatever was set before
            // the failing key.
            e1.printStackTrace();
        }

        // Closes this screen without printing, returning to the activity below it in the back
        // stack.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(context, MainActivity.class);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Reprints the receipt; the button is made unclickable at once and re-enabled two seconds
        // later so repeated taps do not queue several prints.
        btnFuncotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //防止重复点击
                btnFuncotion.setClickable(false);

                if (isDeposit) {
                    //押金
                    titleStr = "*********  押金小票   *********\n\n";
                } else {
                    // Payments get a "reprint" banner on manual prints; deposits keep the same
                    // banner as the first print.
                    titleStr = "*******  付款凭证(补打)  *******\n\n";
                }

                //封装打印内容
                getDate(dataObject);
                //开始打印
                printData();
                // The wait runs off the main thread so the screen stays responsive, and the
                // re-enable goes through post because views must be changed on the main thread; if
                // the sleep is interrupted the button stays disabled.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            clickStatus = true;
                            btnFuncotion.post(new Runnable() {
                                @Override
                                public void run() {
                                    btnFuncotion.setClickable(true);
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    //开始打印
    private void printData() {
        // Nothing to print when the response could not be parsed.
        if (dataObject == null) {
            return;
        }
        //得到偏好存储的打印机信息
        SharedPreferences xmlPrinter = AccountUtils.getInstance(context).getMySharedPreferences();
        SharedPreferences xmlAccount = MyInfoUtils.getInstance(this).getMySharedPreferences();
        // Printer settings live in the AccountUtils store and account details in the MyInfoUtils
        // store; the string "null" is the default meaning no Bluetooth address was saved.
        String printer = AccountUtils.getInstance(context).getMySharedPreferences().getString("deviceAddress", "null");

        // The print switch counts as on unless it was explicitly saved as off.
        boolean printStatus = xmlPrinter.getBoolean("isPrinterOpenCurrent", true);


        // The name compared with the order falls back from storeName to merchantName, then to "未知"
        // when neither is saved.
        String storeName = xmlAccount.getString("storeName", null);
        if (storeName == null) {
            storeName = xmlAccount.getString("merchantName", "未知");
        }


        // Branches are tried in order Sunmi, M2, PAX, then saved Bluetooth address, and only the
        // first match runs; in each, printing happens only when the data has a storeName equal to
        // the saved name, otherwise nothing is printed and no message is shown.
        if (StringUtils.isSunmi()) {
            try {
                if (!dataObject.isNull("storeName")) {
                    if (storeName.equals(dataObject.getString("storeName"))) {
                        if (printStatus) {
                            iprinter = SunmiPrinter.getInstance(context);
                            printMethod(iprinter);
                            clickStatus = true;
                        } else {
                            ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");
                        }
                    }
                }
            } catch (JSONException e) {
            }
        } else if (StringUtils.isM2()) {
            try {
                if (!dataObject.isNull("storeName")) {
                    if (storeName.equals(dataObject.getString("storeName"))) {
                        if (printStatus) {
                            iprinter = M2Printer.getInstance(context);
                            printMethod(iprinter);
                            clickStatus = true;
                        } else {
                            ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");
                        }
                    }
                }
            } catch (JSONException e) {
            }
        } else if (StringUtils.isPAX()) {
            try {
                if (!dataObject.isNull("storeName")) {
                    if (storeName.equals(dataObject.getString("storeName"))) {
                        if (printStatus) {
                            // PAX devices print through BFPrinter.
                            iprinter = BFPrinter.getInstance(context);
                            printMethod(iprinter);
                            clickStatus = true;
                        } else {
                            ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");
                        }
                    }
                }
            } catch (JSONException e) {
            }
        } else if (!"null".equals(printer)) {
            PrintDataOrderDetailService printService = new PrintDataOrderDetailService(this, printer);
            // The Bluetooth printer is assigned before the store-name check, so onDestroy
            // disconnects it even when nothing was printed.
            iprinter = BluetoothPrinter.getInstance(this, printer);
            try {
                if (!dataObject.isNull("storeName")) {
                    if (storeName.equals(dataObject.getString("storeName"))) {
                        if (printStatus) {
                            // Only the Bluetooth path shows a "printing" notice before sending.
                            ConstraintUtils.showMessageCenter(context, "正在打印");
                            printMethod(iprinter);
                            clickStatus = true;
                        } else {
                            ConstraintUtils.showMessageCenter(context, "打印开关未打开，请打开打印机");
                        }
                    }
                }
            } catch (JSONException e) {
            }
        } else {
            // Reached when the device has no built-in printer and no Bluetooth address is saved.
            ConstraintUtils.showMessageCenter(context, "请到打印机界面设置打印机");
        }

    }

    //封装打印内容
    private void getDate(JSONObject dataObject) {
        // Fills titleText, titleSecText, contentText, moneyText and orderNumberStr for
        // printMethod; optional keys fall back to preferences or defaults, and only a few keys are
        // required.
        if (dataObject == null) {
            return;
        }

        String account;
        // storeName first holds the header name: merchantName from preferences, replaced by the
        // data's merchantName; it is then reused for the store line, so without a storeName in the
        // data that line repeats the merchant name.
        String storeName = MyInfoUtils
                .getInstance(ReceiveSuccess.this).getMySharedPreferences().getString("merchantName", "null");
        try {
            if (!dataObject.isNull("merchantName")) {
                storeName = dataObject.getString("merchantName");
            }
            titleText = "\r\n" + storeName + "\n\n";

            //自訂內容
            titleSecText = TextUtils.isEmpty(printStringYourself) ? "" : printStringYourself + "\n\n";
            // Restarting contentText from titleStr is what keeps repeated calls from piling up
            // body lines.
            contentText = titleStr;

            if (!dataObject.isNull("storeName")) {
                storeName = dataObject.getString("storeName");
            }

            // The cashier comes from the saved "realname" and is replaced by the data's realname
            // when present.
            account = MyInfoUtils
                    .getInstance(ReceiveSuccess.this).getMySharedPreferences().getString("realname", "null");
            if (!dataObject.isNull("realname")) {
                account = dataObject.getString("realname");
            }

            String typeText = "";
            if (!dataObject.isNull("typeText")) {
                typeText = dataObject.getString("typeText");
            }

            String statusText = "";
            if (!dataObject.isNull("statusText")) {
                statusText = dataObject.getString("statusText");
            }
            if (!dataObject.isNull("note")) {
                note = dataObject.getString("note");
            }
            // Optional amounts default to 0 and are printed as doubles, so 10 appears as "10.0"
            // and 12.5 as "12.5".
            double realPayAmount = 0;
            if (!dataObject.isNull("realPayAmount")) {
                realPayAmount = dataObject.getDouble("realPayAmount");
            }
            double discountAmount = 0;
            if (!dataObject.isNull("discountAmount")) {
                discountAmount = dataObject.getDouble("discountAmount");
            }
            String channelText = "";
            if (!dataObject.isNull("channelText")) {
                channelText = dataObject.getString("channelText");
            }
            String memberMobile = "";
            if (!dataObject.isNull("memberMobile")) {
                // The phone number is masked by StringUtils before printing; a non-empty result
                // turns on the member lines below.
                memberMobile = StringUtils.setPhoneDesensitization(dataObject.getString("memberMobile"));
            }
            double score = 0;
            if (!dataObject.isNull("score")) {
                score = dataObject.getDouble("score");
            }
            double availableScore = 0;
            if (!dataObject.isNull("availableScore")) {
                availableScore = dataObject.getDouble("availableScore");
            }
            // Reset on each call so a reprint never reuses an old number; deposits replace it with
            // authNo below.
            orderNumberStr = null;
            if (!dataObject.isNull("orderNumber")) {
                orderNumberStr = dataObject.getString("orderNumber");
            }
            // goldActUrl is overwritten only when present, so it otherwise keeps the value from an
            // earlier call.
            if (!dataObject.isNull("goldActUrl")) {
                goldActUrl = dataObject.getString("goldActUrl");
            }

            //押金時間
            String freezeTime = "";
            if (!dataObject.isNull("freezeTime")) {
                // The deposit time is formatted by StringUtils.getTimeForString, separately from
                // timeStr.
                freezeTime = StringUtils.getTimeForString(dataObject.getLong("freezeTime"));
            }

            double freezeAmount = 0;
            if (!dataObject.isNull("freezeAmount")) {
                freezeAmount = dataObject.getDouble("freezeAmount");
            }

            // Deposits require authNo and storeName here; a missing one throws and ends getDate
            // before any body lines are added. The header uses the store name rather than the
            // merchant name.
            if (isDeposit) {
                orderNumberStr = dataObject.getString("authNo");
                titleText = "\r\n" + dataObject.getString("storeName") + "\n\n";
                //押金不打印自訂內容
                titleSecText = "";
            }


            // Deposit receipts carry only the authorization number, freeze time, method and frozen
            // amount.
            if (isDeposit) {
                //是押金就不用打印這些東西
                contentText += "授权编号：\r\n " + orderNumberStr + "\r\n";
                contentText += "冻结时间：" + freezeTime + "\r\n";
                contentText += "支付方式：" + methodText + "\r\n";

                contentText += "冻结金额：" + "\r\n";
                // The leading ideographic spaces indent the amount line on the receipt.
                moneyText = "\u3000  \u3000\u3000\u3000RMB：" + freezeAmount + "\n\n";
            } else {

                // Payment receipts list store, cashier, order, method, status, platform, time and
                // amounts, in this order.
                contentText += "门 店 名：" + storeName + "\r\n";

                contentText += "收 银 员："
                        + account
                        + "\r\n";
                contentText += "订单编号：\r\n "
                        + orderNumberStr + "\r\n";
                contentText += "支付方式：" + typeText + "\r\n";
                contentText += "支付状态：" + statusText + "\r\n";
                contentText += "支付平台：" + channelText + "\r\n";
                contentText += "支付时间：" + timeStr + "\r\n";
                // orderAmount is required on this path; a missing one throws and leaves the body
                // unfinished.
                String orderAmount = dataObject.getString("orderAmount");

                contentText += "订单金额：" + orderAmount + "\r\n";
                contentText += "优惠金额：" + discountAmount + "\r\n";
                // Member phone and score lines appear only when the data has a member mobile
                // number.
                if (!TextUtils.isEmpty(memberMobile)) {
                    contentText += "顾客手机号：" + memberMobile + "\r\n";
                    contentText += "本次积分：" + score + "\r\n";
                    contentText += "可用积分：" + availableScore + "\r\n";
                }
                contentText += "顾客实付：" + "\r\n";
                moneyText = "\u3000  \u3000\u3000\u3000RMB：" + realPayAmount + "\n\n";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the prepared parts to PrintingMethod.printDetail; deposits pass "谢谢惠顾" as the last
     * argument and payments pass null.
     */
    private void printMethod(Iprinter iprinter) {
        PrintingMethod print = new PrintingMethod(iprinter, context);
        if (isDeposit) {
            print.printDetail(true, this.note, titleText, titleSecText, contentText, moneyText, orderNumberStr, goldActUrl, "谢谢惠顾");
        } else {
            print.printDetail(true, this.note, titleText, titleSecText, contentText, moneyText, orderNumberStr, goldActUrl, null);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the printer picked by printData, if any was picked.
        if (iprinter != null) {
            iprinter.disconnect();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the tracing instrumentation before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);

    }



    @Override
    protected void onRestart() {
        // Restart, resume, start and stop are wrapped only to report each lifecycle step to the
        // tracing instrumentation; the superclass handles everything else.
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
        // Tells the application state monitor this activity started, before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Tells the application state monitor this activity stopped, before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
