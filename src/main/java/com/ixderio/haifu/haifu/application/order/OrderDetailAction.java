/*
 * Handles clicks on the order detail screen. It expands or collapses the amount and return-money
 * sections, and it opens full-screen popup dialogs for editing the order note, entering a refund
 * and showing a refund notice. One listener instance serves both the screen views and the dialog
 * buttons, telling them apart by view id. Every dialog writes to the shared popupWindow field, so
 * only the most recent dialog is tracked. Confirming a dialog reads its EditTexts, picks the
 * endpoint that equals the URL given to the constructor, and hands the call to
 * OrderDetailServices. Any dismissal runs closePopupWindow, which clears fullscreen and re-arms
 * the double-click flags.
 */
package com.ixderio.haifu.haifu.application.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.DecimalFormat;

@NBSInstrumented
public class OrderDetailAction implements View.OnClickListener {
    TextView orderAmount;
    private Button editBtn;
    private String orderNumber;
    private String orderAmountText;
    private String urlEdit;
    /**
     * Order id sent with both note and refund requests; it stays 0 until setOrderId is called.
     */
    private long orderid;
    private Button backBtn;
    private String urlBackMoney;
    private LinearLayout ltBack;
    private LinearLayout ltLayoutLkl;
    TextView returnMoney;
    private LinearLayout ltMoneySum;
    /**
     * Passed through to the refund request; only the first constructor sets it.
     */
    private Handler handler;
    private OrderDetailActivity activity;
    private OrderDetailServices orderDetailServices;

    /**
     * Full constructor for screens that allow refunds. The context must be an OrderDetailActivity
     * or the cast below throws ClassCastException.
     */
    public OrderDetailAction(Context context, TextView orderStatus, Button button,
                             Button editBtn, String urlBackMoney, String urlEdit,
                             Intent intent, TextView orderMsg, Handler handler,
                             String orderAmountText, OrderDetailServices orderDetailServices, TextView returnMoney, LinearLayout ltLayoutLkl, TextView orderAmount, LinearLayout ltMoneySum) {
        //构造函数   初始化相关控件   初始化相关布局  点击事件
        this.editBtn = editBtn;
        this.orderStatus = orderStatus;
        this.urlEdit = urlEdit;
        this.backBtn = button;
        this.urlBackMoney = urlBackMoney;
        this.context = context;
        this.intent = intent;
        this.orderMsg = orderMsg;
        this.handler = handler;
        this.orderAmountText = orderAmountText;
        this.orderDetailServices = orderDetailServices;
        this.returnMoney = returnMoney;
        this.ltLayoutLkl = ltLayoutLkl;
        this.orderAmount = orderAmount;
        this.ltMoneySum = ltMoneySum;
        // The same instance listens to screen views and dialog buttons, so onClick must switch on
        // every id it registers for.
        ltLayoutLkl.setOnClickListener(this);

        activity = (OrderDetailActivity) context;
        // The return-money view and the list it toggles are looked up in the activity layout here,
        // and getReturnMoney needs both.
        textView = (TextView) activity.findViewById(R.id.return_money);
        ltBack = (LinearLayout) activity.findViewById(R.id.lt_list_back);

        textView.setOnClickListener(this);
        orderAmount.setOnClickListener(this);

        // initData reads from context, so it must run after context is assigned.
        initData();
    }

    /**
     * Shorter constructor. It leaves backBtn, urlBackMoney, handler, textView and ltBack unset, so
     * the refund and return-money handlers need an instance built with the first constructor.
     */
    public OrderDetailAction(Context context, TextView orderStatus, Button editBtn,
                             String urlEdit, Intent intent, TextView orderMsg, OrderDetailServices orderDetailServices, TextView returnMoney, LinearLayout ltLayoutLkl, TextView orderAmount, LinearLayout ltMoneySum) {
        this.editBtn = editBtn;
        this.urlEdit = urlEdit;
        this.context = context;
        this.orderStatus = orderStatus;
        this.intent = intent;
        activity = (OrderDetailActivity) context;
        this.orderMsg = orderMsg;
        this.orderDetailServices = orderDetailServices;
        this.returnMoney = returnMoney;
        this.ltLayoutLkl = ltLayoutLkl;
        this.orderAmount = orderAmount;
        this.ltMoneySum = ltMoneySum;
        ltLayoutLkl.setOnClickListener(this);
        orderAmount.setOnClickListener(this);

        initData();
    }

    private void initData(){
        // Pixel sizes are resolved once here because setMargin and both background click handlers
        // reuse them on every click.
        dp_20 = context.getResources().getDimensionPixelSize(R.dimen.dp_20);    //把dp20转换为具体的pix
        dp_150 = context.getResources().getDimensionPixelSize(R.dimen.dp_150);
        dp_250 = context.getResources().getDimensionPixelSize(R.dimen.dp_250);
        // Integer division of the display height, e.g. 1920 pixels gives 640.
        keyHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight() / 3;//屏幕高度的三分之一
    }

    /**
     * The refund dialog parses this text as a float to compute the refundable maximum, so it must
     * be numeric before that dialog opens.
     */
    public void setOrderAmountText(String orderAmountText) {
        this.orderAmountText = orderAmountText;
    }

    public void setOrderId(long orderId) {
        this.orderid = orderId;
    }

    /**
     * Returns the amount text read by the last refund confirmation. It is null before any
     * confirmation and an empty string if the box was empty.
     */
    public String getBackMoney() {
        return backMoneyNumber;
    }

    @Override
    public void onClick(View v) {                               //各种各样的按钮的点击监听事件
        // The enter call is paired with onClickEventExit at the end of the method, so every branch
        // must fall through to it rather than return early.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.order_amount:
                setMoneySum();
                break;
            case R.id.lt_layout_lkl:
                int orderId1;
                if (null != v.getTag()) {
                    // Casting the tag to int unboxes it, so a non-Integer tag throws
                    // ClassCastException. A tag of 10 selects the scenic layout in editLKL, and a
                    // missing tag becomes 0, which selects the default layout.
                    orderId1 = (int) v.getTag() + 0;
                } else {
                    orderId1 = 0;
                }
                editLKL(activity, orderId1);
                break;

            case R.id.return_money:                                              //箭头下拉的点击监听事件
                getReturnMoney();
                break;

            case R.id.btn_edit:                                              //订单修改备注信息按钮点击事件
                editOrderNotePop(activity);
                break;
            case R.id.btn_back:                                              //订单退款点击事件
                editBackMoneyPop(activity);
                break;
            case R.id.bn_cancle:                                              //取消修改备注
                closePopupWindow();
                break;
            case R.id.bn_ok:                                              //确定
                // chooseRoleNote closes the dialog itself after sending, because closePopupWindow
                // also re-enables the double-click flags. A rejected note keeps the dialog open.
                chooseRoleNote(urlEdit, orderDetailServices);
                break;
            case R.id.bn_lkl_cancle:                                              //取消退款
                closePopupWindow();
                break;
            case R.id.bn_lkl_ok:                                              //确定
                closePopupWindow();
                break;
            case R.id.bn_backmoneycancle:                                              //取消
                closePopupWindow();
                break;
            case R.id.bn_backmoney:                                              //全部退款事件
                // Copies the text before the first 元 into the amount box. For example, "69.50元"
                // gives "69.50", and a label without 元 is copied whole.
                String backAll = canBackAll.getText().toString();
                String[] backAllString = backAll.split("元");
                moneyNumber.setText(backAllString[0]);
                break;
            case R.id.bn_backmoneyok:                                              //确定
                chooseRoleRefund(urlBackMoney, orderDetailServices);
                break;
        }
        // Runs after every click, dialog buttons included. A click on et_content, et_money or
        // et_pwd raises its dialog to the 150dp top margin, and any other id puts it back at
        // 250dp.
        setMargin(v);//设定未弹出输入法时候  设定窗口的初始位置
        NBSActionInstrumentation.onClickEventExit();
    }

    private void getReturnMoney() {
        // Toggles the list, and the arrow icon is swapped to match: icon_the_arrow when the list
        // is shown, the down triangle when it is hidden.
        if (View.GONE == ltBack.getVisibility()) {
            ltBack.setVisibility(View.VISIBLE);

            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_the_arrow);
            textView.setCompoundDrawablePadding(20);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.btn_pull_down_the_triangle);

            textView.setCompoundDrawablePadding(20);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            ltBack.setVisibility(View.GONE);
        }
    }

    private void setMoneySum() {
        // Same toggle as getReturnMoney, applied to the amount breakdown and its own label.
        if (View.GONE == ltMoneySum.getVisibility()) {
            ltMoneySum.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_the_arrow);
            orderAmount.setCompoundDrawablePadding(20);
            orderAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.btn_pull_down_the_triangle);
            orderAmount.setCompoundDrawablePadding(20);
            orderAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            ltMoneySum.setVisibility(View.GONE);
        }
    }

    private void editBackMoneyPop(final Activity activity) {
        Drawable editConstant = ContextCompat.getDrawable(activity, R.drawable.button_click);
        // The refund dialog opens only when backBtn's background differs from the button_click
        // drawable. Comparing constant states makes two drawables loaded from the same resource
        // count as equal.
        if (!backBtn.getBackground().getConstantState().equals(editConstant.getConstantState())) {
            // Guard against double taps: the flag drops to false while the dialog opens and is
            // re-armed by the timer thread or by closePopupWindow.
            if (bBack) {
                bBack = false;
                editBackMoney(activity);
                // 2秒内防止重复点击
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The sleep runs on a background thread so the UI thread is not
                            // blocked; after 2000 ms the button may open the dialog again.
                            Thread.sleep(2000);
                            bBack = true;
                        } catch (InterruptedException e) {
                            // If the thread is interrupted, the flag stays false until
                            // closePopupWindow re-arms it.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    private void editOrderNotePop(final Activity activity) {
        // Same two-second guard as the refund dialog, using its own flag so the two buttons do not
        // block each other.
        if (bEdit) {
            bEdit = false;
            editOrderNote(activity);
            // 2秒内防止重复点击
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                        bEdit = true;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    private void chooseRoleRefund(String url, OrderDetailServices orderDetailServices) {
        // The endpoints are rebuilt from the current base URL on every confirmation. The token is
        // null if none is stored in preferences.
        String baseUrl = InternetUtils.getBaseUrl();
        String userOrderRefund = baseUrl + "/order/app/order-refund";
        String storeOrderRefund = baseUrl + "/order/app/store-order-refund";
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", null);
        String passwordText = password.getText().toString();
        backMoneyNumber = moneyNumber.getText().toString();

        // Only the amount is checked for empty. Text that is not a number, such as ".", shows a
        // message and keeps the dialog open.
        if ("".equals(backMoneyNumber)) {
            ConstraintUtils.showMessageCenter(context, "密码或金额不能为空");
        } else {
            double backMoneyNum;
            try {
                // For example, "12.5" becomes 12.5, and the password text is sent as typed, even
                // if empty.
                backMoneyNum = Double.parseDouble(backMoneyNumber);
            } catch (NumberFormatException e) {
                ConstraintUtils.showMessageCenter(context, "金额格式不正确");
                return;
            }
            // The url is matched against both refund endpoints. If it equals neither, no request
            // is sent, but the dialog still closes below.
            if (userOrderRefund.equals(url)) {
                orderDetailServices.getRefund(userOrderRefund, orderid, backMoneyNum, passwordText, token, handler);
            } else if (storeOrderRefund.equals(url)) {
                orderDetailServices.getRefund(storeOrderRefund, orderid, backMoneyNum, passwordText, token, handler);
            }
            closePopupWindow();//关闭对话框
        }
    }

    private void chooseRoleNote(String url, OrderDetailServices orderDetailServices) {
        String baseUrl = InternetUtils.getBaseUrl();
        String userEditNote = baseUrl + "/order/app/edit-note";
        String storeEditNote = baseUrl + "/order/app/store-edit-note";
        String clerkEditNote = baseUrl + "/order/app/clerk-edit-note";
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", null);


        // Read at confirm time from the EditText of the dialog opened most recently.
        String sentNote = editContext.getText().toString();
        // At most 20 characters are sent, matching the watcher, which only warns above 20.
        if (sentNote.length() <= 20) {
            // Three endpoints are checked in turn; a url matching none of them sends nothing but
            // still closes the dialog.
            if (userEditNote.equals(url)) {
                orderDetailServices.getOrderNote(userEditNote, orderid, sentNote, token);
            } else if (storeEditNote.equals(url)) {
                orderDetailServices.getOrderNote(storeEditNote, orderid, sentNote, token);
            } else if (clerkEditNote.equals(url)) {
                orderDetailServices.getOrderNote(clerkEditNote, orderid, sentNote, token);
            }
            closePopupWindow();

        } else {
            ConstraintUtils.showMessageCenter(context, "字数限制:20字");
        }
    }

    private void setMargin(View v) {  //弹出输入法的时候修改窗口的上距
        // rtEdit and rtBack stay null until their dialogs are first inflated, so clicks on the
        // screen before then skip the margin change.
        if (rtEdit != null) {
            rtE = (RelativeLayout.LayoutParams) rtEdit.getLayoutParams();
            // The margins are set on the LayoutParams object the dialog card holds, and the values
            // are cached in rtE and rtB for the background click handlers.
            if (v.getId() == R.id.et_content) {
                rtE.setMargins(dp_20, dp_150, dp_20, 0);
            } else {
                rtE.setMargins(dp_20, dp_250, dp_20, 0);
            }
        }

        if (rtBack != null) {
            rtB = (RelativeLayout.LayoutParams) rtBack.getLayoutParams();
            if (v.getId() == R.id.et_money || v.getId() == R.id.et_pwd) {
                rtB.setMargins(dp_20, dp_150, dp_20, 0);
            } else {
                rtB.setMargins(dp_20, dp_250, dp_20, 0);
            }
        }
    }

    private void closePopupWindow() {   //关闭对话框的一些方法
        // popupWindow is null before the first dialog opens, so a close request at that point only
        // resets the flags.
        if (popupWindow != null) {
            full(false);
            popupWindow.dismiss();
        }

        // Re-arming the flags here lets a button reopen its dialog right after closing, without
        // waiting for the two-second timer.
        if (!bBack) {
            bBack = true;
        }
        if (!bEdit) {
            bEdit = true;
        }
    }

    private void editOrderNote(final Activity activity) {                   //点击修改备注  修改订单备注信息
        // Each call inflates a fresh layout, overwriting the previous view references held in
        // fields.
        View backView = activity.getLayoutInflater().inflate(R.layout.popupwindow_edit, null);
        rtEdit = (RelativeLayout) backView.findViewById(R.id.rt_editwindow);
        editCancel = (Button) backView.findViewById(R.id.bn_cancle);
        editOk = (Button) backView.findViewById(R.id.bn_ok);
        editContext = (EditText) backView.findViewById(R.id.et_content);

        editCancel.setOnClickListener(this);
        editOk.setOnClickListener(this);

        // A tap on the dimmed background moves the card back to its resting margin and hides the
        // keyboard without closing the dialog.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (rtE != null) {
                    rtE.setMargins(dp_20, dp_250, dp_20, 0);
                }//这个点击事件是点击背景之后的窗口返回初始位置
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(editContext.getWindowToken(), 0);
                //关闭软键盘
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        editContext.setOnClickListener(this);
        // The single watcher field is attached to each new note EditText, so its toast is shared
        // across openings.
        editContext.addTextChangedListener(watcher);

        // A MATCH_PARENT popup covers the whole activity, which lets the background view receive
        // taps outside the card.
        popupWindow = new PopupWindow(backView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindowAnimation(backView);
    }

    private void editLKL(final Activity activity, int orderId) {                   //拉卡拉退款提示对话框
        View backView;
        // Any id other than 10, including the default 0, selects the default refund notice layout.
        if (10 != orderId) {
            backView = activity.getLayoutInflater().inflate(R.layout.popupwindow_lkl_backmoney, null);
        } else {
            backView = activity.getLayoutInflater().inflate(R.layout.popupwindow_scenic_backmoney, null);
        }
        lklCancel = (Button) backView.findViewById(R.id.bn_lkl_cancle);
        lklOk = (Button) backView.findViewById(R.id.bn_lkl_ok);
        lklCancel.setOnClickListener(this);
        lklOk.setOnClickListener(this);

        popupWindow = new PopupWindow(backView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindowAnimation(backView);
    }

    private void editBackMoney(final Activity activity) {  //订单退款的对话框
        // Parsed before the dialog is built, so non-numeric return-money text throws
        // NumberFormatException and no dialog appears.
        Float returnMoneyText = Float.parseFloat(returnMoney.getText().toString());
        View backView = activity.getLayoutInflater().inflate(R.layout.popupwindow_backmoney, null);
        backMoneyCancel = (Button) backView.findViewById(R.id.bn_backmoneycancle);
        backMoneyOk = (Button) backView.findViewById(R.id.bn_backmoneyok);
        btnAll = (Button) backView.findViewById(R.id.bn_backmoney);
        canBackAll = (TextView) backView.findViewById(R.id.tw_money);
        String canBackMaxString = orderAmountText;
        // Refundable maximum = order amount minus amount already returned. For example, 100 - 30.5
        // = 69.5, which the 0.00 pattern formats as "69.50".
        float canBackMax = Float.parseFloat(canBackMaxString) - returnMoneyText;
        DecimalFormat df = new DecimalFormat("0.00");
        String affordEarnings = df.format(canBackMax);
        canBackAll.setText(affordEarnings);

        rtBack = (RelativeLayout) backView.findViewById(R.id.rt_backwindow);
        password = (EditText) backView.findViewById(R.id.et_pwd);
        moneyNumber = (EditText) backView.findViewById(R.id.et_money);
        // Touch listeners on both fields adjust the margin as soon as a field is touched, before
        // its click is delivered.
        setOnTouch(moneyNumber);
        backMoneyCancel.setOnClickListener(this);
        password.setOnClickListener(this);
        setOnTouch(password);
        moneyNumber.setOnClickListener(this);
        btnAll.setOnClickListener(this);
        backMoneyOk.setOnClickListener(this);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (rtB != null) {
                    //点击背景时把布局重置到原来位置
                    rtB.setMargins(dp_20, dp_250, dp_20, 0);
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Both fields are asked to hide the keyboard because either one may hold focus.
                imm.hideSoftInputFromWindow(moneyNumber.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(password.getWindowToken(), 0);

                NBSActionInstrumentation.onClickEventExit();
            }
        });

        popupWindow = new PopupWindow(backView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindowAnimation(backView);
    }

    private void popupWindowAnimation(View backView) {
        // Focusable is needed so the EditTexts inside the popup can receive keyboard input.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Dismissals that come from the system, such as the back key or an outside tap, also run
        // closePopupWindow, so fullscreen and the flags are always restored.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closePopupWindow();
            }
        });

        // Fullscreen is turned on before the popup shows, and closePopupWindow turns it off.
        full(true);
        popupWindow.showAtLocation(backView, Gravity.CENTER, 0, 0);
    }

    private void setOnTouch(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch go on to normal focus and click handling.
                setMargin(editText);
                return false;
            }
        });
    }

    private void full(boolean enable) {//弹窗显示时设置全屏，关闭时取消全屏
        Activity activity = (Activity) context;
        if (enable) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // OR sets only the fullscreen bit, and AND with its complement clears it, leaving the
            // other window flags unchanged.
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(lp);
        }
    }

    private Context context;
    /**
     * textView is set only by the first constructor and is used by getReturnMoney.
     */
    private TextView textView, orderStatus, orderMsg;
    /**
     * Layout params cached by setMargin and reused by the background click handlers to restore the
     * 250dp margin.
     */
    private RelativeLayout.LayoutParams rtB, rtE;
    private Intent intent;
    /**
     * Shared by all three dialogs; each new dialog replaces the reference to the previous one.
     */
    private PopupWindow popupWindow;
    private RelativeLayout rtEdit, rtLayoutEdit, rtBack, rtLayoutBack;
    private Button backMoneyOk, backMoneyCancel, editOk, editCancel, btnAll, lklCancel, lklOk;
    private EditText editContext, password, moneyNumber;
    private TextView canBackAll;
    /**
     * Volatile because the sleep threads write these flags while the UI thread reads them.
     */
    private volatile Boolean bBack = true;
    private volatile Boolean bEdit = true;
    private int dp_20;
    private int dp_150;
    private int dp_250;
    private int keyHeight;
    private String backMoneyNumber;


    /**
     * The watcher only warns. The 20-character limit is enforced when the note is confirmed.
     */
    TextWatcher watcher = new TextWatcher() {

        private Toast toast;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // The toast is created once and reused, so typing a 21st and then a 22nd character
            // re-shows the same toast instead of stacking new ones.
            if (s.length() > 20) {
                if (toast == null) {
                    toast = Toast.makeText(context, "超出最大输入字数限制", Toast.LENGTH_SHORT);
                }
                toast.show();


            }
        }
    };
}
