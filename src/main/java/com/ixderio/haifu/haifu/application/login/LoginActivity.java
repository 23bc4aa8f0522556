/*
 * Signs a user in either with an account and password or with an account and an SMS code. Each
 * attempt is gated by agreement checkboxes, and a picture captcha is required except on the SMS
 * tab before a 0001204 failure. Edits to the three input fields go through one TextWatcher that
 * enables the OK button. The tab listener, built only when CommonUtils.SCDX equals "SCDX", reuses
 * the password field for SMS codes and sets nowTabIndex, which login, sendSms and the watcher all
 * read. getVerifyCode stores the captcha key in LoginViewModel so that login can send it back. A
 * successful login saves data through the view model and opens ResetActivity or MainActivity,
 * while saved accounts and agreement choices live in AccountPreferences.
 */
package com.ixderio.haifu.haifu.application.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.forgetpassword.ForgotPasswordStepOneActivity;
import com.ixderio.haifu.haifu.application.login.network.LoginServer;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.application.menumy.about.AboutViewModel;
import com.ixderio.haifu.haifu.application.update.UpdateVersionUtils;
import com.ixderio.haifu.haifu.base.modle.AccountData;
import com.ixderio.haifu.haifu.base.modle.VerifyCodeData;
import com.ixderio.haifu.haifu.base.service.DownloadService;
import com.ixderio.haifu.haifu.base.ui.EditTextClear;
import com.ixderio.haifu.haifu.component.activity.BaseActivity;
import com.ixderio.haifu.haifu.component.dialog.ProgressDialogCallback;
import com.ixderio.haifu.haifu.component.edittext.SimpleTextWatcher;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.component.preference.CommonPreferences;
import com.ixderio.haifu.haifu.component.preference.MyinfoPreferences;
import com.ixderio.haifu.haifu.component.preference.SearchPreferences;
import com.ixderio.haifu.haifu.component.toast.SingleToast;
import com.ixderio.haifu.haifu.component.toast.ToastCallback;
import com.ixderio.haifu.haifu.model.login.LoginCombineBean;
import com.ixderio.haifu.haifu.model.login.VersionData;
import com.ixderio.haifu.haifu.net.callback.NetCallback;
import com.ixderio.haifu.haifu.net.error.HttpException;
import com.ixderio.haifu.haifu.net.model.CommonBean;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.ixderio.haifu.haifu.utils.MyBaseRecyclerViewAdapter;
import com.ixderio.haifu.haifu.utils.MyTimer;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * 登录界面
 */
@NBSInstrumented
public class LoginActivity extends BaseActivity {

    /**
     * Set to true only when SMS login fails with error code 0001204. From then on the SMS tab
     * shows the captcha row, and the OK button also needs a captcha entry there. Nothing in this
     * class sets it back to false, so the rule lasts for the life of the activity.
     */
    boolean smsError;

    @BindView(R.id.account)
    EditTextClear mEtAccount;

    @BindView(R.id.password)
    EditTextClear mEtPassword;


    @BindView(R.id.et_code)
    EditText mEtCode;

    @BindView(R.id.verifycodeview)
    ImageView mIvVerificationCodeView;

    @BindView(R.id.ok_button)
    Button mBtnOk;

    @BindView(R.id.lay_auth_img)
    View layAuthImg;

    @BindView(R.id.iv_down)
    ImageView ivDown;

    @BindView(R.id.cb_remember_pwd)
    CheckBox mCbRememberPwd;

    @BindView(R.id.tv_remember_pwd)
    TextView tvRememberPwd;

    @BindView(R.id.cb_agreement)
    CheckBox mCbAgreement;

    @BindView(R.id.cb_privacy)
    CheckBox cbPrivacy;

    @BindView(R.id.cb_tianchen)
    CheckBox cbTianchen;

    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    @BindView(R.id.tv_tianchen)
    TextView tvTianchen;

    @BindView(R.id.xieyi)
    LinearLayout xieyi;

    @BindView(R.id.xieyi1)
    LinearLayout xieyi1;

    @BindView(R.id.xieyi2)
    LinearLayout xieyi2;

    /**
     * Dropdown of saved accounts. It is created only in the "SCDX" branch of onCreate and
     * otherwise stays null.
     */
    AccountPopup accountPopup;

    @BindView(R.id.tab)
    PageNavigationView tab;

    /**
     * Holds the saved account data, the last fetched captcha (mVerifyCodeData), cid and UUID, and
     * performs the network calls this screen makes.
     */
    private LoginViewModel mViewModel = new LoginViewModel();
    private AboutViewModel mAboutViewModel = new AboutViewModel();
    /**
     * Created the first time checkPermission finds an update to offer, and reused after that.
     */
    private UpdateVersionUtils mUpdateVersionUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //监控Android速度---禁止删除
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The @BindView fields are null until this bind runs, so every listener setup below must
        // come after it.
        ButterKnife.bind(this);
        // All three fields share mTextWatcher, so an edit to any of them recomputes whether the OK
        // button is enabled.
        mEtAccount.addTextChangedListener(mTextWatcher);
        mEtPassword.addTextChangedListener(mTextWatcher);
        mEtCode.addTextChangedListener(mTextWatcher);

        // The two-tab strip, the saved-account popup and the privacy-box requirement exist only
        // when CommonUtils.SCDX equals "SCDX". Otherwise no tab listener exists and nowTabIndex
        // stays 0, which is password login.
        if (CommonUtils.SCDX.equals("SCDX")) {
            accountPopup = new AccountPopup(this);
            accountPopup.setPopupGravity(Gravity.BOTTOM);
            accountPopup.setBackground(0);


            //切换登录
            NavigationController mNavigationController = tab.custom()
                    .addItem(newItem("密码登录"))
                    .addItem(newItem("验证码登录"))
                    .build();

            //            监听选项卡
            mNavigationController.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
                @Override
                public void onSelected(int index, int old) {
                    // login, sendSms and mTextWatcher read nowTabIndex later. Clearing the captcha
                    // entry makes the user type a new one for the new mode.
                    nowTabIndex = index;
                    mEtCode.setText(null);
                    switch (index) {
                        case 0:
                            // Password tab: the dropdown arrow returns only when the popup's
                            // adapter holds saved accounts. The field becomes masked password
                            // input, and a new captcha image is fetched.
                            if (accountPopup.adapter.getDatas().size() > 0) {
                                ivDown.setVisibility(View.VISIBLE);
                            }
                            tvSendCode.setVisibility(View.GONE);
                            mEtPassword.setHint("请输入密码");
                            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            layAuthImg.setVisibility(View.VISIBLE);
                            mCbRememberPwd.setVisibility(View.VISIBLE);
                            tvRememberPwd.setVisibility(View.VISIBLE);
                            getVerifyCode();
                            break;
                        case 1:
                            // SMS tab: the password field is cleared and reused as a plain-text
                            // field for the SMS code. The captcha row shows only after a 0001204
                            // failure has set smsError; otherwise it is hidden.
                            ivDown.setVisibility(View.GONE);
                            tvSendCode.setVisibility(View.VISIBLE);
                            mEtPassword.setHint("请输入验证码");
                            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                            mCbRememberPwd.setVisibility(View.GONE);
                            tvRememberPwd.setVisibility(View.INVISIBLE);
                            if (smsError) {
                                layAuthImg.setVisibility(View.VISIBLE);
                                getVerifyCode();
                            } else {
                                layAuthImg.setVisibility(View.GONE);
                            }
                            mEtPassword.setText(null);
                            break;
                        // Only two items are added to the strip, so the selected index is always 0
                        // or 1.
                        case 2:
                            break;
                    }

                    // Applies the same rule as mTextWatcher in negated form. The button is enabled
                    // only with an account, a password or SMS code, and a captcha entry, except
                    // that the captcha is skipped on the SMS tab while smsError is false. Example:
                    // on tab 1 with smsError false, account and code filled and the captcha empty,
                    // the button is enabled.
                    mBtnOk.setEnabled(TextUtils.isEmpty(mEtAccount.getText()) || TextUtils.isEmpty(mEtPassword.getText()) ||
                            ((nowTabIndex != 1 ||
                                    smsError) && TextUtils.isEmpty(mEtCode.getText())) ? false : true);
                }
            });
        }

        // Runs before the cbPrivacy listener is attached, so restoring a saved checked state here
        // does not start checkPermission.
        initAccount();

        // Loads the first captcha image for the default password tab.
        getVerifyCode();

        cbPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked starts the storage permission request and, if it is
                // granted, the update check.
                if (isChecked) {

                    checkPermission();
                }
            }
        });
        //监测Activity创建结束----禁止删除
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the SMS countdown and drops the reference, so a later sendSms check sees null.
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }


    /**
     * Countdown for the resend label. A null timer or a recLen of 0 means a new SMS may be
     * requested.
     */
    MyTimer timer;

    @OnClick(R.id.tv_send_code)
    public void sendSms() {
        String account = mEtAccount.getText().toString();
        // An empty account shows a toast and sends nothing.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // A tap during a running countdown is ignored, which allows one SMS request per countdown.
        if (timer == null || timer.recLen == 0) {

            // On success the server's data string is shown as a centered toast. On a business
            // failure or a network failure the countdown is stopped and the error message is
            // toasted.
            mViewModel.getSms(mNetBuilder,
                    new Consumer<CommonBean>() {
                        @Override
                        public void accept(CommonBean commonBean) throws Exception {

                            if (commonBean.isSuccess()) {

                                Toast toast = Toast.makeText(getApplicationContext(),
                                        (String) commonBean.getData(), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {

                                if (timer != null) {
                                    timer.stop();
                                }

                                Toast toast = Toast.makeText(getApplicationContext(),
                                        commonBean.getErrMsg(), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    }, account,
                    new NetCallback() {
                        @Override
                        public void onRequestFail(HttpException exception) {

                            if (timer != null) {
                                timer.stop();
                            }

                            Toast toast = Toast.makeText(getApplicationContext(),
                                    exception.getErrMsg(), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onRequestSuccess() {

                        }

                        @Override
                        public void onStart() {

                        }
                    });
            // The timer starts right after the request is issued, not when it answers. Each tick
            // shows "重发(Ns)" with the seconds left. At 0 the text is cleared and the edged
            // background is restored.
            timer = new MyTimer(new MyTimer.TimerListener() {
                @Override
                public void nowTime(int nowTime) {
                    if (nowTime == 0) {
                        tvSendCode.setText(null);
                        tvSendCode.setBackgroundResource(R.drawable.corner_with_edge_0);
                    } else {
                        tvSendCode.setBackgroundResource(R.drawable.corner_0);
                        tvSendCode.setText("重发(" + nowTime + "s)");
                    }
                }
            });
            timer.start();
        }
    }

    /**
     * Wraps a title in the custom TabItem used by the navigation strip.
     */
    private BaseTabItem newItem(String title) {
        TabItem mainTabItem = new TabItem(this);
        mainTabItem.setTitle(title);
        return mainTabItem;
    }

    @Override
    protected void onResume() {
        //监控Android速度---禁止删除
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();

        // Fetches the version info on every resume and stores it in LoginServer.
        getHmqVersion();
        if (CommonUtils.SCDX.equals("SCDX")) {
            // The arrow appears only on the password tab and only when the view model has at least
            // one saved account.
            if (nowTabIndex == 0 && mViewModel.getAccountData() != null && mViewModel.getAccountData().size() > 0) {
                ivDown.setVisibility(View.VISIBLE);
            }
        }

        //监测Activity Resume结束----禁止删除
        NBSAppInstrumentation.activityResumeEndIns();

    }

    /**
     * 初始化账号、密码信息
     */
    private void initAccount() {
        // Without "SCDX", the single saved account and password from the view model fill the
        // fields. With it, the first entry of the saved-account list fills both fields, its psw
        // passed through LoginViewModel.noAES. If that list is null or empty, only the account is
        // filled.
        if (!CommonUtils.SCDX.equals("SCDX")) {
            mEtAccount.setText(this.mViewModel.getAccount());
            mEtPassword.setText(this.mViewModel.getPassword());
        } else {
            if (this.mViewModel.getAccountData() != null && this.mViewModel.getAccountData().size() > 0) {
                mEtAccount.setText(mViewModel.getAccountData().get(0).getUser());
                mEtPassword.setText(LoginViewModel.noAES(mViewModel.getAccountData().get(0).getPsw()));
            } else {
                mEtAccount.setText(this.mViewModel.getAccount());
            }
        }

        mCbRememberPwd.setChecked(this.mViewModel.isRememberPassword());
        // The initial state checks only the two fields, not the captcha. The first edit to any
        // field re-runs the full rule in mTextWatcher.
        mBtnOk.setEnabled(!TextUtils.isEmpty(mEtAccount.getText()) && !TextUtils.isEmpty(mEtPassword.getText()) ? true : false);

        // Agreement flags are stored as the strings "1" or "0" and default to "0". These lines
        // only ever check a box, never uncheck one.
        String agreement = AccountPreferences.get().getString("Agreement", "0");
        if (agreement.equals("1")) {
            mCbAgreement.setChecked(true);
        }
        String Privacyxy = AccountPreferences.get().getString("Privacyxy", "0");
        if (Privacyxy.equals("1")) {
            cbPrivacy.setChecked(true);
        }
        String Tianchen = AccountPreferences.get().getString("Tianchen", "0");
        if (Tianchen.equals("1")) {
            cbTianchen.setChecked(true);
        }
    }


    /**
     * 忘记密码
     */
    @OnClick(R.id.tv_forgetpassword)
    public void fogetPassword(View view) {
        Intent intent = new Intent(LoginActivity.this, ForgotPasswordStepOneActivity.class);
        // Passes the trimmed account under the key "account".
        intent.putExtra("account", mEtAccount.getText().toString().trim());
        startActivity(intent);
    }


    @OnClick(R.id.iv_down)
    public void showAccountPopup(View view) {
        // Turns the arrow up while the list is open; AccountPopup.onDismiss turns it back down.
        ivDown.setImageResource(R.drawable.icon_arrow_up);
        accountPopup.showPopupWindow(mEtAccount);
    }

    /**
     * 登录
     */
    @OnClick(R.id.ok_button)
    public void login(View view) {
        // On the SMS tab this value is the SMS code, because that tab reuses the password field.
        final String account = mEtAccount.getText().toString();//获取账号
        final String password = mEtPassword.getText().toString();//获取密码
        final boolean isRememberPassword = mCbRememberPwd.isChecked();//记住密码单选框
        switch (nowTabIndex) {
            case 0:
                // The boxes are checked in order: the payment agreement, the privacy terms (only
                // under "SCDX"), then the barcode payment agreement. The first unchecked one shows
                // its toast and stops the login.
                if (!mCbAgreement.isChecked()) {
                    SingleToast.get().shortShow("请阅读并同意《扫码支付服务协议》");
                    return;
                }
                if (CommonUtils.SCDX.equals("SCDX")) {
                    if (!cbPrivacy.isChecked()) {
                        SingleToast.get().shortShow("请阅读并同意《用户隐私政策条款》");
                        return;
                    }
                }
                if (!cbTianchen.isChecked()) {
                    SingleToast.get().shortShow("请阅读并同意《翼支付条码支付业务服务协议》");
                    return;
                }
                // Sends the typed captcha with the key of the last fetched captcha, or null if
                // none has arrived yet, plus cid and UUID from the view model. saveMyInfo runs
                // before isFirstTimeLogin is read. A first login opens ResetActivity, keeps this
                // screen open and saves no credentials. Otherwise credentials and the remember
                // choice are saved, MainActivity opens without animation and this activity
                // finishes.
                mViewModel.login(mNetBuilder, account, password, mViewModel.getCid(), mEtCode.getText().toString(), mViewModel.mVerifyCodeData != null ? mViewModel.mVerifyCodeData.getKey() : null, mViewModel.getUUID(), new Consumer<LoginCombineBean>() {
                    @Override
                    public void accept(LoginCombineBean loginData) throws Exception {
                        mViewModel.saveMyInfo(loginData);

                        //            处理首次登陆
                        if (mViewModel.isFirstTimeLogin()) {
                            final Intent intent = new Intent(LoginActivity.this, ResetActivity.class);
                            intent.putExtra("account", mEtAccount.getText().toString().trim());
                            startActivity(intent);
                        } else {
                            mViewModel.save(loginData, account, password, isRememberPassword);
                            SingleToast.get().shortShow("登录成功");
                            final Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                            startActivity(intent);

                            finish();
                        }
                    }
                }, new ToastCallback(), new ProgressDialogCallback(this));
                break;
            case 1:
                if (!mCbAgreement.isChecked()) {
                    SingleToast.get().shortShow("请阅读并同意《扫码支付服务协议》");
                    return;
                }
                if (CommonUtils.SCDX.equals("SCDX")) {
                    if (!cbPrivacy.isChecked()) {
                        SingleToast.get().shortShow("请阅读并同意《用户隐私政策条款》");
                        return;
                    }
                }
                if (!cbTianchen.isChecked()) {
                    SingleToast.get().shortShow("请阅读并同意《翼支付条码支付业务服务协议》");
                    return;
                }
                //短信登录
                mViewModel.loginWithSms(mNetBuilder, account, password, mViewModel.getCid(), mEtCode.getText().toString(), mViewModel.mVerifyCodeData != null ? mViewModel.mVerifyCodeData.getKey() : null, mViewModel.getUUID(), new Consumer<LoginCombineBean>() {
                    @Override
                    public void accept(LoginCombineBean loginData) throws Exception {
                        mViewModel.saveMyInfo(loginData);
                        if (mViewModel.isFirstTimeLogin()) {
                            final Intent intent = new Intent(LoginActivity.this, ResetActivity.class);
                            intent.putExtra("account", mEtAccount.getText().toString().trim());
                            startActivity(intent);
                        } else {
                            mViewModel.saveWithSms(loginData, account);
                            SingleToast.get().shortShow("登录成功");
                            final Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }
                    }

                    //短信登录失败时按错误码显示图形验证码
                }, new ToastCallback(), new ProgressDialogCallback(this), new NetCallback() {
                    @Override
                    public void onRequestFail(HttpException exception) {

                        // Error code 0001204 makes SMS login require the captcha as well: the flag
                        // is set, the row is shown and a fresh image is loaded. Other failure
                        // codes change nothing here.
                        if ("0001204".equals(exception.getErrCode())) {
                            smsError = true;
                            layAuthImg.setVisibility(View.VISIBLE);
                            getVerifyCode();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onRequestSuccess() {

                    }

                    @Override
                    public void onStart() {

                    }
                });
                break;
            case 2:
                break;

        }
    }

    /**
     * 0 is password login and 1 is SMS login.
     */
    int nowTabIndex = 0;

    /**
     * The agreement text views open AgreementActivity with a bundled asset page and a title.
     * Checkbox clicks persist the box's new state, because a CheckBox toggles before its click
     * handler runs.
     */
    @OnClick({R.id.cb_tianchen, R.id.cb_agreement, R.id.tv_agreement, R.id.tv_agreement_1, R.id.tv_privacy, R.id.tv_tianchen, R.id.cb_privacy})
    public void readAgreement(View view) {
        if (view.getId() == R.id.tv_agreement) {
            startActivity(new Intent(LoginActivity.this, AgreementActivity.class)
                    .putExtra("url", "file:///android_asset/PayBankAgreement.html")
                    .putExtra("title", "扫码支付服务协议"));
        } else if (view.getId() == R.id.tv_agreement_1) {
            startActivity(new Intent(LoginActivity.this, AgreementActivity.class)
                    .putExtra("url", "file:///android_asset/PayWingsAgreement.html")
                    .putExtra("title", "翼支付服务协议"));
        } else if (view.getId() == R.id.tv_privacy) {
            startActivity(new Intent(LoginActivity.this, AgreementActivity.class)
                    .putExtra("url", "file:///android_asset/PayPrivacyAgreement.html")
                    .putExtra("title", "用户隐私政策条款"));
        } else if (view.getId() == R.id.tv_tianchen) {
            startActivity(new Intent(LoginActivity.this, AgreementActivity.class)
                    .putExtra("url", "file:///android_asset/PayAggregation.html")
                    .putExtra("title", "翼支付条码支付业务服务协议"));
        } else if (view.getId() == R.id.cb_privacy) {
            // Writes "1" when now checked and "0" otherwise, the format initAccount reads back.
            AccountPreferences.edit().putString("Privacyxy", cbPrivacy.isChecked() ? "1" : "0").apply();
        } else if (view.getId() == R.id.cb_tianchen) {
            AccountPreferences.edit().putString("Tianchen", cbTianchen.isChecked() ? "1" : "0").apply();
        } else if (view.getId() == R.id.cb_agreement) {
            AccountPreferences.edit().putString("Agreement", mCbAgreement.isChecked() ? "1" : "0").apply();
        }
    }

    @OnClick(R.id.verifycodeview)
    public void getVerifyCode() {
        // Also bound to the captcha image, so tapping the image loads a new one. The data is saved
        // in the view model before the image loads, because login reads the key from
        // mViewModel.mVerifyCodeData.
        mViewModel.getVerifyCodeNew(mNetBuilder, new Consumer<VerifyCodeData>() {
            @Override
            public void accept(VerifyCodeData verifyCodeData) throws Exception {
                mViewModel.saveVerifyCode(verifyCodeData);
                CommonUtils.loadImage(mIvVerificationCodeView, verifyCodeData.getVcImage());
            }
        });


    }

    void getHmqVersion() {
        mViewModel.getHmqVersion(mNetBuilder, new Consumer<VersionData>() {
            @Override
            public void accept(VersionData versionData) throws Exception {
                // Kept in the LoginServer singleton rather than in this activity.
                LoginServer.get().setVersionData(versionData);
            }
        });
    }

    TextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

            // Example: on the password tab with account and password filled but no captcha, the
            // button stays disabled. On the SMS tab with smsError false, the captcha field is
            // ignored.
            mBtnOk.setEnabled(!TextUtils.isEmpty(mEtAccount.getText()) &&
                    !TextUtils.isEmpty(mEtPassword.getText()) && (
                    (nowTabIndex == 1 && !smsError) || !TextUtils.isEmpty(mEtCode.getText())) ? true : false);


        }
    };


    /**
     * Tab view for the navigation strip, made of a title and an underline inflated from item_tab.
     */
    class TabItem extends BaseTabItem {
        private final TextView mTitle;

        private final View mLine;

        public TabItem(@NonNull Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.item_tab, this, true);

            mTitle = ((TextView) findViewById(R.id.tv_title));
            mLine = findViewById(R.id.line);
        }

        @Override
        public void setChecked(boolean checked) {
            // The selected tab colors its title and underline with startShouYin. An unselected tab
            // recolors the title and removes the underline background.
            if (checked) {
                mTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.startShouYin));
                mLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.startShouYin));

            } else {
                mTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.result_view));
                mLine.setBackground(null);


            }
        }

        @Override
        public void setTitle(String title) {
            mTitle.setText(title);
        }

        @Override
        public String getTitle() {
            return mTitle.getText().toString();
        }

        /**
         * This tab shows no icons, badges or message counts, so these overrides do nothing.
         */
        @Override
        public void setDefaultDrawable(Drawable drawable) {

        }

        @Override
        public void setSelectedDrawable(Drawable drawable) {

        }

        @Override
        public void setMessageNumber(int number) {

        }

        @Override
        public void setHasMessage(boolean hasMessage) {

        }
    }


    /**
     * Forces a fresh login from any context. It clears the common, my-info and search preference
     * stores and resets the three agreement flags to "0". Other AccountPreferences keys, such as
     * the saved-account list, are kept. It then starts this activity in a new task that replaces
     * the back stack, and FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void startActivityAndClearTask(Context mContext) {
        CommonPreferences.edit().clear().apply();
        MyinfoPreferences.edit().clear().apply();
        SearchPreferences.edit().clear().apply();
        AccountPreferences.edit().putString("Privacyxy", "0").apply();
        AccountPreferences.edit().putString("Tianchen", "0").apply();
        AccountPreferences.edit().putString("Agreement", "0").apply();
        SingleToast.get().shortShow("请重新登录");
        mContext.startActivity(new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION));

    }


    /**
     * Popup under the account field that lists the view model's saved accounts. Its adapter is
     * assigned in onCreateContentView and is read by the tab listener to decide whether the arrow
     * shows.
     */
    class AccountPopup extends BasePopupWindow {

        RecyclerView rvContent;
        AccountAdapter adapter;

        public AccountPopup(Context context) {
            super(context);
        }

        @Override
        public View onCreateContentView() {
            View contentView = createPopupById(R.layout.lay_pop_account);

            rvContent = contentView.findViewById(R.id.lay_content);
            rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter is given the view model's list itself, so removing entries in the
            // adapter works on that same list.
            rvContent.setAdapter(adapter = new AccountAdapter(getContext(), mViewModel.getAccountData(), new MyBaseRecyclerViewAdapter.MyBaseListAdapterListener() {
                @Override
                public void watchItemSize(int itemSize) {

                }
            }));

            return contentView;
        }

        @Override
        public void onDismiss() {
            super.onDismiss();
            // Restores the down arrow set back to up by showAccountPopup.
            ivDown.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    /**
     * Lists each saved AccountData by user. Tapping a row fills both login fields, and the delete
     * icon removes that entry.
     */
    class AccountAdapter extends MyBaseRecyclerViewAdapter<AccountData> {

        public AccountAdapter(Context context, ArrayList<AccountData> datas, MyBaseListAdapterListener adapterListener) {
            super(context, datas, adapterListener);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_account, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            holder.bind(getData(i));
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View root;
            TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                root = itemView;
                tvTitle = itemView.findViewById(R.id.tv_title);
            }

            public void bind(final AccountData data) {
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fills the fields with the row's user and its psw passed through
                        // LoginViewModel.noAES, matching initAccount, then closes the popup.
                        mEtAccount.setText(data.getUser());
                        mEtPassword.setText(LoginViewModel.noAES(data.getPsw()));
                        accountPopup.dismiss();
                    }
                });
                root.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After removal the remaining list is written back as JSON under the
                        // "account" key of AccountPreferences. The arrow is hidden once the list
                        // is empty.
                        removeData(data);
                        SharedPreferences.Editor editor = AccountPreferences.edit();
                        Gson gson = new Gson();
                        editor.putString("account", gson.toJson(getDatas())).apply();
                        if (getDatas().size() < 1) {
                            ivDown.setVisibility(View.GONE);
                        }
                    }
                });

                tvTitle.setText(data.getUser());
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the performance instrumentation, then keeps the default
        // handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        //监控Android速度---禁止删除
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        // The begin and end instrumentation calls bracket the default restart handling.
        super.onRestart();

        //监测Activity Restart结束----禁止删除
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    protected void onStart() {
        // Reports the start and stop to the application state monitor before the default handling.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();

        //监测Activity Start结束----禁止删除
        NBSAppInstrumentation.activityStartEndIns();

    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();

    }

    //检测更新
    private void checkPermission() {
        // Requests the storage permission group. If it is granted, the latest version is fetched
        // through AboutViewModel. If it is denied, a long toast asks for storage permission and no
        // version check runs.
        AndPermission.with(this)
                .runtime()
                .permission(
                        Permission.Group.STORAGE
                )
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                        mAboutViewModel.getVersion(mNetBuilder, new Consumer<com.ixderio.haifu.haifu.model.VersionData>() {

                            @Override
                            public void accept(com.ixderio.haifu.haifu.model.VersionData versionData) throws Exception {
                                String versionName = versionData.getVersion();

                                // The update popup opens only when
                                // DownloadService.compareVersion(versionName, "3.8.0", false)
                                // returns true.
                                if (DownloadService.compareVersion(versionName, "3.8.0", false)) {

                                    if (mUpdateVersionUtils == null) {
                                        mUpdateVersionUtils = new UpdateVersionUtils();
                                    }
                                    mUpdateVersionUtils.isUpdatePop(LoginActivity.this,versionName);
                                }
                            }
                        });
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                        Toast.makeText(getApplicationContext(), "请授予读写存储空间权限", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }
}
