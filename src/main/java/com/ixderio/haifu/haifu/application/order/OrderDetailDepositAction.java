/*
 * Handles the actions on the deposit order detail screen. It shows or hides the refund and amount
 * sections, and opens full-screen popups to edit the order note, enter a refund amount and show
 * the lkl refund message. Taps from the screen and from each popup go to the one onClick switch,
 * which opens a popup, checks input or calls OrderDetailServices with the stored token and order
 * id. All three flows share the popupWindow field, and closePopupWindow dismisses it and resets
 * both debounce flags. setOrderId must be called before a note or refund is sent, and the amount
 * text must be set before the refund popup opens.
 */
package com.ixderio.haifu.haifu.application.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.utils.SizeLabel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.DecimalFormat;

/**
 * Describe: edit order note and refund deposit according the role
 **/

@NBSInstrumented
public class OrderDetailDepositAction implements View.OnClickListener {

    /**
     * Set only by the first constructor, which takes it from the lt_list_back view. getReturnMoney
     * shows or hides it.
     */
    private LinearLayout ltBack;
    private TextView orderStatus;
    TextView orderAmount;
    private LinearLayout ltMoneySum;
    private Button editBtn, backBtn, lklOk, lklCancel, btnAll;
    private Button editOk, editCancel, backMoneyOk, backMoneyCancel;
    private String urlEdit, urlBackMoney;
    private EditText editContext, moneyNumber;
    private TextView canBackAll;
    private TextView orderMsg;
    TextView returnMoney;
    /**
     * The return_money label; its right-hand arrow icon changes whenever ltBack is shown or
     * hidden.
     */
    private TextView textView;
    private Intent intent;
    private String orderNumber;
    private Context context;
    private OrderDetailDepositActivity activity;
    /**
     * The refund amount last typed. It is saved when the popup's confirm button is pressed and
     * again when the refund is sent, and it is null before any refund attempt.
     */
    private String backMoneyNumber;
    /**
     * The popup in use. Each popup-building method replaces it with a new window, and
     * closePopupWindow dismisses whichever one it holds.
     */
    private PopupWindow popupWindow;
    private RelativeLayout rtEdit, rtBack, rtLayoutBack, rtLayoutEdit;

    /**
     * LayoutParams of the note and refund cards, read in setMargin. The popups' background
     * listeners change them only after setMargin has filled them.
     */
    private RelativeLayout.LayoutParams rtE, rtB;
    /**
     * Pixel sizes resolved once in initData. dp_150 is the raised top margin of a card while its
     * text field is in use, and dp_250 is its resting margin.
     */
    private int dp_20, dp_150, dp_250;
    /**
     * Order id sent with both note and refund requests; it stays zero until setOrderId is called.
     */
    private long orderid;
    private Handler handler;
    /**
     * Order total as text. It is parsed as a float to fill the refundable amount and to cap the
     * refund, so it must hold a plain decimal number.
     */
    private String orderAmountText;
    private int keyHeight;
    /**
     * Debounce flags for opening the note and refund popups; each is false for up to two seconds
     * after its popup opens. They are volatile because a background thread sets them back to true
     * while the UI thread reads them.
     */
    private volatile Boolean bEdit = true, bBack = true;
    private OrderDetailServices orderDetailServices;

    /**
     * @param orderDetailServices interface
     * @param returnMoney         refund money text
     * @param ltBack              refund money layout
     * @param orderAmount         order amount text
     * @param ltMoneySum          order amount layout
     */
    public OrderDetailDepositAction(Context context, TextView orderStatus, Button backBtn,
                                    Button editBtn, String urlBackMoney, String urlEdit, Intent intent,
                                    TextView orderMsg, Handler handler, String orderAmountText,
                                    OrderDetailServices orderDetailServices, TextView returnMoney,
                                    LinearLayout ltBack, TextView orderAmount, LinearLayout ltMoneySum) {

        this.editBtn = editBtn;
        this.orderStatus = orderStatus;
        this.urlEdit = urlEdit;
        this.backBtn = backBtn;
        this.urlBackMoney = urlBackMoney;
        this.context = context;
        this.intent = intent;
        this.orderMsg = orderMsg;
        this.handler = handler;
        this.orderAmountText = orderAmountText;
        this.orderDetailServices = orderDetailServices;
        this.returnMoney = returnMoney;
        this.orderAmount = orderAmount;
        this.ltMoneySum = ltMoneySum;

        // The cast requires context to be an OrderDetailDepositActivity; any other context throws
        // ClassCastException here.
        activity = (OrderDetailDepositActivity) context;
        // The toggled refund label and list are looked up from the activity by id; the ltBack
        // argument, the Lakala refund row, is not stored and only gets the click listener.
        this.textView = (TextView) activity.findViewById(R.id.return_money);
        this.ltBack = (LinearLayout) activity.findViewById(R.id.lt_list_back);

        textView.setOnClickListener(this);
        ltBack.setOnClickListener(this);
        // Runs after context is assigned, because initData reads resources and the window manager
        // through it.
        initData();
    }

    /**
     * @param orderDetailServices interface
     * @param returnMoney         refund money text
     * @param ltBack              refund money layout
     * @param orderAmount         order amount text
     * @param ltMoneySum          order amount layout
     */
    public OrderDetailDepositAction(Context context, TextView orderStatus, Button editBtn,
                                    String urlEdit, Intent intent, TextView orderMsg,
                                    OrderDetailServices orderDetailServices, TextView returnMoney,
                                    LinearLayout ltBack, TextView orderAmount, LinearLayout ltMoneySum) {

        this.editBtn = editBtn;
        this.urlEdit = urlEdit;
        this.context = context;
        this.orderStatus = orderStatus;
        this.intent = intent;
        activity = (OrderDetailDepositActivity) context;
        this.orderMsg = orderMsg;
        this.orderDetailServices = orderDetailServices;
        this.returnMoney = returnMoney;

        this.orderAmount = orderAmount;
        this.ltMoneySum = ltMoneySum;
        // This form leaves backBtn, urlBackMoney and handler unset, so only the note flow, the
        // amount toggle and the Lakala row's explanation have what they need.
        this.orderAmount.setOnClickListener(this);
        ltBack.setOnClickListener(this);

        initData();
    }

    /**
     * data init
     */
    private void initData() {
        // Margins are cached in pixels so setMargin and the popup background listeners can apply
        // them without looking up resources again.
        dp_20 = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
        dp_150 = context.getResources().getDimensionPixelSize(R.dimen.dp_150);
        dp_250 = context.getResources().getDimensionPixelSize(R.dimen.dp_250);
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // keyHeight holds one third of the default display's height in pixels, for example 640 on
        // a display 1920 pixels tall.
        keyHeight = display.getHeight() / 3;
    }

    /**
     * Changes the amount used by the refund popup and by the confirm check; the new value takes
     * effect the next time either runs.
     */
    public void setOrderAmountText(String orderAmountTxt) {
        this.orderAmountText = orderAmountTxt;
    }

    public void setOrderId(long id) {
        orderid = id;
    }

    /**
     * Returns the refund amount last entered, or null if none has been confirmed or sent.
     */
    public String getBackMoney() {
        return backMoneyNumber;
    }

    @Override
    public void onClick(View view) {
        // Each case that returns early calls onClickEventExit itself, so every enter call has a
        // matching exit.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_edit:
                editOrderNotePop(activity);
                break;
            case R.id.btn_back:
                editBackMoneyPop(activity);
                break;
            case R.id.return_money:
                getReturnMoney();
                break;
            case R.id.bn_backmoneycancle:
                closePopupWindow();
                break;
            case R.id.bn_backmoney:
                // Fills the entry with the refundable amount. It takes the text before the first 元
                // in the tw_money label, or the whole label if there is none, so 128.50 stays
                // 128.50.
                String previousBack = canBackAll.getText().toString();
                String[] parts = previousBack.split("元");
                String part = parts[0];
                moneyNumber.setText(part);
                break;
            case R.id.bn_cancle:
                closePopupWindow();
                break;
            case R.id.bn_lkl_cancle:
                closePopupWindow();
                break;
            case R.id.bn_lkl_ok:
                closePopupWindow();
                break;
            case R.id.bn_ok:
                // The note is sent before the popup closes. The 20-character watcher only warns,
                // so a longer note is still sent as typed.
                chooseRoleNote(urlEdit, orderDetailServices);
                closePopupWindow();
                break;
            case R.id.bn_backmoneyok:
                // Checks run in this order: empty input, then text that cannot be parsed, then an
                // amount above the order total. Only input that passes all three opens the confirm
                // dialog.
                backMoneyNumber = moneyNumber.getText().toString();
                if (TextUtils.isEmpty(backMoneyNumber)) {
                    Toast.makeText(context, "金额不能为空", Toast.LENGTH_SHORT).show();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else {
                    // orderAmountText must hold a plain decimal number, since Float.valueOf throws
                    // NumberFormatException otherwise. orderAmountText comes from the constructor
                    // or setOrderAmountText.
                    float haveMoney = Float.valueOf(orderAmountText);
                    float backtMoney;
                    try {
                        backtMoney = Float.valueOf(backMoneyNumber);
                    } catch (NumberFormatException e) {
                        Toast.makeText(context, "金额格式不正确", Toast.LENGTH_SHORT).show();
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // An amount equal to the total passes: with a total of 100, an entry of 100
                    // reaches the dialog and 100.01 is rejected.
                    if (backtMoney > haveMoney) {
                        Toast.makeText(context, "金额不能大于订单金额", Toast.LENGTH_SHORT).show();
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    showRefundDialog(haveMoney, backtMoney);
                }
                break;
            case R.id.lt_layout_lkl:
                // A missing tag counts as 0, which picks the lkl layout. A tag that is set must be
                // an Integer, or the cast throws.
                int viewTag = 0;
                Object tag = view.getTag();
                if (tag != null) {
                    viewTag = (int) tag;
                }
                editLKL(activity, viewTag);
                break;
            default:
                // orderAmount is matched by reference because its id has no case of its own.
                if (view == orderAmount) {
                    setMoneySum();
                }
                break;
        }
        // Runs after every case that does not return early. A tap on a card's own text field
        // raises that card, and any other handled tap puts it back at dp_250.
        setMargin(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * show or hide refund money
     */
    private void getReturnMoney() {
        // Only GONE counts as hidden. VISIBLE or INVISIBLE goes to the else branch and becomes
        // GONE, so the arrow icon always matches the section's state.
        if (View.GONE == ltBack.getVisibility()) {
            ltBack.setVisibility(View.VISIBLE);
            Drawable right = ContextCompat.getDrawable(context, R.mipmap.icon_the_arrow);
            textView.setCompoundDrawablePadding(20);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        } else {
            Drawable right = ContextCompat.getDrawable(context, R.mipmap.btn_pull_down_the_triangle);
            textView.setCompoundDrawablePadding(20);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            ltBack.setVisibility(View.GONE);
        }
    }

    /**
     * show or hide order amount money
     */
    private void setMoneySum() {
        // The same toggle as getReturnMoney, applied to the amount breakdown and its orderAmount
        // label.
        if (View.GONE == ltMoneySum.getVisibility()) {
            ltMoneySum.setVisibility(View.VISIBLE);
            Drawable right = ContextCompat.getDrawable(context, R.mipmap.icon_the_arrow);
            orderAmount.setCompoundDrawablePadding(20);
            orderAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        } else {
            Drawable right = ContextCompat.getDrawable(context, R.mipmap.btn_pull_down_the_triangle);
            orderAmount.setCompoundDrawablePadding(20);
            orderAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            ltMoneySum.setVisibility(View.GONE);
        }
    }

    /**
     * edit refund money
     */
    private void editBackMoneyPop(Activity activity) {
        // When backBtn's background has the same constant state as the button_click drawable, the
        // tap is ignored and no popup opens.
        if (backBtn.getBackground().getConstantState()
                .equals(ContextCompat.getDrawable(activity, R.drawable.button_click).getConstantState())) {
            return;
        }
        // Only the first tap within two seconds opens the popup. A background thread restores
        // bBack after the sleep, and closing the popup restores it at once.
        if (bBack) {
            bBack = false;
            editBackMoney(activity);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                        bBack = true;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }
    }

    /**
     * edit order note
     */
    private void editOrderNotePop(Activity activity) {
        // The same two-second guard as the refund popup, using bEdit, so a quick double tap cannot
        // build two note popups.
        if (bEdit) {
            bEdit = false;
            editOrderNote(activity);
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

    /**
     * refund deposit
     *
     * @param urlBackMoney refund url according the role
     * @param services     callback interface
     */
    private void chooseRoleRefund(String urlBackMoney, OrderDetailServices services) {
        // The token is read from the app's shared preferences under the key token and is null if
        // none is stored; it is passed on unchanged.
        SharedPreferences token_referer = MyInfoUtils.getInstance(context).getMySharedPreferences();
        String token = token_referer.getString("token", null);
        String moneyNumber = this.moneyNumber.getText().toString();
        backMoneyNumber = moneyNumber;
        // This check repeats the one in onClick because the EditText is read again here. The text
        // already parsed as a float there, so parseDouble succeeds on the same number.
        if ("".equals(backMoneyNumber)) {
            ConstraintUtils.showMessageCenter(context, "金额不能为空");
        } else {
            double MI = Double.parseDouble(backMoneyNumber);
            // The result comes back through handler, which only the first constructor sets.
            services.getRefundDeposit(urlBackMoney, orderid, MI, token, handler);
        }
    }

    /**
     * edit order note
     *
     * @param url      choose url for edit order note
     * @param services callback interface
     */
    private void chooseRoleNote(String url, OrderDetailServices services) {
        InternetUtils.getBaseUrl();
        SharedPreferences token_referer = MyInfoUtils.getInstance(context).getMySharedPreferences();
        String token = token_referer.getString("token", null);
        // The text is sent as typed, whether it is empty or longer than the watcher's 20-character
        // warning.
        String content = editContext.getText().toString();
        services.getOrderNote(url, orderid, content, token);
    }

    /**
     * @param view set margin
     */
    private void setMargin(View view) {
        // rtEdit and rtBack stay set after their popups close, so both blocks can run. Each card's
        // top margin rises to dp_150 only when the tap is on one of its own text fields.
        if (rtEdit != null) {
            rtE = (RelativeLayout.LayoutParams) rtEdit.getLayoutParams();
            if (view.getId() == R.id.et_content) {
                rtE.setMargins(dp_20, dp_150, dp_20, 0);
            } else {
                rtE.setMargins(dp_20, dp_250, dp_20, 0);
            }
        }
        if (rtBack != null) {
            rtB = (RelativeLayout.LayoutParams) rtBack.getLayoutParams();
            if (view.getId() == R.id.et_money || view.getId() == R.id.et_pwd) {
                rtB.setMargins(dp_20, dp_150, dp_20, 0);
            } else {
                rtB.setMargins(dp_20, dp_250, dp_20, 0);
            }
        }
    }

    /**
     * close the popup window
     */
    private void closePopupWindow() {
        // This also runs from the popup's dismiss listener, so a close from a button passes
        // through here twice; each step sets the same end state. popupWindow is not cleared, so
        // the last popup stays referenced.
        if (popupWindow != null) {
            full(false);
            popupWindow.dismiss();
        }
        // Resetting the flags here lets a popup reopen right after it closes, without waiting for
        // the two-second thread.
        if (!bBack) {
            bBack = true;
        }
        if (!bEdit) {
            bEdit = true;
        }
    }

    /**
     * edit order note
     *
     * @param activity context
     */
    private void editOrderNote(Activity activity) {
        //inflate the view of the popup window
        View contentView = activity.getLayoutInflater().inflate(R.layout.popupwindow_edit_deposit, null);
        // The card layout is kept so setMargin can move it while the keyboard is up.
        rtEdit = (RelativeLayout) contentView.findViewById(R.id.rt_editwindow);
        editCancel = (Button) contentView.findViewById(R.id.bn_cancle);
        editOk = (Button) contentView.findViewById(R.id.bn_ok);
        editContext = (EditText) contentView.findViewById(R.id.et_content);
        editCancel.setOnClickListener(this);
        editOk.setOnClickListener(this);
        // A tap on the area around the card lowers the card and hides the keyboard for the note
        // field.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (rtE != null) {
                    rtE.setMargins(dp_20, dp_250, dp_20, 0);
                }

                //hide the key board
                InputMethodManager imzm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imzm.hideSoftInputFromWindow(editContext.getWindowToken(), 0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        editContext.setOnClickListener(this);
        // Adds the 20-character warning watcher to this popup's note field.
        editContext.addTextChangedListener(watcher);
        //create a popup window
        popupWindow = new PopupWindow(contentView,
                GridLayout.LayoutParams.MATCH_PARENT,
                GridLayout.LayoutParams.MATCH_PARENT);
        //show the popupwindow
        popupWindowAnimation(contentView);
    }

    /**
     * lkl refund
     *
     * @param type 10 for the scenic refund layout
     */
    private void editLKL(Activity activity, int type) {
        //inflate the view of the popup window, scenic layout if type == 10
        View contentView;
        // Both layouts must contain bn_lkl_cancle and bn_lkl_ok, and both buttons only close the
        // popup.
        if (type == 10) {
            contentView = activity.getLayoutInflater().inflate(R.layout.popupwindow_scenic_backmoney, null);
        } else {
            contentView = activity.getLayoutInflater().inflate(R.layout.popupwindow_lkl_backmoney, null);
        }
        lklCancel = (Button) contentView.findViewById(R.id.bn_lkl_cancle);
        lklOk = (Button) contentView.findViewById(R.id.bn_lkl_ok);
        lklCancel.setOnClickListener(this);
        lklOk.setOnClickListener(this);
        //create a popup window
        popupWindow = new PopupWindow(contentView,
                GridLayout.LayoutParams.MATCH_PARENT,
                GridLayout.LayoutParams.MATCH_PARENT);
        //show the popupwindow
        popupWindowAnimation(contentView);
    }

    /**
     * edit refund deposit
     *
     * @param activity context
     */
    private void editBackMoney(Activity activity) {
        // deposit is fixed at zero, so the refundable amount equals the order total; a total of
        // 128.5 is shown as 128.50.
        float deposit = 0.0f;
        View contentView = activity.getLayoutInflater().inflate(R.layout.popupwindow_backmoney_deposit, null);
        backMoneyCancel = (Button) contentView.findViewById(R.id.bn_backmoneycancle);
        backMoneyOk = (Button) contentView.findViewById(R.id.bn_backmoneyok);
        btnAll = (Button) contentView.findViewById(R.id.bn_backmoney);
        canBackAll = (TextView) contentView.findViewById(R.id.tw_money);
        // Throws NumberFormatException when orderAmountText is not a number, before the popup
        // appears.
        float can = Float.parseFloat(orderAmountText) - deposit;
        DecimalFormat df = new DecimalFormat("0.00");
        String can_back = df.format(can);
        canBackAll.setText(can_back);
        rtBack = (RelativeLayout) contentView.findViewById(R.id.rt_backwindow);
        moneyNumber = (EditText) contentView.findViewById(R.id.et_money);

        // The touch listener raises the card on the first touch, because a first tap that only
        // gives the field focus does not reach onClick.
        setOnTouch(moneyNumber);

        backMoneyCancel.setOnClickListener(this);
        moneyNumber.setOnClickListener(this);
        btnAll.setOnClickListener(this);
        backMoneyOk.setOnClickListener(this);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (rtB != null) {
                    rtB.setMargins(dp_20, dp_250, dp_20, 0);
                }
                //hide the key board
                InputMethodManager imzm2 = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imzm2.hideSoftInputFromWindow(moneyNumber.getWindowToken(), 0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //create a popup window
        popupWindow = new PopupWindow(contentView,
                GridLayout.LayoutParams.MATCH_PARENT,
                GridLayout.LayoutParams.MATCH_PARENT);

        //show the popupwindow
        popupWindowAnimation(contentView);
    }

    /**
     * Warns when the note goes past 20 characters and on each later change while it stays over. It
     * reuses one Toast created at the first overflow.
     */
    TextWatcher watcher = new TextWatcher() {
        private Toast toast;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing the 21st character shows the warning; deleting back to 20 stops it.
            if (s.length() > 20) {
                if (toast == null) {
                    toast = Toast.makeText(context, "超出最大输入字数限制", Toast.LENGTH_SHORT);
                }
                toast.show();
            }

        }
    };

    /**
     * show the popup window
     */
    private void popupWindowAnimation(View view) {

        // Focusable lets the popup's EditText receive the soft keyboard, and outside touchable
        // lets a tap outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Fullscreen is turned on before showing, and dismissing the popup turns it off.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closePopupWindow();
            }
        });
        full(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * set margin
     */
    private void setOnTouch(EditText editText) {
        // Returning false leaves the touch unconsumed, so focus, cursor placement and the keyboard
        // behave as usual.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setMargin(editText);
                return false;
            }
        });
    }

    /**
     * full screen
     */
    private void full(boolean enable) {
        // Sets or clears FLAG_FULLSCREEN on the activity's window; setAttributes has to be called
        // for the change to take effect.
        Activity activity = (Activity) context;
        if (enable) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lp);

        } else {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attr);

        }
    }

    /**
     * show the refund confirm dialog
     */
    private void showRefundDialog(float haveMoney, float backtMoney) {
        // The dialog is shown before the findViewById calls, so the views from dialog_message
        // exist when they are looked up.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.myDialog);
        builder.setView(R.layout.dialog_message);
        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        final Button cancel = (Button) dialog.findViewById(R.id.bn_cancle_dialog);
        final Button ok = (Button) dialog.findViewById(R.id.bn_ok_dialog);
        final TextView message = (TextView) dialog.findViewById(R.id.tw_message);
        final Button msgTitle = (Button) dialog.findViewById(R.id.bn_windowtitle);


        // Amounts are turned into text with float string conversion: a total of 100 and a refund
        // of 30 show as 30.0 and 70.0.
        String html = "<html><body style='font-size:15px;color:#57AFFC'>您将收取用户" +
                "<font size='18px' color='#FF5500'><size>" + backtMoney + "</size></font>元;" +
                "<br/>并将剩余" + (haveMoney - backtMoney) + "元解冻并退回给用户。<br/><br/>" +
                "<font size='18px'><size>确定要支付并解冻吗？</size></font></body></html>";

        // SizeLabel is passed as the tag handler for the custom size tags in the message.
        message.setText(Html.fromHtml(html, null, new SizeLabel(25)));
        message.setGravity(Gravity.LEFT);
        message.setLineSpacing(1, 1);
        msgTitle.setText("确认支付");
        message.setTextSize(16);
        msgTitle.setTextSize(16);

        cancel.setText("取消");
        ok.setText("确定");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Dismisses the dialog, sends the refund with the amount still in the entry, then
                // closes the refund popup.
                dialog.dismiss();
                chooseRoleRefund(urlBackMoney, orderDetailServices);
                closePopupWindow();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Cancel only closes the dialog; the refund popup stays open with the amount still in its
        // entry.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
