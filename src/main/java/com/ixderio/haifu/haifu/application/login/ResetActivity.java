/*
 * Lets a user replace an account's credentials. onCreate fills a ResetBean with the account passed
 * in the intent and binds it to the layout; initView, initToolBar and initEvent then wire the
 * inputs, the back arrow and the reset button. Pressing reset copies the four text fields into the
 * bean and validates them on the main thread. Only if every check passes does it start a worker
 * thread that calls LoginService.reset. The worker stores the reply in resetResponse and posts
 * GET_DATA to handler, which hides the loading overlay and reports success or the server's error
 * message.
 */
package com.ixderio.haifu.haifu.application.login;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.ResetBean;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.dialogedit.MaxLengthWatcher;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.databinding.ActivityResetBinding;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 重置密码界面
 */
@NBSInstrumented
public class ResetActivity extends BasicActivity {

    public NBSTraceUnit _nbs_trace;
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    private Context context;
    private ResetBean bean;
    /**
     * Written by the worker thread in reset() before it sends GET_DATA, and read by showMessage
     * only after that message arrives on the main thread.
     */
    private Response resetResponse;// 是否重置密码
    /**
     * Message code the worker posts and handleMessage checks; any other code would only hide the
     * overlay.
     */
    private static final int GET_DATA = 102;
    private ActivityResetBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_reset);
        // The hint is a format string filled with a random password hint from CommonUtils and the
        // agentPhone preference, which falls back to an empty string when unset.
        bind.tvHint.setText(String.format(getString(R.string.login_pwd_hint), CommonUtils.getRandomPasswordHint(), AccountPreferences.get().getString("agentPhone", "")));
        context = this;
        // The old account comes only from the launching intent; if the extra is missing it stays
        // null, and reset() rejects the form with the fill-in-everything message because
        // TextUtils.isEmpty treats null as empty.
        String oldname = getIntent().getStringExtra("account");// 账号
        bean = new ResetBean();
        bean.setOldAccount(oldname);
        // The binding keeps this same bean, and reset() reads it back through bind.getReset()
        // before copying the typed values into it.
        bind.setReset(bean);
        // initView must run before any click, because reset() calls loadingHide, which uses the
        // ltLoadRefresh view looked up there.
        initView();
        initToolBar();
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initToolBar() {
        bind.setToolbar(new ToolBar(getResources().getString(R.string.chongzhizhanghao)));
        Toolbar toolbar = bind.toolBar.toolBar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void initEvent() {
        bind.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                reset();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initView() {
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        setInputType(bind.etOldPwd);
        setInputType(bind.etNewAccount);
        setInputType(bind.etNewPwd);
        setInputType(bind.etNewPwdAgain);
    }

    /**
     * Gives each field a key listener that accepts only ASCII letters and digits and reports a
     * password input type, then attaches a MaxLengthWatcher built with 18.
     */
    private void setInputType(EditText editText) {
        editText.setKeyListener(new DigitsKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                String string = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                return string.toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        // The 18 passed here is above the 16-character limit in reset()'s pattern, so a 17- or
        // 18-character new password can be typed but is then rejected as weak.
        editText.addTextChangedListener(new MaxLengthWatcher(18, editText, null));
    }

    private void reset() {
        // Hides the overlay first, because each failure branch below only shows a message; the
        // overlay appears again only when a request actually starts.
        loadingHide();
        bean = bind.getReset();
        // Values are trimmed, so a field holding only spaces counts as empty in the check below.
        bean.setOldPwd(bind.etOldPwd.getText().toString().trim());
        bean.setNewAccount(bind.etNewAccount.getText().toString().trim());
        bean.setNewPwd(bind.etNewPwd.getText().toString().trim());
        bean.setNewPwdAgain(bind.etNewPwdAgain.getText().toString().trim());
        // Suffix added to each field's label to build the message that StringUtils.isContainBlank
        // shows for that field.
        String fuhao = getString(R.string.hanyoufeifazifu);
        if (TextUtils.isEmpty(bean.getOldAccount()) || TextUtils.isEmpty(bean.getOldPwd())
                || TextUtils.isEmpty(bean.getNewAccount()) || TextUtils.isEmpty(bean.getNewPwd())
                || TextUtils.isEmpty(bean.getNewPwdAgain())) {
            ConstraintUtils.showMessageCenter(context, getString(R.string.qingtianxiewanquan));
        } else {
            // every field is checked so each one reports its own illegal characters
            boolean oldAccountBlank = StringUtils.isContainBlank(context, bean.getOldAccount(), getString(R.string.yuanzhang) + fuhao);
            boolean oldPwdBlank = StringUtils.isContainBlank(context, bean.getOldPwd(), getString(R.string.yuanmima) + fuhao);
            boolean newAccountBlank = StringUtils.isContainBlank(context, bean.getNewAccount(), getString(R.string.xinzhang) + fuhao);
            boolean newPwdBlank = StringUtils.isContainBlank(context, bean.getNewPwd(), getString(R.string.xinmim) + fuhao);
            boolean newPwdAgainBlank = StringUtils.isContainBlank(context, bean.getNewPwdAgain(), getString(R.string.querenmim) + fuhao);
            if (!oldAccountBlank && !oldPwdBlank && !newAccountBlank && !newPwdBlank && !newPwdAgainBlank) {
                // The confirmation must match exactly (case-sensitive String.equals) before the
                // strength check runs.
                if (bean.getNewPwd().equals(bean.getNewPwdAgain())) {
                    // The new password must be 8 to 16 characters from letters, digits and
                    // !@#$%^&*, and the lookaheads reject any string that uses at most two of the
                    // four groups (upper, lower, digit, symbol). For example, Abcdefg1 passes,
                    // abcdefg1 fails as lower plus digit only, and Abc1 fails on length.
                    String patternStr = "^(?![A-Za-z]+$)(?![A-Z0-9]+$)(?![a-z0-9]+$)(?![A-Z!@#$%^&*]+$)(?![a-z!@#$%^&*]+$)(?![0-9!@#$%^&*]+$)[a-zA-Z0-9!@#$%^&*]{8,16}$";
                    Pattern pattern = Pattern.compile(patternStr);
                    Matcher matcher = pattern.matcher(bean.getNewPwd());
                    if (matcher.matches()) {
                        // The network is checked only after all local checks pass, and the overlay
                        // is shown just before the worker starts.
                        if (InternetUtils.isNetworkConnected(context)) {
                            loadingShow();
                            // The call runs on a plain thread because LoginService.reset returns
                            // its Response directly; views are touched only later, through
                            // handler.
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    LoginService service = new LoginService(context);
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    // The new account is sent as name and the old password as
                                    // password; the old account itself is not sent, only checked
                                    // above.
                                    params.put("name", bean.getNewAccount());
                                    params.put("password", bean.getOldPwd());
                                    params.put("newPassword", bean.getNewPwd());
                                    params.put("verifyPassword", bean.getNewPwdAgain());
                                    resetResponse = service.reset(params, Object.class);
                                    // Posts even when reset returned null, so the overlay is
                                    // always hidden; showMessage then shows nothing for a null
                                    // reply.
                                    handler.sendEmptyMessage(GET_DATA);
                                }
                            }).start();
                        } else {
                            ConstraintUtils.showMessageCenter(context, getString(R.string.wangluoweilianjie));
                        }
                    } else {
                        ConstraintUtils.showMessageCenter(context, "密码弱，请重新输入");
                    }
                } else {
                    ConstraintUtils.showMessageCenter(context, getString(R.string.xinmimayuqueren));
                }
            }
        }
    }

    public void loadingShow() {
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * On success it shows the confirmation and closes the screen; on failure it shows the server's
     * err_msg and leaves the form open for another try.
     */
    private void showMessage() {
        if (resetResponse != null) {
            if (resetResponse.isSuccess()) {
                ConstraintUtils.showMessageCenter(context, getString(R.string.chongzhichenggong));
                finish();
            } else {
                ConstraintUtils.showMessageCenter(context, resetResponse.getErr_msg());
            }
        }
    }

    /**
     * Created by a field initializer while the activity is built on the main thread, so it runs on
     * the main looper and handleMessage can update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hides the overlay for every message before checking its code.
            loadingHide();
            if (msg.what == GET_DATA) {
                showMessage();
            }
        }
    };

    /**
     * This and the remaining lifecycle overrides only wrap the superclass call with NBS tracing
     * hooks and add no screen logic.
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
