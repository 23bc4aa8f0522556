/*
 * Lets a manager edit one employee's store, job, real name, sex, phone, login account, enabled
 * state, refund permission and portrait, then save them. onCreate reads the employee and the
 * viewer's role, initView wires the rows and switches, and showData copies the employee into
 * fields and into an EmployeeDetail bound to the layout. Each edit dialog overwrites a field and
 * rebinds the detail. A camera or album image is uploaded through PersonInfoAction, and the
 * returned link comes back as a handler message. Saving builds a parameter map through getHashMap
 * for EmployeeChangeInfoService, whose results also reach the shared handler.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeechangeinfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import com.ixderio.haifu.haifu.application.employeemanager.SetImageIcon;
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
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeChangeInfoBinding;
import com.ixderio.haifu.haifu.net.MyObserver;
import com.ixderio.haifu.haifu.net.NetClient;
import com.ixderio.haifu.haifu.net.model.CommonBean;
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

import retrofit2.Response;

/**
 * Picture picking starts from checkPermission in onClick and ends in the doSomething override,
 * which opens the camera/album chooser.
 */
@NBSInstrumented
public class EmployeeChangeInfoActivity extends BaseActivityPermission implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * List position from the "position" extra, -1 when absent; only used as position-1 when
     * drawing the avatar.
     */
    private int position;
    private static final int REQUEST_CAMERA_CODE = 1;
    private static final int REQUEST_ALBUM_CODE = 2;
    private static final int REQUEST_STORENAME_CODE = 101;//获取门店选择页面
    /**
     * onActivityResult accepts a store selection only when the store page returns exactly this
     * code.
     */
    private static final int RESULT_CODE = 1001;//获取门店页面结果码
    private static final int GET_DATA_SUCCESS = 200;//从服务器获取数据成功
    private static final int GET_DATA_FAIL = 201;//从服务器获取数据失败
    /**
     * The handler treats this message as a finished portrait upload, with the new link in msg.obj.
     */
    private static final int UP_LOAD_FILE_SUCCESS = 100;
    private static final int INTERNET_FAIL = 203;//网络未连接失败
    //性别下标名
    private static final String[] sexArr = new String[]{"男", "女"};
    private LinearLayout llEmployeeInfoIcon;
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    private CommonViewItem llStorename;
    private CommonViewItem llJob;
    private CommonViewItem llRealname;
    private CommonViewItem llSex;
    private CommonViewItem llPhoneNumber;
    private CommonViewItem llUsername;
    /**
     * Inverted against enable: switch on means enable 0, switch off means enable 1.
     */
    private SwitchViewCommen swStatus;

    /**
     * Session token from shared preferences, or null if none is stored; handed to
     * EmployeeChangeInfoService on save.
     */
    private String token;
    private Toolbar toolbar;
    private TextView toolbarTitle;

    private TextView btnFuncotion;
    private AlertDialog alertDialog;
    private AlertDialog alertDialogJob;

    /**
     * Absolute path of the last captured or picked image; after a successful upload the handler
     * loads this local file into the avatar.
     */
    private String fileName;
    /**
     * Stays null until an upload succeeds. A non-null value counts as a change in isInfoChange and
     * is sent as "portrait"; while null, getHashMap drops it.
     */
    private String link;
    private int id;
    private int storeId;
    private String storeName;
    private String portrait;
    /**
     * 1 is shown as store manager and 2 as clerk; other values show an empty job.
     */
    private int type;         //工作岗位
    private int sex;        //性别
    /**
     * Viewer's role from the "type" preference, -1 if missing. Role 0 can change the store and
     * pick either job; role 1 gets neither.
     */
    private int role;
    private String realname;
    /**
     * Held as a long, so the phone is displayed and sent as its decimal digits.
     */
    private long mobilePhone;
    private int enable;
    private String username;

    private EmployeeInfo employeeInfo;

    private PopupWindow popupWindowMessage;

    private ActivityEmployeeChangeInfoBinding bind;

    private EmployeeDetail detail;

    private TextView twFirstName;
    private ImageView ivIcon;
    private SwitchViewCommen swRefundPermission;
    private View llRefundPermissionStatus;
    /**
     * 0 means refund permission is on (switch checked), 1 means off; starts at 1 until showData
     * runs.
     */
    private int refundPermission = 1;
    /**
     * Set when the refund switch is turned off or its reset dialog is confirmed; it counts as an
     * unsaved change and decides whether the employee id is passed to changeEmployeeInfoEdit.
     */
    boolean isRefundPermissionChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The layout is inflated and bound first so its root can become the content view; every
        // findViewById below depends on that.
        bind = DataBindingUtil.bind(View.inflate(this, R.layout.activity_employee_change_info,null));

        setContentView(bind.getRoot());

        toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);//在布局文件中

        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("信息修改");
        // The save button only opens the confirmation dialog; the request is sent from that
        // dialog's OK button.
        btnFuncotion = (Button) findViewById(R.id.btn_funcotion);
        btnFuncotion.setVisibility(View.VISIBLE);
        btnFuncotion.setOnClickListener(this);
        btnFuncotion.setText("保存");

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Leaves at once only when isInfoChange found nothing edited; otherwise the
                    // warning popup decides through its bn_ok/bn_cancle buttons in onClick.
                    isInfoChange();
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
        // May be null, in which case showData leaves every field at its default.
        employeeInfo = (EmployeeInfo) intent.getSerializableExtra("employeeInfo");

        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", null);
        // Token and role must be read before initView, which registers the store row listener only
        // for role 0.
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type",-1);

        // initView has to run before showData, because showData writes to the switches and avatar
        // views that initView looks up.
        initView();
        showData();


        // Asks the server whether refund permission applies and shows the refund row only when it
        // does.
        NetClient.getInstance().getNetService().checkRefundPermission().
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(new MyObserver.Lisener<CommonBean<Boolean>>() {
                    @Override
                    public void success(CommonBean<Boolean> booleanCommonBean) {
                        // Hidden when the request reports failure or false, and also when a role-1
                        // viewer edits a store manager. Example: role 1 and employee type 1 give a
                        // hidden row; role 0 and type 1 give a visible one.
                        if (booleanCommonBean.isSuccess() && booleanCommonBean.getData()
                                && !(employeeInfo.type == 1 && role == 1)
                                ) {
                            llRefundPermissionStatus.setVisibility(View.VISIBLE);
                        } else {
                            llRefundPermissionStatus.setVisibility(View.GONE);
                        }
                    }

                    // On error or failure nothing changes, so the row keeps the visibility it
                    // already had.
                    @Override
                    public void error(Throwable e) {

                    }

                    @Override
                    public void failed(Response<CommonBean<Boolean>> response) {

                    }
                }));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * This only sets saveBoolean to true, and only when every listed field still equals the value
     * the screen was opened with. A refund permission change or an uploaded portrait link also
     * counts as a change.
     */
    private void isInfoChange() {
        // With no employee the flag is never set, so the back button always shows the warning.
        if(employeeInfo != null){

            // Any exception is swallowed and leaves saveBoolean as it was.
            try{
                // TextUtils.equals treats two nulls as equal. portrait is assigned only in
                // showData, so a new picture is detected through link instead.
                if ( (id == employeeInfo.id)
                        && (storeId == employeeInfo.storeId )
                        && (type == employeeInfo.type)
                        && (sex == employeeInfo.sex)
                        && (mobilePhone == employeeInfo.mobilePhone)
                        && (enable == employeeInfo.enable)
                        && TextUtils.equals(portrait, employeeInfo.portrait)
                        && TextUtils.equals(storeName, employeeInfo.storeName)
                        && TextUtils.equals(realname, employeeInfo.realname)
                        && TextUtils.equals(username, employeeInfo.username)
                        && !isRefundPermissionChange
                        && link == null
                        ) {
                    saveBoolean = true;
                }
            }catch(Exception e){

            }
        }
    }

    private void showData() {
        if(employeeInfo != null){
            id = employeeInfo.id;
            storeId = employeeInfo.storeId;
            portrait = employeeInfo.portrait;
            storeName = employeeInfo.storeName;
            type = employeeInfo.type;
            realname = employeeInfo.realname;
            sex = employeeInfo.sex;
            mobilePhone = employeeInfo.mobilePhone;
            enable = employeeInfo.enable;
            username = employeeInfo.username;
            // -1 in the bean means no stored value. A store manager (type 1) then defaults to 0
            // (allowed); everyone else keeps 1. Example: refundPermission -1 and type 2 leave 1.
            if(employeeInfo.refundPermission != -1){
                refundPermission = employeeInfo.refundPermission;
            } else if(type == 1){
                refundPermission = 0;
            }
            detail = new EmployeeDetail();
            // For roles other than 0 and 1, setUpdate is never called and EmployeeDetail keeps its
            // own default.
            if(role == 0){
                detail.setUpdate(true);
            } else if(role == 1)
                detail.setUpdate(false);
            detail.setStore(storeName);

            detail.setJob(type == 1 ? "店长" : (type == 2 ? "店员" : ""));
            detail.setRealname(realname);
            detail.setSex(sex == 0 ? "男" :( sex == 1 ? "女" : ""));
            // Shown as the long's digits, so an unset phone appears as "0".
            detail.setPhone(String.valueOf(mobilePhone));
            detail.setUsername(username);
            // Pushes the detail into the layout; every edit path mutates detail and calls this
            // again to refresh the rows.
            bind.setDetail(detail);          

            // Passes position minus one; a missing extra (-1) arrives as -2.
            SetImageIcon.setImage(this,realname,portrait,position-1,twFirstName,ivIcon);

            // Switch states follow the inverted encodings: enable 0 and refundPermission 0 both
            // mean on.
            if(enable == 0){
                swStatus.setSwitchStatus(true);
            }else{
                swStatus.setSwitchStatus(false);
            }
            if(refundPermission == 0){
                swRefundPermission.setSwitchStatus(true);
            }else{
                swRefundPermission.setSwitchStatus(false);
            }
        }
    }

    private void initView() {
        llEmployeeInfoIcon = (LinearLayout) findViewById(R.id.ll_employee_info_icon);
        twFirstName = (TextView) findViewById(R.id.tw_first_name);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        llStorename = (CommonViewItem) findViewById(R.id.ll_storename);
        llJob = (CommonViewItem) findViewById(R.id.ll_job);
        llRealname = (CommonViewItem) findViewById(R.id.ll_realname);
        llSex = (CommonViewItem) findViewById(R.id.ll_sex);
        llPhoneNumber = (CommonViewItem) findViewById(R.id.ll_phone_number);
        llUsername = (CommonViewItem) findViewById(R.id.ll_username);
        swStatus = (SwitchViewCommen) findViewById(R.id.sw_status);
        swRefundPermission = (SwitchViewCommen) findViewById(R.id.sw_refund_permission_status);
        llRefundPermissionStatus = findViewById(R.id.ll_refund_permission_status);


        // Only role 0 can open the store picker; on save, other roles also send no storeId.
        if(role == 0){
            llStorename.setOnClickListener(this);
        }
        llEmployeeInfoIcon.setOnClickListener(this);
        llJob.setOnClickListener(this);
        llRealname.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llPhoneNumber.setOnClickListener(this);
        llUsername.setOnClickListener(this);
        swStatus.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean checked) {
                if(checked){
                    enable = 0;
                }else{
                    enable = 1;
                }
            }
        });
        // Turning the switch on changes nothing yet: showResetDialog sets 0 only when confirmed.
        // Turning it off takes effect at once and marks the change.
        swRefundPermission.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean checked) {
                if(checked){
                    showResetDialog();
                }else{
                    isRefundPermissionChange = true;
                    refundPermission = 1;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // btn_funcotion is the toolbar save button; it goes through the store-change warning
            // first.
            case R.id.btn_funcotion:
                showEditDialog();
                break;
            // tw_camera, tw_photo_album and tw_cancel live in the picture dialog that showDialog
            // creates. They are registered only there, so alertDialog is already set when they
            // arrive.
            case R.id.tw_camera:
                // The camera returns only a thumbnail Bitmap in the result extras, which
                // onActivityResult writes to a file.
                Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                startActivityForResult(getImageByCamera, REQUEST_CAMERA_CODE);
                alertDialog.dismiss();
                break;
            case R.id.tw_photo_album:
                Intent getImage = new Intent();
                getImage.setType("image/*");
                getImage.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(getImage, REQUEST_ALBUM_CODE);
                alertDialog.dismiss();
                break;
            case R.id.tw_cancel:                          //照片选择弹出框    取消
                alertDialog.dismiss();
                break;
            case R.id.ll_storename:
                Intent intent = new Intent(this, SelectStoreActivity.class);
                startActivityForResult(intent, REQUEST_STORENAME_CODE);
                break;
            // The avatar row asks for permission first; the picture dialog opens from doSomething.
            case R.id.ll_employee_info_icon:
                checkPermission(REQUEST_ALBUM_CODE);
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
            // bn_cancle and bn_ok belong to the warningDialog popup; OK discards unsaved edits by
            // finishing.
            case R.id.bn_cancle:
                popupWindowMessage.dismiss();
                break;
            case R.id.bn_ok:
                popupWindowMessage.dismiss();
                this.finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showJobDialog() {
        // Role 0 may choose either job; every other role can only set clerk.
        String[] array1 = {"店长" ,"店员"};
        String[] array2 = {"店员"};
        // The chosen label maps back to type 1 or 2. Any other string leaves type unchanged, but
        // the label is still written to detail.
        new DialogChooseYourself(this, role == 0? array1 : array2, llJob) {
            @Override
            public void writeOkButtonYouselfSuccess(String string) {
                if ("店长".equals(string)) {
                    type = 1;
                } else if ("店员".equals(string)) {
                    type = 2;
                }
                detail.setJob(string);
                bind.setDetail(detail);
            }
        }.showDialog();
    }

    private void showSexDialog() {
        // The label maps back to sex 0 or 1, the same encoding showData reads.
        new DialogChooseYourself(this, sexArr, llSex) {
            @Override
            public void writeOkButtonYouselfSuccess(String string) {
                if ("男".equals(string)) {
                    sex = 0;
                } else if ("女".equals(string)) {
                    sex = 1;
                }
                detail.setSex(string);
                bind.setDetail(detail);
            }
        }.showDialog();
    }

    private void showRealNameDialog() {
        DialogEditYourself dialog = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText text) {
                String inputString = text.getText().toString();
                if(TextUtils.isEmpty(inputString)){
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this,"姓名不能为空");
                    return false;
                }else{
                    realname = inputString;
                    detail.setRealname(realname);
                    bind.setDetail(detail);
                    return true;
                }
            }

            @Override
            public void editStyleYouself(EditText text) {
                text.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            @Override
            public int countSizeYouself() {
                // Size value handed to the dialog, like the 18 used for the account.
                return 16;
            }

        };
        dialog.showTextDialog("请输入姓名");
        dialog.setInputShow();
    }


    private void showUserNameDialog() {
        DialogEditYourself dialog = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText text) {
                String inputString = text.getText().toString();
                if (TextUtils.isEmpty(inputString)) {
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this, "账号不能为空");
                    return false;
                } else {
                    // Accepts 6 to 18 ASCII letters or digits, but rejects input that is only
                    // letters or only digits. Example: "abc123" is accepted; "abcdefg" and
                    // "1234567" are rejected; "ab12" is too short.
                    if(inputString.matches("^[a-zA-Z\\d]{6,18}$")){

                        if(inputString.matches("^[a-zA-Z]{6,18}$") ||inputString.matches("^[\\d]{6,18}$"  )){
                            ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this,
                                    "账号不符合规则，请重新输入");
                            return false;
                        }
                        username = inputString;
                        detail.setUsername(username);
                        bind.setDetail(detail);
                        return true;
                    }else{
                        ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this,
                                "账号不符合规则，请重新输入");
                        return false;
                    }

                }
            }

            @Override
            public void editStyleYouself(EditText text) {
                // The key listener lets only ASCII digits and letters be typed, so the regex
                // mostly guards length and the letter/digit mix.
                text.setKeyListener(new DigitsKeyListener() {
                    @Override
                    protected char[] getAcceptedChars() {
                        return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();//设置只能输入这些字符
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_TEXT_VARIATION_URI;
                    }
                });
            }

            @Override
            public int countSizeYouself() {
                return 18;//账号长度限制
            }

        };
        dialog.showTextDialog("请输入登录账号");
        dialog.setInputShow();
    }



    /**
     * Starts false and only isInfoChange sets it to true; nothing shown resets it.
     */
    private Boolean saveBoolean = false;

    private void showPhoneDialog() {
        DialogEditYourself dialog = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText text) {
                String inputString = text.getText().toString();
                // StringUtils.testPhoneNum decides validity. Only input that passes is parsed into
                // the long, e.g. "13800000000" becomes 13800000000L.
                if (StringUtils.testPhoneNum(inputString)) {
                    mobilePhone = Long.parseLong(inputString);
                    detail.setPhone(String.valueOf(mobilePhone));
                    bind.setDetail(detail);
                    return true;
                } else {
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this, "请输入正确手机号");
                    return false;
                }
            }

            @Override
            public void editStyleYouself(EditText text) {
                // Numeric keyboard, with 11 as the dialog's size value to match a mobile number.
                text.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public int countSizeYouself() {
                return 11;
            }

        };
        dialog.showTextDialog("请输入手机号");
        dialog.setInputShow();
    }

    /**
     * 显示设置图片的dialog
     */
    private void showDialog() {
        // The dialog is shown before its content is set because its window is used right after
        // show(); the views are then looked up in the new content.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_icon_show);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A full-width sheet pinned to the bottom of the screen; its three buttons route back to
        // onClick.
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.drawable.dialog_menu_info_icon_color_bg);
        TextView tw_camera = (TextView) alertDialog.findViewById(R.id.tw_camera);
        TextView tw_photo_album = (TextView) alertDialog.findViewById(R.id.tw_photo_album);
        TextView tw_cancel = (TextView) alertDialog.findViewById(R.id.tw_cancel);
        tw_camera.setOnClickListener(this);
        tw_photo_album.setOnClickListener(this);
        tw_cancel.setOnClickListener(this);
    }

    private void getHashMap(String key, String value, HashMap<String, String> hashMap) {
        // storeId is dropped for role 1. Null or empty values are dropped for every key. Numbers
        // are concatenated into strings first, so id 0 is still sent as "0"; a null link omits
        // "portrait".
        if("storeId" .equals(key) && role == 1){

        }else{
            if (!TextUtils.isEmpty(value)) {
                hashMap.put(key, value);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_STORENAME_CODE:
                // Any other result code, for example a back press on the store page, leaves the
                // store unchanged.
                if (resultCode == RESULT_CODE) {
                    String stringExtra = data.getStringExtra("storeName");
                    int intExtra = data.getIntExtra("storeId", -1);
                    // A returned storeId of -1 (missing extra) is refused with a message and
                    // nothing is stored.
                    if (intExtra == -1) {
                        ConstraintUtils.showMessageCenter(this,"请选择正确门店");
                    } else {
                        this.storeId = intExtra;
                        this.storeName = stringExtra;
                        detail.setStore(storeName);
                        bind.setDetail(detail);
                    }
                }
                break;


            case REQUEST_CAMERA_CODE:
                if (resultCode == RESULT_OK) {
                    // The thumbnail is saved to external storage, so the method gives up without
                    // uploading when the storage is not mounted.
                    if (!(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))) {
                        Log.v("TestFile",    "SD card is not avaiable/writeable right now.");
                        return;
                    }
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    File dir = new File(Environment.getExternalStorageDirectory(), "QRCode");
                    if (!dir.exists())
                        dir.mkdir();
                    FileOutputStream fileOutputStream = null;
                    // The current time in milliseconds names the file, e.g. 1700000000000.jpg in
                    // the QRCode folder.
                    long l = System.currentTimeMillis();
                    String path = l + ".jpg";
                    File myCaptureFile = new File(dir, path);
                    fileName = myCaptureFile.getAbsolutePath();
                    try {
                        fileOutputStream = new FileOutputStream(fileName);
                        // JPEG at quality 100. If the file cannot be opened, the method returns
                        // before any upload.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    } finally {
                        // Flushed and closed in finally so the file is complete before it is
                        // uploaded.
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.flush();
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Without a network the upload is skipped. INTERNET_FAIL has no case in the
                    // handler, so it only hides the loading view.
                    if(!InternetUtils.isNetworkConnected(EmployeeChangeInfoActivity.this)){
                        Toast toast = Toast.makeText(EmployeeChangeInfoActivity.this, "网络未连接", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                        handler.sendEmptyMessage(INTERNET_FAIL);
                        return;
                    }else {
                        loadingShow();
                        // Receives the handler so its outcome comes back as a message; the
                        // UP_LOAD_FILE_SUCCESS case stores the returned link.
                        PersonInfoAction personInfoAction = new PersonInfoAction(this, fileName, handler,type);
                        personInfoAction.upLoadFile();
                    }

                }
                break;

            case REQUEST_ALBUM_CODE:

                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    // The album result is a content Uri; GetAlbumImageUrl turns it into a file
                    // path, and nothing is copied.
                    fileName = GetAlbumImageUrl.getPath(EmployeeChangeInfoActivity.this, uri);
                    if (!InternetUtils.isNetworkConnected(EmployeeChangeInfoActivity.this)) {
                        Toast toast = Toast.makeText(EmployeeChangeInfoActivity.this, "网络未连接", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        handler.sendEmptyMessage(INTERNET_FAIL);
                        return;
                    } else {
                        loadingShow();
                        PersonInfoAction personInfoAction = new PersonInfoAction(this, fileName, handler,type);
                        personInfoAction.upLoadFile();
                    }
                }
                break;
        }
    }

    private void showEditDialog() {



        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this,R.style.myDialog);
        builder.setView(R.layout.dialog_message);
        builder.setCancelable(false);
        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();

        Button bn_cancle = (Button) dialog.findViewById(R.id.bn_cancle_dialog);
        Button bn_ok = (Button) dialog.findViewById(R.id.bn_ok_dialog);
        TextView tw_message = (TextView) dialog.findViewById(R.id.tw_message);
        Button bn_windowtitle = (Button) dialog.findViewById(R.id.bn_windowtitle);

        // The text warns that after changing the store, the store on the employee's payment QR
        // code must also be updated.
        tw_message.setText("更换门店后，请及时前往支付二维码，修改该员工的二维码所属的门店信息");
        bn_windowtitle.setText("温馨提示");
        tw_message.setTextSize(16);
        bn_windowtitle.setTextSize(16);
        bn_cancle.setText("取消");
        bn_ok.setText("确定");
        bn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();


                // Without a network only INTERNET_FAIL is posted, which just hides the loading
                // view.
                if(!InternetUtils.isNetworkConnected(getApplicationContext())){
                    Toast toast = Toast.makeText(getApplicationContext(), "网络未连接", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                    handler.sendEmptyMessage(INTERNET_FAIL);
                } else {
                    HashMap<String, String> layoutParamsHashMap = new HashMap<>();

                    getHashMap("id", "" + id, layoutParamsHashMap);
                    getHashMap("realname", realname, layoutParamsHashMap);
                    getHashMap("mobilePhone", "" + mobilePhone, layoutParamsHashMap);
                    getHashMap("sex", "" + sex, layoutParamsHashMap);
                    getHashMap("enable", "" + enable, layoutParamsHashMap);
                    getHashMap("type", "" + type, layoutParamsHashMap);
                    // Both this check and getHashMap keep storeId out of the map for role 1; a
                    // role of -1 also skips it here.
                    if ( role == 0) {
                        getHashMap("storeId", "" + storeId, layoutParamsHashMap);
                    }
                    getHashMap("username", username, layoutParamsHashMap);
                    getHashMap("refundPermission", refundPermission + "", layoutParamsHashMap);
                    getHashMap("portrait", link, layoutParamsHashMap);

                    EmployeeChangeInfoService changeInfoService = new EmployeeChangeInfoService(role, token, layoutParamsHashMap, handler , true);
                    // Passes the employee id as a string, e.g. "57", only when refund permission
                    // was changed and is now 0 (re-enabled); otherwise null.
                    changeInfoService.changeEmployeeInfoEdit(isRefundPermissionChange && refundPermission == 0 ? employeeInfo.id+"" : null);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        bn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every message hides the loading view first, so any reply, including unhandled codes,
            // clears it.
            loadingHide();
            super.handleMessage(msg);
            switch (msg.what) {
                case UP_LOAD_FILE_SUCCESS:
                    // The server link is kept for saving, but the avatar is drawn from the local
                    // file just uploaded, replacing the initials text.
                    link = (String) msg.obj;
                    twFirstName.setVisibility(View.INVISIBLE);
                    ivIcon.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext())
                            .load(fileName)
                            .transform(new GlideCircleTransform(EmployeeChangeInfoActivity.this))
                            .into(ivIcon);
                    break;
                // A saved edit shows a toast and closes the screen; the failure case keeps the
                // screen open for another try.
                case GET_DATA_SUCCESS:
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this, "保存成功");
                    finish();
                    break;
                case GET_DATA_FAIL:
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this, "操作失败");
                    break;
                // The remaining codes are handled as shown: 1001 calls
                // LogoutUtils.logoutClearContent, 1111 calls LogoutUtils.logout with this handler,
                // 1000 and 1003 show the String in msg.obj, and 1002 shows the failure text.
                case 1001:
                    LogoutUtils.logoutClearContent(EmployeeChangeInfoActivity.this);
                    break;
                case 1111:
                    LogoutUtils.logout(EmployeeChangeInfoActivity.this,handler);
                    break;
                case 1000:
                    String logoutMessage = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this,logoutMessage);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this, "操作失败");
                    break;
                case 1003:
                    String logoutToastMessage = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeChangeInfoActivity.this,logoutToastMessage);
                    break;
            }
        }
    };

    private void warningDialog(String message){
        View view = View.inflate(this, R.layout.popupwindow_message, null);
        Button bnOk = (Button)view.findViewById(R.id.bn_ok);
        Button bnCancle = (Button)view.findViewById(R.id.bn_cancle);
        bnCancle.setOnClickListener(this);
        bnOk.setOnClickListener(this);
        TextView twMessage = (TextView)view.findViewById(R.id.tw_message);
        twMessage.setText(message);
        // -1 for width and height is MATCH_PARENT, so the popup covers the screen below the
        // toolbar with a translucent gray layer.
        popupWindowMessage = new PopupWindow(view, -1, -1);
        view.setBackgroundColor(Color.parseColor("#33505050"));
        popupWindowMessage.setFocusable(true);
        popupWindowMessage.setBackgroundDrawable(new BitmapDrawable());
        popupWindowMessage.setOutsideTouchable(true);
        popupWindowMessage.setTouchable(true);
        popupWindowMessage.showAsDropDown(toolbar, 0, 0);// 设置layout在PopupWindow中显示的位置
    }

    public void loadingShow() {
        // LoadingUtil drives the spinner image; loadingHide only hides the container, so the next
        // loadingShow must start it again.
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    @Override
    protected void doSomething() {
        // Opens the camera/album chooser whose buttons are handled in onClick.
        showDialog();
    }

    private void showResetDialog()
    {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this,R.style.myDialog);
        builder.setView(R.layout.dialog_message);
        // Not cancelable, so the dialog can only be closed with one of its two buttons.
        builder.setCancelable(false);
        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();

        Button bn_cancle = (Button) dialog.findViewById(R.id.bn_cancle_dialog);
        Button bn_ok = (Button) dialog.findViewById(R.id.bn_ok_dialog);
        TextView tw_message = (TextView) dialog.findViewById(R.id.tw_message);
        Button bn_windowtitle = (Button) dialog.findViewById(R.id.bn_windowtitle);

        // The message says that turning refund permission back on resets the employee's refund
        // password to the login password.
        tw_message.setText("重新打开退款权限将会重置员工退款密码为登录密码，是否打开");
        bn_windowtitle.setText("温馨提示");
        tw_message.setTextSize(16);
        bn_windowtitle.setTextSize(16);
        bn_cancle.setText("取消");
        bn_ok.setText("确定");
        bn_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                // Confirming re-enables the permission and marks the change, so saving passes the
                // employee id along.
                refundPermission = 0;
                isRefundPermissionChange = true;
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        bn_cancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                // Cancelling turns the switch back off without setting isRefundPermissionChange,
                // so a plain cancel alone is not an unsaved change.
                refundPermission = 1;
                swRefundPermission.setSwitchStatus(false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The NBS instrumentation calls in this and the lifecycle overrides below surround or
        // follow the super calls and do not change screen behavior.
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
