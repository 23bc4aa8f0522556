/*
 * Shows the signed-in user's profile, choosing a merchant layout or a store/employee layout from
 * the integer "type" in the MyInfoUtils preferences, and fills it from stored values in myInfo.
 * onResume asks PersonInfoService for fresh data when the network is up. Taps on rows go to a
 * PersonInfoAction built in initData. Camera or album results become a file path that
 * PersonInfoAction uploads. The services report back by posting numbered messages to the shared
 * handler, which chains an upload success into a details edit, then a fetch, then myInfo.
 */
package com.ixderio.haifu.haifu.application.menumy.personinfo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.editphone.EditPhoneStepOneActivity;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.base.component.utils.CommonUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.GetAlbumImageUrl;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.component.activity.BaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@NBSInstrumented
public class PersonInfoActivity extends BaseActivity {

    /**
     * Same value as the handler's case 101, which fetches the profile again with getMyInfo(false)
     * when the network is connected.
     */
    private static final int CHANGE_SUCCESS = 101;
    /**
     * Same value as the handler's case 103, which only shows a failure message.
     */
    private static final int CHANGE_FAIL = 103;
    /**
     * The handler's case 9999 reads the stored profile into the views again through myInfo.
     */
    public static final int REFRESH = 9999;
    /**
     * 刷新失败
     */
    public static final int REFRESH_FAIL = 10000;
    /**
     * The handler's case 100 reads msg.obj as the uploaded file's path and passes it to
     * editMyDetails.
     */
    private static final int UP_LOAD_FILE_SUCCESS = 100;
    /**
     * Request codes matched in onActivityResult: 1 expects a Bitmap under the "data" extra, 2
     * expects a Uri from getData.
     */
    private static final int REQUEST_CAMERA_CODE = 1;
    private static final int REQUEST_ALBUM_CODE = 2;

    public NBSTraceUnit _nbs_trace;
    private Toolbar toolsbar;
    private TextView title;
    private LinearLayout personalInfoIcon;
    private ImageView icon;
    private TextView firstName;
    private LinearLayout llPhoneNumber, llContacts, llGender, llName;
    private TextView accountNumber;
    private TextView phoneNumber;
    private TextView merchant,contacts;
    private TextView name,gender,belongStoreName;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    private Button printBtn;
    private String portraitUrl;
    /**
     * Cached copies of stored profile values, refreshed by myInfo; the handler re-sends realname
     * and mobilePhone in edits, so myInfo must have run before an upload finishes.
     */
    private String username, mobilePhone, merchantName, realname, storeName;
    /**
     * type 0 selects the merchant layout and 1 or 2 the store/employee layout; sex 0 and 1 pick
     * the two gender labels and -1 means unset.
     */
    private int type, sex;

    public PersonInfoViewModel mPersonInfoViewModel = new PersonInfoViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // type is read before setContentView because it picks both the layout and which view ids
        // initiView later looks up.
        type = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);
        if (type == 0){
            setContentView(R.layout.activity_person_info_merchant);
        }else if (type == 1 || type == 2){
            setContentView(R.layout.activity_person_info_store_employee);
        }
        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        title = (TextView) findViewById(R.id.toolbar_title);
        title.setText("个人信息");
        // findViewById returns null when the chosen layout has no such id; the back arrow only
        // finishes this activity.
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
        // initiView must run before initData, because myInfo and the listener setup use the fields
        // it assigns.
        initiView();
        initData();
        	NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        if (!InternetUtils.isNetworkConnected(PersonInfoActivity.this)) {
            Toast toast = Toast.makeText(PersonInfoActivity.this, "网络未连接", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else {
            // Runs on every resume, not only after create, so coming back from another screen
            // fetches the profile again; the result arrives on handler.
            new PersonInfoService(PersonInfoActivity.this, handler).getMyInfo(true);
        }
		NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Looks up the rows both layouts share, then only the rows of the current type's layout; the
     * other type's fields stay null.
     */
    private void initiView() {
        personalInfoIcon = (LinearLayout) findViewById(R.id.ll_personal_info);
        icon = (ImageView) findViewById(R.id.iv_icon);
        firstName = (TextView) findViewById(R.id.tw_first_name);
        accountNumber = (TextView) findViewById(R.id.tw_account_number);
        phoneNumber = (TextView) findViewById(R.id.tw_phone_number);
        llPhoneNumber = (LinearLayout) findViewById(R.id.ll_phone_number);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        if (type == 0){
            merchant = (TextView) findViewById(R.id.tw_merchant);
            contacts = (TextView) findViewById(R.id.tw_contacts);
            llContacts = (LinearLayout) findViewById(R.id.ll_contacts);
        }else if (type == 1 || type == 2){
            name = (TextView) findViewById(R.id.tw_name);
            llName = (LinearLayout) findViewById(R.id.ll_name);
            gender = (TextView) findViewById(R.id.tw_gender);
            llGender = (LinearLayout) findViewById(R.id.ll_gender);
            belongStoreName = (TextView) findViewById(R.id.tw_store_name);
        }
    }

    /**
     * Fills the views from preferences first, then shares one PersonInfoAction as the listener for
     * every clickable row: merchants get icon, contacts and phone rows, store staff get icon,
     * name, phone and gender rows.
     */
    private void initData() {
        myInfo();
        if (type == 0){
            PersonInfoAction personInfoAction = new PersonInfoAction(this, personalInfoIcon, llContacts, llPhoneNumber,type, handler);
            personalInfoIcon.setOnClickListener(personInfoAction);
            llContacts.setOnClickListener(personInfoAction);
            llPhoneNumber.setOnClickListener(personInfoAction);
        }else if (type == 1 || type == 2){
            PersonInfoAction personInfoAction = new PersonInfoAction(this, personalInfoIcon, llName, llPhoneNumber,llGender,type, handler);
            personalInfoIcon.setOnClickListener(personInfoAction);
            llName.setOnClickListener(personInfoAction);
            llPhoneNumber.setOnClickListener(personInfoAction);
            llGender.setOnClickListener(personInfoAction);
        }
    }

    /**
     * Copies profile values from the MyInfoUtils preferences into the fields and views; a missing
     * string shows as empty text, so no stale value remains.
     */
    private void myInfo() {
        portraitUrl = MyInfoUtils.getInstance(PersonInfoActivity.this).getMySharedPreferences().getString("portraitUrl", null);
        username = MyInfoUtils.getInstance(PersonInfoActivity.this).getMySharedPreferences().getString("username", null);
        mobilePhone = MyInfoUtils.getInstance(PersonInfoActivity.this).getMySharedPreferences().getString("mobilePhone", null);
        realname = MyInfoUtils.getInstance(PersonInfoActivity.this).getMySharedPreferences().getString("realname", null);

        icon.setVisibility(View.VISIBLE);
        if (portraitUrl != null){
            // The image load is attempted only on the main thread; off it, the icon keeps whatever
            // image it already had.
            if (Util.isOnMainThread()) {
                com.ixderio.haifu.haifu.utils.CommonUtils.loadImage(icon,portraitUrl,new BitmapTransformation[]{new GlideCircleTransform(PersonInfoActivity.this)});
            }
        }else {
            icon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_me));
        }
        if (username != null){
            accountNumber.setText(username);
        }else {
            accountNumber.setText("");
        }
        if (type == 0){
            if (realname != null){
                contacts.setText(realname);
            }else {
                contacts.setText("");
            }
        }
        if (type == 1 || type == 2){
            if (realname != null){
                name.setText(realname);
            }else {
                name.setText("");
            }
        }
        // No null check here, but TextView treats a null text as empty, so a missing phone shows
        // blank.
        phoneNumber.setText(mobilePhone);
        if (type == 0){
            merchantName = MyInfoUtils.getInstance(PersonInfoActivity.this).getMySharedPreferences().getString("merchantName", null);
            if (merchantName != null) {
                merchant.setText(merchantName);
            } else {
                merchant.setText("");
            }
        }
        if (type == 1 || type == 2){
            sex = MyInfoUtils.getInstance(PersonInfoActivity.this).getMySharedPreferences().getInt("sex",-1);
            storeName = MyInfoUtils.getInstance(PersonInfoActivity.this).getMySharedPreferences().getString("storeName",null);
            // Example: sex 0 shows the first label, 1 the second, and -1 clears the text; any
            // other value leaves the previous text in place.
            if (sex != -1){
                if (sex == 0){
                    gender.setText("男");
                }else if (sex == 1){
                    gender.setText("女");
                }
            }else {
                gender.setText("");
            }
            if (storeName != null){
                belongStoreName.setText(storeName);
            }else {
                belongStoreName.setText("");
            }
        }
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The photo is written under external storage, so nothing is saved or uploaded
                    // when storage is not mounted.
                    String status = Environment.getExternalStorageState();
                    if (!status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否存在sd卡
                        Log.v("TestFile","SD card is not avaiable/writeable right now.");
                        return;
                    }
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    File file = new File(Environment.getExternalStorageDirectory(), "QRCode");
                    if (!file.exists()) {// 如果文件夹不存在
                        file.mkdir();// 创建文件夹
                    }
                    // A millisecond timestamp gives each capture its own file name, unless two
                    // captures fall in the same millisecond.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File file1 = new File(file, fileName);
                    String filePath = file1.getAbsolutePath();// 获取绝对路径

                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file1);
                        // Written as JPEG at quality 100, the highest setting, before the stream
                        // is flushed and closed in finally.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // When the file cannot be opened the upload is skipped; finally still
                        // runs, and fos is null there.
                        return;
                    } finally {
                        try {
                            if (fos != null) {
                                fos.flush();
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The upload starts only after the stream is flushed and closed, so the file
                    // on disk is complete; the handler's case 100 expects this path back in
                    // msg.obj.
                    new PersonInfoAction(this, filePath,handler,type).upLoadFile();
                }
                break;
            case REQUEST_ALBUM_CODE:

                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUrl = data.getData();
                    // Resolves the picked Uri to a file path, then shows the loading overlay,
                    // which the next handler message hides.
                    String path = GetAlbumImageUrl.getPath(this, imageUrl);
                    loadingShow();
                    new PersonInfoAction(this, path,handler,type).upLoadFile();
                }

                break;
        }
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message hides the loading overlay first, whatever its code.
            loadingHide();
            switch (msg.what) {
                case 4:
                    // Re-reads the stored profile so the views show the edited values.
                    myInfo();
                    ConstraintUtils.showMessageCenter(PersonInfoActivity.this, "修改成功");
                    break;
                // Chains an upload into a profile edit: the new image path is sent with the cached
                // realname and mobilePhone (plus sex for store staff), so those values are re-sent
                // as they are.
                case 100:
                    String filePath = (String) msg.obj;
                    if (type == 0){
                        new PersonInfoService(realname, mobilePhone, filePath, handler,type).editMyDetails();
                    }else if (type == 1 || type == 2){
                        new PersonInfoService(realname,mobilePhone,sex,filePath,handler,type).editMyDetails();
                    }
                    break;
                case 101:
                    // Fetches the profile again after a change; with no network, a centered toast
                    // is shown instead.
                    if (!InternetUtils.isNetworkConnected(PersonInfoActivity.this)) {
                        Toast toast = Toast.makeText(PersonInfoActivity.this, "网络未连接", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }else {
                        new PersonInfoService(PersonInfoActivity.this, handler).getMyInfo(false);
                    }
                    break;
                case 5:
                    // Clears the preferences of the base utils CommonUtils (not the image-loading
                    // CommonUtils used in myInfo) before reporting failure.
                    CommonUtils.getInstance(PersonInfoActivity.this).getMySharedPreferences().edit().clear().commit();
                    ConstraintUtils.showMessageCenter(PersonInfoActivity.this, "修改失败");
                    break;
                case 103:
                    ConstraintUtils.showMessageCenter(PersonInfoActivity.this, "操作失败");
                    break;
                case 9999:
                    myInfo();
                    break;
                case 1111:
                    // Starts a logout through LogoutUtils, which is given this handler; case 1001
                    // then clears the local login content.
                    LogoutUtils.logout(PersonInfoActivity.this,handler);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(PersonInfoActivity.this);
                    break;
                case 1000:
                    // Cases 1000 and 1003 show the String carried in msg.obj as it is.
                    String errors = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(PersonInfoActivity.this, errors);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(PersonInfoActivity.this, "操作失败");
                    break;
                case 1003:
                    String success = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(PersonInfoActivity.this, success);
                    break;
            }
        }

    };

    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Starts the loading animation and shows its container; loadingHide only hides the container.
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(PersonInfoActivity.this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    public void auth() {
        // Passes the cached mobilePhone as the "account" extra, so myInfo must have run for it to
        // be set.
        startActivity(new Intent(PersonInfoActivity.this, EditPhoneStepOneActivity.class).putExtra("account", mobilePhone));
    }
    /**
     * This override and the lifecycle overrides below only add tracing calls around the default
     * behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){

        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

        return super.onKeyDown(keyCode,event);
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onStart() {//开始
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop() {//停止
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
	
}
