/*
 * Screen for creating a QR code, or editing one described by the launching intent: the qrcodeId
 * extra picks the mode, and in edit mode the extras prefill the fields. Text fields are edited in
 * input dialogs, and store and employee are picked in child activities whose results arrive in
 * onActivityResult. Each accepted change clears saveBoolean, so leaving then asks for
 * confirmation. Saving builds a string map from the fields and hands it, with the handler, to
 * QRCodeDetailService. In add mode the code can instead be activated through
 * ActivateQrcodeActivity, using the same fields packed into an ActivateQrcodeBean.
 */
package com.ixderio.haifu.haifu.application.qrcode.addqrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.qrcode.detailqrcode.QRCodeDetailService;
import com.ixderio.haifu.haifu.application.qrcode.qrcodelist.SelectEmployeeActivity;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.zbar.ActivateQrcodeActivity;
import com.ixderio.haifu.haifu.base.modle.ActivateQrcodeBean;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;
import com.ixderio.haifu.haifu.component.activity.BaseActivityPermission;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;

/**
 * 新增二维码页面
 */

@NBSInstrumented
public class AddQRcodeActivity extends BaseActivityPermission implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private Toolbar toolsbar;
    private LinearLayout ltqrcodeStoreName; // 门店信息栏
    private LinearLayout ltButton;
    private TextView qrcodeStoreName;  //归属门店
    private TextView qrcodeName;  //二维码名称
    private TextView realName; //归属员工
    private TextView tipQrcode;
    private Button btnEdit; // 保存
    private Button btnBack;
    private String token; // 登录验证token
    /**
     * Null when the intent carries no qrcodeId, which puts the screen in add mode; in edit mode it
     * is sent as the id of the record to update.
     */
    private String qrcodeId;
    private TextView qrcodeAmount; //二维码金额
    private TextView qrcodeDetail; //二维码描述
    /**
     * Amount as text; holds the placeholder 非固定金额 when the amount is zero, and saving maps that
     * placeholder or any value not above zero to "0".
     */
    private String amountText;
    private String qrcodeNameText; //二维码名字
    private String realnameText; //归属员工
    /**
     * Description text; the empty string stands for no description, and an empty value is left out
     * of both the saved map and the activation bean.
     */
    private String detailText;
    private Integer snStoreEnableText; // 二维码启用状态
    private SwitchViewCommen snStoreEnable;
    private Activity activity;
    /**
     * User type read from preferences, -1 if missing. Only role 0 sees the store row, must pick a
     * store before picking an employee or saving, and passes storeId to employee selection.
     */
    private Integer role;
    private LinearLayout ltStatus;
    /**
     * -1 means no store chosen; that value is never sent to the service or put in the activation
     * bean.
     */
    private Integer storeId = -1; // 门店Id
    private String storeNameText;  //门店名字
    /**
     * Stays true until a field changes. While true, toolbar back finishes at once and, in edit
     * mode, clickSaveButton(true) refuses to save.
     */
    private Boolean saveBoolean = true;//是否修改过信息
    /**
     * Created by wraningDialog; the bn_ok and bn_cancle cases in onClick dismiss it and so depend
     * on that popup having been shown first.
     */
    private PopupWindow popupWindowMessage;
    private static final int RESULT_STORE_CODE = 1001; // 请求打开选择门店编码
    private static final int RESULT_REALNAME_CODE = 1002; // 请求打开选择员工编码
    private static final int REQUEST_ACTIVATE_CODE = 1003; // 请求激活二维码编码
    private static final int RESULT_ACTIVATE_CODE = 1004; // 激活二维码返回编码

    /**
     * Handler passed to QRCodeDetailService and LogoutUtils.logout; it maps message codes to UI
     * reactions. Code 2 shows success and closes the screen, 3 shows the string in obj, 1000 shows
     * obj centered, 1002 shows a generic failure, 1001 clears login content and 1111 starts
     * logout.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    String ms = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(AddQRcodeActivity.this, ms);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(AddQRcodeActivity.this);
                    break;
                case 2: // 提示修改信息成功
                    ConstraintUtils.showMessage(activity, "保存成功", Gravity.CENTER);
                    finish();
                    break;
                case 3: // 操作失败提示
                    String m = (String) msg.obj;
                    ConstraintUtils.showMessage(activity, m, Gravity.CENTER);
                    break;
                case 1111:
                    LogoutUtils.logout(AddQRcodeActivity.this, handler);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(AddQRcodeActivity.this, "操作失败");
                    break;
                default:
            }

        }
    };
    /**
     * Selected employee id; both -1 and 0 count as no employee and are left out of the request.
     * Reset to -1 whenever a new store is picked.
     */
    private Integer userId = -1;
    /**
     * Set only when edit-mode extras are loaded; it makes saveQRCode add the id and enable fields
     * and is passed to addQRCode to choose update over create.
     */
    private boolean update = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_qrcode);
        // Kept so the anonymous listeners and dialogs can use this activity as their context.
        activity = this;
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * Reads login data, wires the toolbar and fields, then configures add or edit mode from the
     * qrcodeId extra. initRoleView runs last, so the role check applies in both modes.
     */
    private void initView() {
        // 获取登录信息
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "");
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        Intent intent = getIntent();
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Unchanged screens close at once; otherwise a full-screen popup asks before
                    // leaving.
                    if (saveBoolean) {
                        finish();
                    } else {
                        wraningDialog("当前设置未保存，确定退出？");
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // 获取控件
        ltqrcodeStoreName = (LinearLayout) findViewById(R.id.lt_qrcode_storename); //门店信息
        ltButton = (LinearLayout) findViewById(R.id.lt_button);
        ltStatus = (LinearLayout) findViewById(R.id.lt_status);
        qrcodeStoreName = (TextView) findViewById(R.id.tw_qrcode_store); //门店名字
        qrcodeName = (TextView) findViewById(R.id.tw_qrcode_name); //二维码名字
        qrcodeAmount = (TextView) findViewById(R.id.tw_qrcode_amount);//金额
        qrcodeDetail = (TextView) findViewById(R.id.tw_qrcode_detail);
        tipQrcode = (TextView) findViewById(R.id.tv_tip_qrcode);
        realName = (TextView) findViewById(R.id.order_employee); // 员工名字
        btnEdit = (Button) findViewById(R.id.btn_edit);
        btnBack = (Button) findViewById(R.id.btn_back);
        snStoreEnable = (SwitchViewCommen) findViewById(R.id.sn_store_enable);
        snStoreEnable.setOnClickListener(this);
        // The switch starts on; in edit mode getQRCodeDetail then sets it from the enable extra.
        snStoreEnable.setSwitchStatus(true); // 默认
        snStoreEnable.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean isNight) {
                // Any toggle counts as a change, even toggling back to the original state.
                saveBoolean = false;
            }
        });
        qrcodeStoreName.setOnClickListener(this);
        qrcodeName.setOnClickListener(this);
        qrcodeAmount.setOnClickListener(this);
        qrcodeDetail.setOnClickListener(this);
        realName.setOnClickListener(this);

        qrcodeId = intent.getStringExtra("qrcodeId");
        // Add mode: the status switch row is hidden, and the two bottom buttons either save
        // directly or start activation.
        if (qrcodeId == null) {
            title.setText("新增二维码");
            ltStatus.setVisibility(View.GONE);
            btnEdit.setOnClickListener(this);
            btnBack.setOnClickListener(this);
        } else {
            // Edit mode: the bottom buttons are hidden and a separate function button labeled 保存
            // saves after a confirmation dialog.
            Button btnFunction = (Button) findViewById(R.id.btn_funcotion);
            btnFunction.setOnClickListener(this);
            btnFunction.setVisibility(View.VISIBLE);
            btnFunction.setText("保存");
            ltButton.setVisibility(View.GONE);
            tipQrcode.setVisibility(View.VISIBLE);
            title.setText("修改二维码");
            // Fields must be read from the intent before setQRCodeDetailMessage copies them into
            // the views.
            getQRCodeDetail(intent);
            setQRCodeDetailMessage();
        }
        initRoleView();

    }

    private void initRoleView() {
        // Any role other than 0, including the default -1, hides store selection.
        if (role != 0) {
            ltqrcodeStoreName.setVisibility(View.GONE);
        }
    }

    private void setQRCodeDetailMessage() {
        qrcodeName.setText(qrcodeNameText);
        qrcodeStoreName.setText(storeNameText);
        qrcodeAmount.setText(amountText);
        qrcodeDetail.setText(detailText);
        realName.setText(realnameText);
    }

    /**
     * Copies the edit-mode extras into the text fields, replacing missing values with display
     * placeholders that the save code recognises and drops again. For example an amount extra of
     * "0.00" parses to 0 and becomes 非固定金额, which saveQRCode turns back into "0".
     */
    private void getQRCodeDetail(Intent intent) { //获取到的是用户的真实姓名，而不是用户名

        qrcodeNameText = intent.getStringExtra("qrcodeName"); //二维码的名称
        if (qrcodeNameText == null) {
            qrcodeNameText = "未填写";
        }

        amountText = intent.getStringExtra("amount"); //二维码的金额
        // The amount extra must be present and numeric here, because parseFloat throws on null or
        // non-numeric text.
        if (Float.parseFloat(amountText) == 0) {
            amountText = "非固定金额";
        }
        update = true;

        realnameText = intent.getStringExtra("realname"); //归属员工的姓名，若未归属则默认为没有归属员工
        if (realnameText == null) {
            realnameText = "未归属员工";
        }
        // Employee id under the streUserId key; -1 when absent.
        userId = intent.getIntExtra("streUserId", -1);

        storeNameText = intent.getStringExtra("storeName"); //归属门店
        storeId = intent.getIntExtra("storeId", -1); //归属门店ID
        if (storeNameText == null) {
            storeNameText = "未绑定门店";
        }

        // 0 means enabled and turns the switch on; any other value, including the default -1,
        // turns it off. This matches saveQRCode, which sends 0 for an open switch.
        snStoreEnableText = intent.getIntExtra("enable", -1);
        if (snStoreEnableText != null) {
            if (snStoreEnableText == 0) {
                snStoreEnable.setSwitchStatus(true);
            } else {
                snStoreEnable.setSwitchStatus(false);
            }
        }
        detailText = intent.getStringExtra("detail");
        if (detailText == null) {
            detailText = "";
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Single click handler for the fields, the bottom buttons, the function button and the popup
     * buttons created in wraningDialog.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bn_cancle:
                popupWindowMessage.dismiss();
                break;
            case R.id.bn_ok:
                popupWindowMessage.dismiss();
                finish();
                break;
            case R.id.tw_qrcode_name:
                // Each text field opens the same dialog with its own length limit and a type code
                // that selects which field the input updates.
                showTextDialog("设置二维码名称", 15, 1);
                break;
            case R.id.tw_qrcode_amount:
                showTextDialog("设置二维码金额", 8, 2);
                break;
            case R.id.tw_qrcode_detail:
                showTextDialog("设置二维码描述", 20, 3);
                break;
            case R.id.tw_qrcode_store: // 打开选择门店
                Intent intent = new Intent(this, SelectStoreActivity.class);
                startActivityForResult(intent, RESULT_STORE_CODE);
                break;
            case R.id.order_employee: // 打开选择员工
                // Role 0 must pick a store first so the employee list can be given that storeId;
                // other roles open the list without a store.
                if (role == 0) {

                    if (storeId.intValue() == -1) {
                        ConstraintUtils.showMessage(activity, "请先选择门店", Gravity.CENTER);
                        break;
                    }
                    intent = new Intent(this, SelectEmployeeActivity.class);
                    intent.putExtra("storeId", storeId);
                    startActivityForResult(intent, RESULT_REALNAME_CODE);
                } else {
                    intent = new Intent(this, SelectEmployeeActivity.class);
                    startActivityForResult(intent, RESULT_REALNAME_CODE);
                }
                break;
            case R.id.btn_edit:
                // Add mode passes false, so it saves even when nothing changed.
                clickSaveButton(false);
                break;
            case R.id.btn_back:
                // Asks for confirmation first; activation then goes through the permission check.
                showHintPop();
                break;
            case R.id.btn_funcotion: //点击保存按钮时触发
                showEditDialog();
                break;
            default:
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * On confirm, checkPermission(1) of the base class is called; doSomething below is the
     * override that starts the activation screen.
     */
    private void showHintPop() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.myDialog);
        builder.setView(R.layout.dialog_message);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Button cancle = (Button) dialog.findViewById(R.id.bn_cancle_dialog);
        Button ok = (Button) dialog.findViewById(R.id.bn_ok_dialog);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                checkPermission(1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    // 生成激活二维码所需的参数
    @NonNull
    private ActivateQrcodeBean getActivateQrcodeBean() {
        // Mirrors the field filtering in saveQRCode but fills a bean for ActivateQrcodeActivity:
        // placeholders and sentinel ids are left unset, the amount falls back to 0, and the role
        // is added as type.
        ActivateQrcodeBean activateQrcodeBean = new ActivateQrcodeBean();
        if (storeId.intValue() != -1) {
            activateQrcodeBean.setStoreId(storeId);
        }
        if (userId.intValue() != -1 && userId.intValue() != 0) {
            activateQrcodeBean.setStoreUserId(userId);
        }
        if (!"未填写".equals(qrcodeNameText) && qrcodeNameText != null) {
            activateQrcodeBean.setName(qrcodeNameText);
        }
        // Example: amountText "12.5" sets 12.5, while 非固定金额 or "0" sets 0.
        if (!"非固定金额".equals(amountText) && amountText != null
                && Float.parseFloat(amountText) > 0) {
            activateQrcodeBean.setAmount(Float.parseFloat(amountText));
        } else {
            activateQrcodeBean.setAmount(Float.parseFloat("0"));
        }

        if (!"".equals(detailText) && detailText != null) {
            activateQrcodeBean.setDetail(detailText);
        }

        activateQrcodeBean.setType(role);
        return activateQrcodeBean;
    }

    /**
     * 保存二维码信息
     *
     * @param isJump 为 true 时信息未修改则不保存
     */
    private void clickSaveButton(boolean isJump) {
        // 在判断是否修改过之前先判断是否选择了门店
        if (role == 0 && storeId.intValue() == -1) {
            // For role 0 the store check comes first, so a missing store is reported even when
            // nothing else changed.
            ConstraintUtils.showMessage(activity, "请选择门店", Gravity.CENTER);
        } else {
            // Only the edit path passes true, so an unchanged edit is refused with 未修改 while an
            // unchanged add still saves.
            if (isJump && saveBoolean) {
                ConstraintUtils.showMessage(activity, "未修改", Gravity.CENTER);
            } else {
                // The name is required; the 未填写 placeholder counts as no name.
                if (qrcodeNameText != null && !"未填写".equals(qrcodeNameText)) {
                    saveQRCode();
                } else {
                    ConstraintUtils.showMessage(activity, "请填写二维码名称", Gravity.CENTER);
                }
            }
        }
    }

    private void saveQRCode() {
        // Request map of strings; absent store, employee, name and description are left out rather
        // than sent empty, while amount is always present.
        HashMap<String, String> map = new HashMap<>();
        if (storeId.intValue() != -1) {
            map.put("storeId", storeId.toString());
        }
        if (userId.intValue() != -1 && userId.intValue() != 0) {
            map.put("storeUserId", userId.toString());
        }
        if (!"未填写".equals(qrcodeNameText) && qrcodeNameText != null) {
            map.put("qrcodeName", qrcodeNameText);
        }
        // Example: "12.5" is sent as is, but "0.00" or 非固定金额 becomes "0".
        if (!"非固定金额".equals(amountText) && amountText != null
                && Float.parseFloat(amountText) > 0) {
            map.put("amount", amountText);
        } else {
            map.put("amount", "0");
        }

        if (!"".equals(detailText) && detailText != null) {
            map.put("detail", detailText);
        }

        // 在修改的时候
        if (update) {
            map.put("id", qrcodeId);
            // An open switch means enabled and is sent as 0, a closed one as 1, the same encoding
            // read from the enable extra.
            if (Boolean.valueOf(snStoreEnable.getIsOpen())) {
                map.put("enable", "0");
            } else {
                map.put("enable", "1");
            }
        }
        // The service gets the handler, so its outcome is handled by the message codes above,
        // where code 2 closes this screen.
        QRCodeDetailService qrCodeDetailController = new QRCodeDetailService(handler,token,role,activity);
        qrCodeDetailController.addQRCode(map, update);
    }


    // 二维码信息编辑框
    private void showTextDialog(String s, final int size, final int type) {
        // Anonymous dialog subclass; type picks the field (1 name, 2 amount, 3 description) and
        // size is returned as the count limit.
        DialogEditYourself dialogEditTitleYourself = new DialogEditYourself(this) {

            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editTextPricemMbership) {
                String inputText = editTextPricemMbership.getText().toString();
                // Empty input is rejected without touching any field.
                if (TextUtils.isEmpty(inputText)) {
                    return false;
                } else {
                    switch (type) {
                        case 1:// 二维码 名称
                            qrcodeNameText = inputText;
                            qrcodeName.setText(inputText);
                            break;
                        case 2: // 二维码  金额
                            double amountValue;
                            try {
                                amountValue = Double.parseDouble(inputText);
                            } catch (NumberFormatException e) {
                                ConstraintUtils.showMessage(activity, "请输入正确金额", Gravity.CENTER);
                                return false;
                            }
                            // Range is checked before decimals, so 100000 fails here while 12.345
                            // passes this check and fails the next one.
                            if (amountValue < 0 || amountValue > 99999.99) {
                                ConstraintUtils.showMessage(activity, "金额在99999.99 和 0之间", Gravity.CENTER);
                                return false;
                            }
                            // Only the digits after the first dot are checked: 12.34 is accepted,
                            // 12.345 is rejected, and "12." splits into one part and is accepted.
                            if (inputText.contains(".")) {// 判断是否包含小数点
                                String[] parts = inputText.split("\\."); // 小数点后面的数字
                                if (parts.length > 1 && parts[1].length() > 2) {
                                    ConstraintUtils.showMessage(activity, "请输入正确金额", Gravity.CENTER);
                                    return false;
                                }
                            }
                            qrcodeAmount.setText(inputText);
                            amountText = inputText;
                            break;
                        case 3: // 二维码 描述
                            qrcodeDetail.setText(inputText);
                            detailText = inputText;
                            break;
                        default:
                            break;
                    }
                    // Reached only after valid input, so a rejected entry leaves the change flag
                    // as it was.
                    saveBoolean = false;
                    return true;
                }
            }

            @Override
            public void editStyleYouself(EditText editTextPricemMbership) {
                if (type == 2) {
                    // Numeric keyboard with a decimal point for the amount, plain text for the
                    // name and description.
                    editTextPricemMbership.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    editTextPricemMbership.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }

            @Override
            public int countSizeYouself() {
                return size;
            }

        };
        dialogEditTitleYourself.showTextDialog(s);
        dialogEditTitleYourself.setInputShow();

    }


    // 提醒用户是否保存东西
    private void wraningDialog(String s) {
        // Builds a full-screen popup shown under the toolbar; its ok and cancel buttons use this
        // activity's onClick, which dismisses the popup and, for ok, also finishes.
        View view = View.inflate(this, R.layout.popupwindow_message, null);
        Button btnUP = (Button) view.findViewById(R.id.bn_ok);
        Button btnDown = (Button) view.findViewById(R.id.bn_cancle);
        btnDown.setOnClickListener(this);
        btnUP.setOnClickListener(this);
        TextView tvMessage = (TextView) view.findViewById(R.id.tw_message);
        tvMessage.setText(s);
        popupWindowMessage = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setBackgroundColor(Color.parseColor("#4c231815"));
        popupWindowMessage.setFocusable(true);
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        popupWindowMessage.setOutsideTouchable(true);
        popupWindowMessage.setTouchable(true);
        popupWindowMessage.showAsDropDown(toolsbar, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch requires the child to answer with the same code it was started with, so a
        // cancelled pick changes nothing.
        if (requestCode == RESULT_STORE_CODE && resultCode == RESULT_STORE_CODE) {
            // 获取门店名字
            storeNameText = data.getStringExtra("storeName");
            qrcodeStoreName.setText(storeNameText);
            // 当获取的门店名字发生变化的时候  员工清空
            realName.setText("未归属员工");
            userId = -1;
            storeId = data.getIntExtra("storeId", -1);
            // Only a real store id marks the screen changed; storeId is still overwritten with -1
            // if the extra is missing.
            if (storeId.intValue() != -1) {
                saveBoolean = false;
            }
        } else if (requestCode == RESULT_REALNAME_CODE && resultCode == RESULT_REALNAME_CODE) {
            realnameText = data.getStringExtra("userName");
            realName.setText(realnameText);
            // Any employee pick marks the screen changed, even if the same employee is chosen
            // again.
            userId = data.getIntExtra("userId", -1);
            saveBoolean = false;
        } else if (requestCode == REQUEST_ACTIVATE_CODE && resultCode == RESULT_ACTIVATE_CODE) {
            // Activation reported success, so this screen closes too.
            finish();
        }
    }

    @Override
    protected void doSomething() {
        // Runs after the permission check; the bean carries the current field values, and a
        // RESULT_ACTIVATE_CODE answer closes this screen.
        Intent intent = new Intent(activity, ActivateQrcodeActivity.class);
        intent.putExtra("ActivateQrcodeBean", getActivateQrcodeBean());
        startActivityForResult(intent, REQUEST_ACTIVATE_CODE);
    }

    /**
     * Edit-mode save confirmation reminding the user that after a store change the employee's
     * payment QR code store should be updated; confirming calls clickSaveButton(true), which
     * refuses unchanged data.
     */
    private void showEditDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.myDialog);
        builder.setView(R.layout.dialog_message);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Button cancle = (Button) dialog.findViewById(R.id.bn_cancle_dialog);
        Button ok = (Button) dialog.findViewById(R.id.bn_ok_dialog);
        TextView textView = (TextView) dialog.findViewById(R.id.tw_message);
        Button title = (Button) dialog.findViewById(R.id.bn_windowtitle);
        textView.setText("更换门店后，请及时前往支付二维码，修改该员工的二维码所属的门店信息");
        title.setText("温馨提示");
        textView.setTextSize(16);
        title.setTextSize(16);
        cancle.setText("取消");
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                clickSaveButton(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * These lifecycle and key callbacks only add tracing calls around the superclass behaviour.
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
