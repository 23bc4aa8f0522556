/*
 * Collects a new employee's details through one dialog per row and saves them through
 * EmployeeChangeInfoService. Each dialog's OK callback validates the input, stores the value in a
 * field and copies display text into the data-bound EmployeeDetail. Save checks those fields in a
 * fixed order and builds a string map for the service, which reports back as Message codes to the
 * shared handler. A portrait goes camera or album, then onActivityResult, then a PersonInfoAction
 * upload, and returns as a link in the handler. The role read from preferences decides whether a
 * store must be picked and which jobs are offered.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeeadd;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.employeemanager.employeechangeinfo.EmployeeChangeInfoService;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.application.menumy.personinfo.PersonInfoAction;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.EmployeeInfo;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.GetAlbumImageUrl;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogChooseYourself;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;
import com.ixderio.haifu.haifu.component.activity.BaseActivityPermission;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeAddBinding;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

/**
 * 新增员工
 */
@NBSInstrumented
public class EmployeeAddActivity extends BaseActivityPermission implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult, checked again in onActivityResult; the camera and
     * album codes double as the picker choices.
     */
    private static final int REQUEST_ALBUM_CODE = 2;
    private static final int REQUEST_CAMERA_CODE = 1;
    private static final int REQUEST_STORENAME_CODE = 101;
    /**
     * Result code that store selection must return; a store result carrying RESULT_OK instead is
     * ignored.
     */
    private static final int RESULT_CODE = 1001;
    private Toolbar toolbar;
    /**
     * -1 means no store chosen yet; save rejects -1 only when role is 0.
     */
    private int storeId = -1;
    private int position;
    private PopupWindow popupWindowMessage;
    private EmployeeInfo employeeInfo;
    private TextView toolbarTitle;
    private ImageView ivIcon;
    private TextView btnFuncotion;
    private TextView twFirstName;
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    private CommonViewItem llStorename;
    private LinearLayout llEmployeeInfoIcon;
    private CommonViewItem llJob;
    private CommonViewItem llRealname;
    private CommonViewItem llSex;
    private CommonViewItem llPhoneNumber;
    private CommonViewItem llUsername;
    private CommonViewItem llPassword;
    private String realname;
    private String storeName;
    private String portrait;
    private String token;
    private String fileName;
    /**
     * The nulls and -1 values below are "not entered" sentinels read by both isAddChange and the
     * save checks.
     */
    private String username = null;
    private String password = null;
    private String link = null;
    /**
     * 1 for 店长 and 2 for 店员, set by the job dialog; save accepts only these two.
     */
    private int type = -1;
    /**
     * 0 for 男 and 1 for 女, set by the sex dialog.
     */
    private int sex = -1;
    private long mobilePhone = -1;
    /**
     * 0 while the status switch is on and 1 when it is off, so the default matches the switch
     * being turned on in initView.
     */
    private int enable = 0;
    /**
     * When true, toolbar back finishes without asking; isAddChange and a successful save set it,
     * and the handler resets it to false after every message.
     */
    private Boolean saveBoolean = false;
    private int role;
    /**
     * What codes the handler dispatches on, alongside the literal codes 1000 to 1111.
     */
    private static final int GET_DATA_SUCCESS = 200;
    private static final int GET_DATA_FAIL = 201;
    private static final int INTERNET_FAIL = 203;
    private static final int UP_LOAD_FILE_SUCCESS = 100;
    /**
     * Order only matters for display; the sex dialog maps the chosen text back to 0 or 1 by
     * comparing strings.
     */
    private static final String[] sexArr = new String[]{"男", "女"};
    private SwitchViewCommen swStatus;
    private SwitchViewCommen swRefundPermission;
    private AlertDialog alertDialog;
    private int id;
    private EmployeeDetail detail;
    private View llRefundPermissionStatus;//退款权限设置项，按接口返回决定是否显示
    private int refundPermission = 1; //0是有权限

    private ActivityEmployeeAddBinding bind;//通过bind和databinding联系在一起

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);

        // Inflates and binds the layout first, so the later findViewById calls resolve against the
        // bound root set as content.
        bind = DataBindingUtil.bind(View.inflate(this, R.layout.activity_employee_add, null));
        setContentView(bind.getRoot());

        toolbar = findViewById(R.id.toolbar_back_w);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("新增员工");
        btnFuncotion = findViewById(R.id.btn_funcotion);
        btnFuncotion.setVisibility(View.VISIBLE);
        btnFuncotion.setOnClickListener(this);
        btnFuncotion.setText("保存");

        // 密码提示语
        TextView tvPwdHint = findViewById(R.id.tv_hint);
        // The hint shows a generated sample password and the agent phone from account preferences;
        // the phone falls back to an empty string.
        String randomPasswordHint = CommonUtils.getRandomPasswordHint();
        String agentPhone = AccountPreferences.get().getString("agentPhone", "");
        tvPwdHint.setText(String.format(getString(R.string.login_pwd_hint), randomPasswordHint, agentPhone));

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Only toolbar navigation runs the unsaved-changes check; the hardware back key goes
            // through onKeyDown to the default handling.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // isAddChange can only set saveBoolean to true, so the prompt appears whenever
                    // any field differs from its sentinel.
                    isAddChange();
                    if (saveBoolean) {
                        finish();
                    } else {
                        warningDialog("当前设置未保存，确定退出？");
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);
        employeeInfo = (EmployeeInfo) intent.getSerializableExtra("employeeInfo");
        // Token and role must be read before initView, because initView hides the store row based
        // on role.
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", null);
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        initView();

        // Asynchronous check of whether refund permission can be set; the row is shown only for a
        // successful response whose data is true. Errors and failed responses leave the row's
        // visibility as initView found it.
        NetClient.getInstance().getNetService().checkRefundPermission()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(new MyObserver.Lisener<CommonBean<Boolean>>() {
                    @Override
                    public void success(CommonBean<Boolean> bean) {
                        if (bean.isSuccess() && bean.getData()) {
                            llRefundPermissionStatus.setVisibility(View.VISIBLE);
                        } else {
                            llRefundPermissionStatus.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }

                    @Override
                    public void failed(Response<CommonBean<Boolean>> response) {

                    }
                }));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Marks the form as untouched only when every tracked field still holds its sentinel. For
     * example, picking only 女 sets sex to 1, so saveBoolean stays false and back shows the
     * warning. refundPermission is not part of this check.
     */
    private void isAddChange() {
        if (link == null && realname == null && mobilePhone == -1 && storeId == -1 && type == -1 && username == null && password == null && sex == -1 && enable == 0) {
            saveBoolean = true;
        }
    }

    private void initView() {
        ivIcon = findViewById(R.id.iv_icon);
        ltLoadRefresh = findViewById(R.id.lt_load_refresh);
        loadingImageView = findViewById(R.id.iv_loading);
        llStorename = findViewById(R.id.ll_storename);
        // Role 1 never picks a store; save only demands storeId when role is 0.
        if (role == 1) {
            llStorename.setVisibility(View.GONE);
        }
        llEmployeeInfoIcon = (LinearLayout) findViewById(R.id.ll_employee_info_icon);
        llJob = findViewById(R.id.ll_job);
        llRealname = findViewById(R.id.ll_realname);
        llSex = findViewById(R.id.ll_sex);
        llPhoneNumber = findViewById(R.id.ll_phone_number);
        llUsername = findViewById(R.id.ll_username);
        llPassword = findViewById(R.id.ll_password);
        swStatus = findViewById(R.id.sw_status);
        swRefundPermission = findViewById(R.id.sw_refund_permission_status);
        llRefundPermissionStatus = findViewById(R.id.ll_refund_permission_status);

        llEmployeeInfoIcon.setOnClickListener(this);
        llStorename.setOnClickListener(this);
        llJob.setOnClickListener(this);
        llRealname.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llPhoneNumber.setOnClickListener(this);
        llUsername.setOnClickListener(this);
        llPassword.setOnClickListener(this);

        // The status switch starts on, which matches enable's default of 0.
        swStatus.setSwitchStatus(true);
        swStatus.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean checked) {
                if (checked) {
                    enable = 0;
                } else {
                    enable = 1;
                }
            }
        });

        // Tracks the refund switch; checked means permission is granted (0).
        swRefundPermission.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean checked) {
                if (checked) {
                    refundPermission = 0;
                } else {
                    refundPermission = 1;
                }
            }
        });

        // Seeds each row with its placeholder prompt; the dialogs later replace these texts and
        // rebind. The password text is only set once a password passes testPassword.
        detail = new EmployeeDetail();
        detail.setStore(getString(R.string.choose_store_name));
        detail.setJob(getString(R.string.choose_employee_job));
        detail.setRealname(getString(R.string.choose_employee_name));
        detail.setSex(getString(R.string.choose_employee_sex));
        detail.setPhone(getString(R.string.choose_employee_phone));
        detail.setAccount(getString(R.string.choose_employee_username));
        bind.setDetail(detail);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Save checks fields in this order: name, phone, sex, job, store (role 0 only),
            // account, password. The first missing value shows a message and returns. Each early
            // return calls onClickEventExit itself because it skips the call at the end of the
            // method.
            case R.id.btn_funcotion: {
                if (!InternetUtils.isNetworkConnected(this)) {
                    Toast toast = Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // The INTERNET_FAIL message only makes the handler hide loading and reset
                    // saveBoolean.
                    handler.sendEmptyMessage(INTERNET_FAIL);
                    break;
                }
                HashMap<String, String> params = new HashMap<>();
                if (!TextUtils.isEmpty(realname)) {
                    params.put("realname", realname);
                } else {
                    ConstraintUtils.showMessageCenter(this, "员工姓名不能为空");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // String.valueOf of a long is never empty, so only the -1 sentinel actually blocks
                // the save.
                if (!TextUtils.isEmpty(String.valueOf(mobilePhone)) && !"-1".equals(String.valueOf(mobilePhone))) {
                    params.put("mobilePhone", String.valueOf(mobilePhone));
                } else {
                    ConstraintUtils.showMessageCenter(this, "手机号码不能为空");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Compares as strings, so only sex 0 or 1 passes; the initial -1 fails.
                if (!"0".equals("" + sex) && !"1".equals("" + sex)) {
                    ConstraintUtils.showMessageCenter(this, "员工性别不能为空");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                params.put("sex", sex + "");
                // The string form of an int is never empty, so enable is always sent.
                if (!TextUtils.isEmpty(enable + "")) {
                    params.put("enable", enable + "");
                }
                if (!"1".equals("" + type) && !"2".equals("" + type)) {
                    ConstraintUtils.showMessageCenter(this, "员工职位不能为空");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                params.put("type", type + "");
                if (role == 0) {
                    if (!"-1".equals("" + storeId)) {
                        params.put("storeId", storeId + "");
                    } else {
                        ConstraintUtils.showMessageCenter(this, "所属门店不能为空");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                }
                if (!TextUtils.isEmpty(username)) {
                    params.put("username", username);
                } else {
                    ConstraintUtils.showMessageCenter(this, "登录账号不能为空");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (!TextUtils.isEmpty(password)) {
                    params.put("password", password);
                } else {
                    ConstraintUtils.showMessageCenter(this, "登录密码不能为空");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The portrait is optional and is sent only after an upload has stored a link.
                if (!TextUtils.isEmpty(link)) {
                    params.put("portrait", link);
                }
                // Refund permission is always sent; it is 0 or 1, following the job choice or the
                // switch.
                params.put("refundPermission", refundPermission + "");
                // The service receives the shared handler, and its outcome arrives there as
                // GET_DATA_SUCCESS, GET_DATA_FAIL or one of the literal codes.
                EmployeeChangeInfoService employeeChangeInfoService = new EmployeeChangeInfoService(role, token, params, handler, false);
                employeeChangeInfoService.changeEmployeeInfoEdit(null);
            }
            break;
            case R.id.ll_employee_info_icon:
                // Asks the base class for a permission check; its doSomething hook opens the
                // picker sheet.
                checkPermission(REQUEST_ALBUM_CODE);
                break;
            case R.id.ll_storename:
                Intent intent = new Intent(this, SelectStoreActivity.class);
                startActivityForResult(intent, REQUEST_STORENAME_CODE);
                break;
            case R.id.ll_job:
                showJobDialog();
                break;
            case R.id.ll_realname:
                showRealNameDialog();
                break;
            case R.id.ll_sex:
                showSexDialog();
                break;
            case R.id.ll_phone_number:
                showPhoneDialog();
                break;
            case R.id.ll_username:
                showUserNameDialog();
                break;
            case R.id.ll_password:
                showPassWordDialog();
                break;
            // The OK and cancel buttons belong to the popup built in warningDialog; OK discards
            // the unsaved input and closes the screen.
            case R.id.bn_ok:
                popupWindowMessage.dismiss();
                finish();
                break;
            case R.id.bn_cancle:
                popupWindowMessage.dismiss();
                break;
            // These three buttons exist only in the sheet built by showDialog, so alertDialog is
            // set whenever they are clicked.
            case R.id.tw_camera:
                Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intentPhoto, REQUEST_CAMERA_CODE);

                alertDialog.dismiss();
                break;
            case R.id.tw_photo_album:
                Intent intentAlbum = new Intent();
                intentAlbum.setType("image/*");
                intentAlbum.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intentAlbum, REQUEST_ALBUM_CODE);

                alertDialog.dismiss();
                break;
            case R.id.tw_cancel:
                alertDialog.dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showJobDialog() {
        String[] arr;
        // Any role other than 0 may only add clerks, so type can only become 2 for them.
        if (role != 0) {
            arr = new String[1];
            arr[0] = "店员";
        } else {
            arr = new String[2];
            arr[0] = "店长";
            arr[1] = "店员";
        }

        DialogChooseYourself dialog = new DialogChooseYourself(this, arr, llJob) {
            @Override
            public void writeOkButtonYouselfSuccess(String text) {
                // Picking a job also resets the refund default: a manager gets the switch on with
                // refundPermission 0, and a clerk gets it off with 1. The value is assigned
                // directly, so it holds whether or not setSwitchStatus fires the listener.
                if ("店长".equals(text)) {
                    type = 1;
                    swRefundPermission.setSwitchStatus(true);
                    refundPermission = 0;
                } else if ("店员".equals(text)) {
                    type = 2;
                    swRefundPermission.setSwitchStatus(false);
                    refundPermission = 1;
                }
                detail.setJob(text);
                bind.setDetail(detail);
            }
        };
        dialog.showDialog();
    }

    private void showSexDialog() {

        DialogChooseYourself dialog = new DialogChooseYourself(this, sexArr, llSex) {
            @Override
            public void writeOkButtonYouselfSuccess(String text) {
                if ("男".equals(text)) {
                    sex = 0;
                } else if ("女".equals(text)) {
                    sex = 1;
                }
                // Stores the chosen text for display and rebinds so the row shows it.
                detail.setSex(text);
                bind.setDetail(detail);
            }
        };
        dialog.showDialog();
    }

    private void showPassWordDialog() {
        DialogEditYourself dialog = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                // The boolean result tells DialogEditYourself whether the input was accepted;
                // testPassword stores the password and sets the masked text only on success.
                boolean pwd = testPassword(editText);
                return pwd;
            }

            @Override
            public void editStyleYouself(EditText editText) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            @Override
            public int countSizeYouself() {
                // The 16-character input limit matches the upper bound of the password pattern.
                return 16;
            }
        };
        dialog.showTextDialog("请输入登录密码");
        dialog.setInputShow();
    }

    private void showRealNameDialog() {
        DialogEditYourself dialog = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                String text = editText.getText().toString();
                // An empty name is rejected; any non-empty text up to 16 characters is accepted as
                // is.
                if (TextUtils.isEmpty(text)) {
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "姓名不能为空");
                    return false;
                }
                realname = text;
                detail.setRealname(realname);
                bind.setDetail(detail);
                return true;
            }

            @Override
            public void editStyleYouself(EditText editText) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            @Override
            public int countSizeYouself() {
                return 16;
            }
        };
        dialog.showTextDialog("请输入姓名");
        dialog.setInputShow();
    }

    private void showUserNameDialog() {
        DialogEditYourself dialog = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                String text = editText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "账号不能为空");
                    return false;
                } else if (text.matches("^[a-zA-Z\\d]{6,18}$")) {
                    if (text.matches("^[a-zA-Z]{6,18}$") || text.matches("^[\\d]{6,18}$")) {
                        ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "账号不符合规则，请重新输入");
                        return false;
                    }
                } else {
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "账号不符合规则，请重新输入");
                    return false;
                }
                username = text;
                detail.setAccount(username);
                bind.setDetail(detail);
                return true;
            }

            @Override
            public void editStyleYouself(EditText editText) {
                // Restricts typing to the same alphanumeric set the regex accepts, so disallowed
                // characters cannot be entered at all.
                editText.setKeyListener(new DigitsKeyListener() {
                    @Override
                    protected char[] getAcceptedChars() {
                        char[] numberChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
                        return numberChars;
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_TEXT_VARIATION_URI;
                    }
                });
            }

            @Override
            public int countSizeYouself() {
                // The 18-character limit matches the regex upper bound.
                return 18;
            }
        };
        dialog.showTextDialog("请输入登录账号");
        dialog.setInputShow();
    }

    private void showPhoneDialog() {
        DialogEditYourself dialog = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                String text = editText.getText().toString();
                // StringUtils.testPhoneNum decides validity; the accepted text is kept as a long
                // and displayed from that long.
                if (StringUtils.testPhoneNum(text)) {
                    mobilePhone = Long.parseLong(text);
                    detail.setPhone(String.valueOf(mobilePhone));
                    bind.setDetail(detail);
                    return true;
                } else {
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "请输入正确手机号");
                    return false;
                }
            }

            @Override
            public void editStyleYouself(EditText editText) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public int countSizeYouself() {
                // At most 11 digits can be typed.
                return 11;
            }
        };

        dialog.showTextDialog("请输入手机号");
        dialog.setInputShow();
    }

    private void showDialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, so the custom layout set next
        // is not overwritten by the dialog's own content set up during show.
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_icon_show);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, wrap height and bottom gravity make the dialog a bottom sheet.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.drawable.dialog_menu_info_icon_color_bg);
        TextView twCamera = (TextView) alertDialog.findViewById(R.id.tw_camera);
        TextView twPhotoAlbum = (TextView) alertDialog.findViewById(R.id.tw_photo_album);
        TextView twCancel = (TextView) alertDialog.findViewById(R.id.tw_cancel);
        // All three options route to this activity's onClick, which dismisses the sheet.
        twCamera.setOnClickListener(this);
        twPhotoAlbum.setOnClickListener(this);
        twCancel.setOnClickListener(this);
    }

    /**
     * Shared callback for the save service, the portrait upload, logout and the no-network path;
     * every message first hides the loading overlay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadingHide();
            super.handleMessage(msg);
            switch (msg.what) {
                case INTERNET_FAIL:
                    break;
                case GET_DATA_SUCCESS:
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "保存成功");
                    saveBoolean = true;
                    finish();
                    break;
                case GET_DATA_FAIL:
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "操作失败");
                    break;
                case 1000: {
                    // Codes 1000 and 1003 carry a server message string in obj, which is shown as
                    // is.
                    String strWrong = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, strWrong);
                    break;
                }
                case 1001: {
                    LogoutUtils.logoutClearContent(EmployeeAddActivity.this);
                    break;
                }
                case 1002: {
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, "操作失败");
                    break;
                }
                case 1003: {
                    String strWrong = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeAddActivity.this, strWrong);
                    break;
                }
                case 1111: {
                    // Logout receives this same handler, so its results come back here too.
                    LogoutUtils.logout(EmployeeAddActivity.this, handler);
                    break;
                }
                case UP_LOAD_FILE_SUCCESS:
                    // The link returned by the upload is stored for save, while the preview loads
                    // the local fileName with a circular crop.
                    link = (String) msg.obj;
                    ivIcon.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(fileName).transform(new GlideCircleTransform(EmployeeAddActivity.this)).into(ivIcon);
                    break;
            }
            // Runs after every message, including the success case that already called finish.
            saveBoolean = false;
        }
    };

    @Override
    protected void doSomething() {
        showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_STORENAME_CODE:
                // Store selection must return RESULT_CODE rather than RESULT_OK, and a returned
                // storeId of -1 is rejected with a prompt.
                if (resultCode == RESULT_CODE) {
                    String storeNameAdd = data.getStringExtra("storeName");
                    int storeIdAdd = data.getIntExtra("storeId", -1);
                    if (storeIdAdd != -1) {
                        storeId = storeIdAdd;
                        storeName = storeNameAdd;
                        detail.setStore(storeName);
                        bind.setDetail(detail);
                    } else {
                        ConstraintUtils.showMessageCenter(this, "请选择正确门店");
                    }
                }
                break;
            case REQUEST_CAMERA_CODE://这个是调用系统的拍照，然后得到照片
                if (resultCode == RESULT_OK) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // The camera result carries a Bitmap under the "data" extra, which is
                        // written out as a full-quality JPEG before upload.
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        FileOutputStream b = null;
                        // Photos go into a folder named QRCode on external storage, created if it
                        // is missing.
                        File file = new File(Environment.getExternalStorageDirectory(), "QRCode");
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        //照片的命名，目标文件夹下，以当前时间数字串为名称，即可确保每一张照片时不同的。
                        String str = System.currentTimeMillis() + ".jpg";
                        fileName = new File(file, str).getAbsolutePath();

                        // A FileNotFoundException is logged and the photo is not uploaded.
                        try {
                            b = new FileOutputStream(fileName);
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, b);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ConstraintUtils.showMessageCenter(this, "操作失败");
                            return;
                        } finally {
                            if (b != null) {
                                try {
                                    b.flush();
                                    b.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        //上传图片
                        if (!InternetUtils.isNetworkConnected(this)) {
                            Toast toast = Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            handler.sendEmptyMessage(INTERNET_FAIL);
                        } else {
                            // The overlay shown here is hidden by the handler on whatever message
                            // the upload sends back.
                            loadingShow();
                            // Passes the current job type along with the file path; the result
                            // arrives as UP_LOAD_FILE_SUCCESS with the link in obj.
                            PersonInfoAction personInfoAction = new PersonInfoAction(this, fileName, handler, type);
                            personInfoAction.upLoadFile();
                        }
                    } else {
                        Log.v("TestFile",
                                "SD card is not avaiable/writeable right now.");
                        return;
                    }
                }
                break;
            case REQUEST_ALBUM_CODE://这个是调用系统相册，然后得到所选照片的路径
                if (resultCode == RESULT_OK) {
                    // The album returns a content Uri, which GetAlbumImageUrl resolves to a file
                    // path for both upload and preview.
                    fileName = GetAlbumImageUrl.getPath(this, data.getData());
                    if (!InternetUtils.isNetworkConnected(this)) {
                        Toast toast = Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        handler.sendEmptyMessage(INTERNET_FAIL);
                    } else {
                        loadingShow();
                        PersonInfoAction personInfoAction = new PersonInfoAction(this, fileName, handler, type);
                        personInfoAction.upLoadFile();
                    }
                }
                break;
        }
    }

    /**
     * The negative lookaheads reject text made only of letters, only of upper case and digits,
     * only of lower case and digits, or only of one letter case and symbols. What remains needs
     * three kinds of character. For example, "Abc12345" passes, while "abc12345" fails the
     * lower-case-and-digits lookahead. Input is trimmed before matching.
     */
    private boolean testPassword(EditText editText) {
        // 验证密码格式，大写、小写、数字、特殊字符(!@#$%^&*)中至少3项，要求8~16位
        String RULE_PATTEN = "^(?![A-Za-z]+$)(?![A-Z0-9]+$)(?![a-z0-9]+$)(?![A-Z!@#$%^&*]+$)(?![a-z!@#$%^&*]+$)(?![0-9!@#$%^&*]+$)[a-zA-Z0-9!@#$%^&*]{8,16}$";

        Pattern pattern = Pattern.compile(RULE_PATTEN);
        String text = editText.getText().toString().trim();
        Matcher matcher = pattern.matcher(text);
        if (!text.isEmpty()) {
            if (matcher.matches()) {
                password = text;
                // 星号
                String starText = "";
                int len = text.length();
                for (int i = 0; i < len; i++) {
                    starText = starText + "*";
                }
                detail.setPwd(starText);
                bind.setDetail(detail);
                return true;
            } else {
                ConstraintUtils.showMessageCenter(this, "密码不符合规则，请重新输入");
                return false;
            }
        } else {
            ConstraintUtils.showMessageCenter(this, "密码不能为空");
            return false;
        }

    }

    /**
     * 弹出确认退出的提示框
     *
     * @param content 提示内容
     */
    private void warningDialog(String content) {
        // Builds a full-screen popup whose OK and cancel buttons are handled by onClick's bn_ok
        // and bn_cancle cases.
        View viewPopUpDialog = View.inflate(this, R.layout.popupwindow_message, null);
        Button btnOk = viewPopUpDialog.findViewById(R.id.bn_ok);
        Button btnCancle = (Button) viewPopUpDialog.findViewById(R.id.bn_cancle);
        btnCancle.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        TextView tvContent = (TextView) viewPopUpDialog.findViewById(R.id.tw_message);
        tvContent.setText(content);
        //加载弹出框的布局
        popupWindowMessage = new PopupWindow(viewPopUpDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A semi-transparent grey fill behind the message dims the screen.
        viewPopUpDialog.setBackgroundColor(Color.parseColor("#33505050"));
        popupWindowMessage.setFocusable(true);
        // An empty background drawable, together with outside touchable, lets touches outside the
        // content dismiss the popup.
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        popupWindowMessage.setOutsideTouchable(true);
        popupWindowMessage.setTouchable(true);
        // Anchored just below the toolbar.
        popupWindowMessage.showAsDropDown(toolbar, 0, 0);
    }

    /**
     * LoadingUtil drives the loading image, while the container's visibility is what loadingHide
     * reverses.
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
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

    @Override
    protected void onRestart() {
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

    public NBSTraceUnit _nbs_trace;
}
