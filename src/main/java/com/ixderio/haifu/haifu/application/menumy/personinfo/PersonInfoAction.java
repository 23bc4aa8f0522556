/*
 * Drives the taps on a personal-info screen. The avatar row checks stored permission flags,
 * requests camera and storage access, and then opens a bottom dialog whose camera and album
 * options launch activities for a result. The gender, name and contacts rows open dialogs whose
 * confirm handlers reload the saved profile and send an edit through PersonInfoService, passing
 * along the shared handler and type. The type value chooses which saved fields are loaded and
 * which service constructor is used. The alertDialog field is set only by showDialog, so the
 * camera, album and cancel clicks depend on it having run first.
 */
package com.ixderio.haifu.haifu.application.menumy.personinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogChooseYourself;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

@NBSInstrumented
public class PersonInfoAction implements View.OnClickListener {
    private Activity activity;
    private TextView phoneNumber;
    private LinearLayout personalInfoIcon;
    private String mobilePhone;
    /**
     * Order matters: showSexDialog turns the first entry into sex 0 and the second into sex 1.
     */
    private static final String[] sexArr = new String[]{"男","女"};
    private String username;
    private String merchantName;
    private String portrait;
    private String realname;
    private int sex;
    private String storeName;
    private int type;
    private Handler handler;
    /**
     * Null until showDialog runs; onClick dismisses it after the camera, album or cancel option.
     */
    private AlertDialog alertDialog;
    private TextView count;
    private String portraitUrl;
    private String fileName;
    private TextView name;
    private TextView contacts;
    private LinearLayout llName;
    private LinearLayout llContacts;
    private LinearLayout llPhoneNumber;
    private LinearLayout llGender;
    private TextView gender;
    /**
     * These request codes reach the activity's onActivityResult, which tells a camera capture (1)
     * apart from an album pick (2).
     */
    private static final int REQUEST_CAMERA_CODE = 1;
    private static final int REQUEST_ALBUM_CODE = 2;
    /**
     * Holds only what upLoadFile needs (activity, fileName, handler, type); every view field stays
     * null.
     */
    public PersonInfoAction(Activity activity, String fileName, Handler handler, int type) {
        this.activity = activity;
        this.fileName = fileName;
        this.handler = handler;
        this.type = type;
    }
    public PersonInfoAction(Activity activity, LinearLayout personalInfoIcon, LinearLayout llName,
                            LinearLayout llPhoneNumber, LinearLayout llGender, int type, Handler handler) {
        this.activity = activity;
        this.personalInfoIcon = personalInfoIcon;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.gender = gender;
        this.llName = llName;
        this.llPhoneNumber = llPhoneNumber;
        this.llGender = llGender;
        this.type = type;
        this.handler = handler;

    }

    public PersonInfoAction(Activity activity, LinearLayout personalInfoIcon, LinearLayout llContacts,
                            LinearLayout llPhoneNumber, int type, Handler handler) {
        this.activity = activity;
        this.personalInfoIcon = personalInfoIcon;
        this.contacts = contacts;
        this.phoneNumber = phoneNumber;
        this.llContacts = llContacts;
        this.llPhoneNumber = llPhoneNumber;
        this.type = type;
        this.handler = handler;
    }
    @Override
    public void onClick(View v) {
        // The enter call here and the exit call at the end bracket the whole switch; every case
        // breaks instead of returning, so the exit call always runs.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.tw_photo_album:
                Intent photoalbum = new Intent();
                photoalbum.setType("image/*");
                photoalbum.setAction(Intent.ACTION_GET_CONTENT);
                activity.startActivityForResult(photoalbum,REQUEST_ALBUM_CODE);
                alertDialog.dismiss();
                break;
            case R.id.tw_cancel:
                alertDialog.dismiss();
                break;
            case R.id.tw_camera:
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.startActivityForResult(camera,REQUEST_CAMERA_CODE);
                alertDialog.dismiss();
                break;
            // The avatar row never opens the picker directly; it goes through checkPermission
            // first.
            case R.id.ll_personal_info:
                checkPermission();
                break;
            // The cast needs the hosting activity to be a PersonInfoActivity, otherwise it throws
            // ClassCastException.
            case R.id.ll_phone_number:
                ((PersonInfoActivity)activity).auth();
                break;
            case R.id.ll_gender:
                showSexDialog();
                break;
            // The name and contacts rows share the same text dialog and the same edit path.
            case R.id.ll_name:
                showTextDialog();
                break;
            case R.id.ll_contacts:
                showTextDialog();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Shows a choice over sexArr and saves the picked value as a profile edit.
     */
    private void showSexDialog() {
        new DialogChooseYourself(activity,sexArr){

            @Override
            public void writeOkButtonYouselfSuccess(String number){
                // getMyInfo runs before the mapping, so for types 1 and 2 the stored sex it loads
                // is then overwritten by the choice. If the string matches neither option, sex
                // keeps the loaded value, which is -1 when nothing is stored.
                getMyInfo();
                if ("男".equals(number)){
                    sex = 0;
                }else if("女".equals(number)){
                    sex = 1;
                }
                // When offline only a centred toast is shown and no request is sent.
                if (!InternetUtils.isNetworkConnected(activity)){
                    Toast toast = Toast.makeText(activity,"网络未连接",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }else {
                    // This always uses the constructor that takes sex, whatever the type.
                    new PersonInfoService(realname,mobilePhone,sex,portrait,handler,type).editMyDetails();

                }

            }
        }.showDialogNoSetText();
    }


    /**
     * Checks the typed number with StringUtils.testPhoneNum. It returns false only on a failed
     * check, and true otherwise, including when offline and no request goes out.
     */
    private void showPhoneDialog() {
        DialogEditYourself dialogEditYourself = new DialogEditYourself(activity){
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                final String mobile = editText.getText().toString();
                if (StringUtils.testPhoneNum(mobile)) {
                    if (!InternetUtils.isNetworkConnected(activity)){
                        Toast toast = Toast.makeText(activity,"网络未连接",Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }else {
                        getMyInfo();
                        if (type == 0) {
                            // Type 0 profiles send no sex field; types 1 and 2 send the sex loaded
                            // by getMyInfo.
                            new PersonInfoService(realname, mobile,portrait, handler, type).editMyDetails();
                        }
                        else if(type ==1 || type == 2){
                            new PersonInfoService(realname, mobile,sex,portrait, handler, type).editMyDetails();
                        }
                    }
                    return true;
                } else {
                    ConstraintUtils.showMessageCenter(activity,"请输入正确手机号");
                    return false;
                }
            }

            @Override
            public void editStyleYouself(EditText editText) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public int countSizeYouself() {
                return 11;
            }
        };
        dialogEditYourself.showTextDialog("请输入手机号");
        dialogEditYourself.setInputShow();
    }
    /**
     * The local realname hides the field of the same name. getMyInfo fills the field, but the
     * service gets the typed text, with the phone and sex taken from preferences.
     */
    private void showTextDialog() {
        DialogEditYourself dialogEditYourself = new DialogEditYourself(activity){
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                final String realname = editText.getText().toString();
                // An empty entry returns false after a centred message. A non-empty one returns
                // true even when offline or when type is outside 0 to 2 and nothing is sent.
                if (TextUtils.isEmpty(realname)) {
                    ConstraintUtils.showMessageCenter(activity,"姓名不能为空");
                    return false;
                } else {
                    if (!InternetUtils.isNetworkConnected(activity)){
                        Toast toast = Toast.makeText(activity,"网络未连接",Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }else {
                        getMyInfo();
                        if (type == 0){
                            new PersonInfoService(realname,mobilePhone,portrait,handler,type).editMyDetails();
                        }else if (type == 1 || type == 2){
                            new PersonInfoService(realname,mobilePhone,sex,portrait,handler,type).editMyDetails();
                        }
                    }
                    return true;
                }
            }
            @Override
            public void editStyleYouself(EditText editText) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            @Override
            public int countSizeYouself() {
                // The dialog gets 7 here, against 11 for the phone dialog.
                return 7;
            }
        };
        dialogEditYourself.showTextDialog("请输入姓名");
        dialogEditYourself.setInputShow();
    }
    /**
     * Reloads the profile from MyInfoUtils' shared preferences on each edit. Missing strings come
     * back null and a missing sex comes back -1.
     */
    private void getMyInfo() {
        // portrait is cleared each time, so every edit built after this call sends a null
        // portrait.
        portrait = null;
        username = MyInfoUtils.getInstance(activity).getMySharedPreferences().getString("username",null);
        mobilePhone = MyInfoUtils.getInstance(activity).getMySharedPreferences().getString("mobilePhone", null);
        realname = MyInfoUtils.getInstance(activity).getMySharedPreferences().getString("realname", null);

        // Type 0 loads merchantName; types 1 and 2 load sex and storeName; any other type loads
        // only the common three strings.
        if (type == 0) {
            merchantName = MyInfoUtils.getInstance(activity).getMySharedPreferences().getString("merchantName", null);
        }
        else if(type ==1 || type == 2){
            sex = MyInfoUtils.getInstance(activity).getMySharedPreferences().getInt("sex",-1);
            storeName = MyInfoUtils.getInstance(activity).getMySharedPreferences().getString("storeName", null);
        }
    }
    /**
     * Builds the bottom sheet for camera, album and cancel, and stores it in alertDialog for
     * onClick to dismiss.
     */
    private void showDialog() {
        alertDialog = new AlertDialog.Builder(activity).create();
        // show() comes before setContentView on the window, and the content has to be set before
        // the findViewById calls below or they would return null.
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        android.view.Window window = alertDialog.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.dialog_icon_show);
        // 设置窗口大小和位置参数
        WindowManager.LayoutParams wl = window.getAttributes();
        // 宽度铺满
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置对话框高度为包裹内容
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 定义对话框的显示位置为底部
        wl.gravity = Gravity.BOTTOM;
        // Width is full-screen, height wraps the content, and the dialog sits at the bottom.
        window.setAttributes(wl);
        window.setBackgroundDrawableResource(R.drawable.dialog_menu_info_icon_color_bg);
        TextView cameraIcon = (TextView) alertDialog.findViewById(R.id.tw_camera);
        TextView photoAlbum = (TextView) alertDialog.findViewById(R.id.tw_photo_album);
        TextView cancelTextView = (TextView) alertDialog.findViewById(R.id.tw_cancel);
        // All three options call back into this object's onClick, which tells them apart by view
        // id.
        cameraIcon.setOnClickListener(this);
        photoAlbum.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }
    /**
     * Sends the file named at construction through PersonInfoService; when offline it shows a
     * toast and uploads nothing.
     */
    public void upLoadFile() {
        if (!InternetUtils.isNetworkConnected(activity)) {
            Toast toast = Toast.makeText(activity, "网络未连接", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            new PersonInfoService(activity,fileName, handler,type).upLoadFile();
        }
    }
    public void checkPermission(){
        // Both preference flags default to true. A stored false for either one stops here with a
        // toast, before any runtime request is made.
        if(!AccountPreferences.get().getBoolean("CAMERA_STATUS", true)){
            Toast.makeText(activity, "请去设置-权限请求设置里打开相机权限", Toast.LENGTH_SHORT).show();
            return;
        }

        if(!AccountPreferences.get().getBoolean("STORAGE_STATUS", true)){
            Toast.makeText(activity, "请去设置-权限请求设置里打开读写存储权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // Asks for the camera and storage groups together. Granting opens the picker dialog;
        // denying shows a long toast and nothing else.
        AndPermission.with(activity)
                .runtime()
                .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)

                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showDialog();
                    }

                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Toast.makeText(activity, "请授予相机使用权限以及读写存储权限", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }
}
