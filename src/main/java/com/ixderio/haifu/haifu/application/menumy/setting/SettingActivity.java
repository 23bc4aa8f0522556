/*
 * Settings screen that shows the signed-in user's portrait, name and merchant or store name from
 * saved profile preferences, and sends taps on to the profile, message, password, permission and
 * logout screens. onCreate reads the account type first, binds the views, loads the profile
 * through myInfo and attaches the sound-switch listener. onResume repeats the profile load so
 * edits made on other screens show when the user returns. A background request decides whether the
 * refund-password entry is visible, and the sound switch reads and writes one SoundStatus
 * preference so its state carries between visits.
 */
package com.ixderio.haifu.haifu.application.menumy.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;
import com.igexin.sdk.PushManager;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.forgetpassword.ForgotPasswordStepOneActivity;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.application.menumy.changepwd.ChangePwdActivity;
import com.ixderio.haifu.haifu.application.menumy.changepwd.ChangeRefundPwdActivity;
import com.ixderio.haifu.haifu.application.menumy.message.MessageActivity;
import com.ixderio.haifu.haifu.application.menumy.personinfo.PersonInfoActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.PopUpWindowCenter;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;
import com.ixderio.haifu.haifu.component.activity.BaseActivity;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.component.preference.MyinfoPreferences;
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

import retrofit2.Response;

/**
 * 设置界面
 */
@NBSInstrumented
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private Toolbar toolsbar;
    private TextView title;
    private TextView name;
    private TextView storeOrMerchantName;
    private ImageView icon;
    private String portraitUrl;
    private String realname;
    private String merchantName;
    private String storeName;
    private LinearLayout personalInfo;
    private LinearLayout msgButton;
    private Button printBtn;
    private SwitchViewCommen soundSwitchButton;
    private TextView changePwd, changeRefundPwd, twLogout;
    /**
     * Account type read from preferences: 0 selects the merchant name label, 1 or 2 the store name
     * label, and the default -1 leaves that label as the layout sets it.
     */
    private int type;
    private PushManager pushManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        title = (TextView) findViewById(R.id.toolbar_title);
        title.setText("设置");
        // The back-arrow listener is only attached when the layout contains the toolbar; tapping
        // it just finishes this screen.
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
        // Must be read before initiView, because initiView calls myInfo, which chooses the
        // merchant or store label from type.
        type = MyinfoPreferences.get().getInt("type", -1);
        initiView();
        // Attached after myInfo has set the switch from preferences; onResume calls this again and
        // attaches a fresh listener each time.
        saveSwitchStatus();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Reloads profile data whenever the screen comes back to the foreground, so on first
        // launch myInfo runs twice, once from initiView and once here.
        myInfo();
        saveSwitchStatus();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initiView() {
        name = (TextView) findViewById(R.id.tw_name);
        storeOrMerchantName = (TextView) findViewById(R.id.tw_store_or_merchant_name);
        icon = (ImageView) findViewById(R.id.iv_icon);
        personalInfo = (LinearLayout) findViewById(R.id.ll_personal_info);
        msgButton = (LinearLayout) findViewById(R.id.msg_switch);
        soundSwitchButton = (SwitchViewCommen) findViewById(R.id.sound_switch_commen_btn);
        changePwd = (TextView) findViewById(R.id.tw_change_pwd);
        changeRefundPwd = (TextView) findViewById(R.id.tw_change_refund_pwd);
        twLogout = (TextView) findViewById(R.id.tw_logout);
        myInfo();
        personalInfo.setOnClickListener(this);
        msgButton.setOnClickListener(this);
        changePwd.setOnClickListener(this);
        changeRefundPwd.setOnClickListener(this);
        twLogout.setOnClickListener(this);
        findViewById(R.id.tw_forget_pwd).setOnClickListener(this);
        findViewById(R.id.tw_permission).setOnClickListener(this);

        //检查是否有退款权限
        final NetClient netClient = NetClient.getInstance();
        // Asks the server whether this account may issue refunds; the call runs on an IO thread
        // and its result arrives on the main thread, so the visibility change below happens on the
        // UI thread as Android requires.
        netClient.getNetService().checkRefundPermission()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(new MyObserver.Lisener<CommonBean<Boolean>>() {
                    @Override
                    public void success(CommonBean<Boolean> commonBean) {
                        // The refund-password entry is shown only when the request succeeded and
                        // the data flag is true; any other successful reply hides it.
                        if (commonBean.isSuccess() && commonBean.getData()) {
                            changeRefundPwd.setVisibility(View.VISIBLE);
                        } else {
                            changeRefundPwd.setVisibility(View.GONE);
                        }
                    }

                    // On a network error or a failed response nothing changes, so the entry keeps
                    // whatever visibility the layout gives it.
                    @Override
                    public void error(Throwable throwable) {

                    }

                    @Override
                    public void failed(Response<CommonBean<Boolean>> response) {

                    }
                }));

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each clickable row id maps to one destination; ids not listed reach default and do
        // nothing.
        switch (v.getId()) {
            case R.id.ll_personal_info:
                startActivity(new Intent(SettingActivity.this, PersonInfoActivity.class));
                break;
            case R.id.msg_switch:
                startActivity(new Intent(SettingActivity.this, MessageActivity.class));
                break;
            case R.id.tw_change_pwd:
                startActivity(new Intent(SettingActivity.this, ChangePwdActivity.class));
                break;
            case R.id.tw_change_refund_pwd:
                startActivity(new Intent(SettingActivity.this, ChangeRefundPwdActivity.class));
                break;
            case R.id.tw_forget_pwd:
                Intent forgetPwdIntent = new Intent(this, ForgotPasswordStepOneActivity.class);
                // Prefills the forgot-password flow with the account saved under user in
                // AccountPreferences; if none was saved the extra is null.
                forgetPwdIntent.putExtra("account", AccountPreferences.get().getString("user", null));
                startActivity(forgetPwdIntent);
                break;
            case R.id.tw_permission:
                startActivity(new Intent(this, PermissionActivity.class));
                break;
            case R.id.tw_logout:
                // Logout first asks for confirmation; only the popup's right-button callback
                // starts LoginActivity with the task cleared, so closing the popup any other way
                // keeps the user here.
                new PopUpWindowCenter(this, getString(R.string.logout_sure)).showPopUpWindow(new PopUpWindowCenter.OnRightClickListener() {
                    @Override
                    public void setOnclickListen() {
                        LoginActivity.startActivityAndClearTask(SettingActivity.this);
                    }
                });
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void myInfo() {
        // A key missing from MyinfoPreferences yields null, which selects the fallback branches
        // below.
        portraitUrl = MyinfoPreferences.get().getString("portraitUrl", null);
        realname = MyinfoPreferences.get().getString("realname", null);
        if (portraitUrl != null) {
            // The image is only requested on the main thread, and if this runs elsewhere the
            // portrait is left as it was. The URL is loaded with a circle crop and icon_me as the
            // placeholder.
            if (Util.isOnMainThread()) {
                CommonUtils.loadImage(icon, portraitUrl, R.drawable.icon_me, new BitmapTransformation[]{new GlideCircleTransform(SettingActivity.this)});
            }
        } else {
            // With no URL saved the default icon is set directly, replacing any portrait from an
            // earlier load.
            icon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_me));
        }
        if (realname != null) {
            name.setText(realname);
        } else {
            // Setting an empty string instead of skipping means a name removed from preferences
            // disappears on the next resume rather than showing the old text.
            name.setText("");
        }
        // Type 0 shows merchantName and types 1 and 2 show storeName, so any other type skips both
        // blocks and the label keeps its previous text.
        if (type == 0) {
            merchantName = MyinfoPreferences.get().getString("merchantName", null);
            if (merchantName != null) {
                storeOrMerchantName.setText(merchantName);
            } else {
                storeOrMerchantName.setText("");
            }
        }
        if (type == 1 || type == 2) {
            storeName = MyinfoPreferences.get().getString("storeName", null);
            if (storeName != null) {
                storeOrMerchantName.setText(storeName);
            } else {
                storeOrMerchantName.setText("");
            }
        }
        // Resyncs the sound switch from the stored value each time the profile is reloaded.
        setSwitchStatus();
    }

    /**
     * 设置开关状态
     */
    private void setSwitchStatus() {
        // Defaults to true, so the sound switch starts on until the user turns it off.
        boolean SoundStatus = MyinfoPreferences.get().getBoolean("SoundStatus", true);
        soundSwitchButton.setSwitchStatus(SoundStatus);
    }

    /**
     * 改变音频开关状态
     */
    private void saveSwitchStatus() {
        soundSwitchButton.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean isChecked) {
                // Each toggle is written straight away under SoundStatus, the same key
                // setSwitchStatus reads.
                MyinfoPreferences.edit().putBoolean("SoundStatus", isChecked).commit();
            }
        });
    }

    /**
     * The key and lifecycle overrides from here down only wrap the superclass calls with
     * performance-tracing hooks and add no screen behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
