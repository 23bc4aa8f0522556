/*
 * Lets the user look up a member by entering an 11-character phone number. The text watcher
 * enables the OK button only at exactly 11 characters. A click then validates the number and
 * checks the connection, shows the loading overlay and runs service.checkMember on the thread
 * pool. The worker stores the result in checkMemberResponse and posts CHECK_MEMBER_DATA to
 * handler. On the main thread the handler hides the overlay and either opens MemberInfoActivity
 * with the phone or passes on the error. The toolbar's function icon opens RegeistMemberActivity,
 * and the navigation icon closes the screen.
 */
package com.ixderio.haifu.haifu.application.member.membermanage;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.ResponseLogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityMemberBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class MemberActivity extends BasicActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    /**
     * Message code the worker posts when the member check finishes; handleMessage matches on it to
     * run startDetailActivity.
     */
    private static final int CHECK_MEMBER_DATA = 102;

    private Context context;

    private ActivityMemberBinding bind;

    private MemberService service;
    private MyThreadPool pool;

    /**
     * Written by the pool thread in searchMember and read on the main thread in
     * startDetailActivity once the handler message arrives, so it holds the latest completed
     * check.
     */
    private Response checkMemberResponse;

    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;

    /**
     * Built with the no-argument constructor during activity construction, so it processes
     * messages on the main thread's looper, which is what lets the worker hand UI work back. The
     * overlay is hidden for any message, but only CHECK_MEMBER_DATA goes on to the result.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            loadingHide();
            if (msg.what == CHECK_MEMBER_DATA) {
                startDetailActivity();
            }
        }
    };

    private void startDetailActivity() {
        // If checkMember returned null, nothing further happens; the overlay is already hidden by
        // then.
        if (checkMemberResponse != null) {
            if (checkMemberResponse.isSuccess()) {
                Intent intent = new Intent(context, MemberInfoActivity.class);
                // The phone is read before the clear below, so the extra carries the number that
                // was searched.
                intent.putExtra("phone", bind.etPhone.getText().toString());
                startActivity(intent);
                // Clearing fires textWatcherPhone with empty text, which disables the OK button
                // again until 11 characters are typed.
                bind.etPhone.getText().clear();
            } else {
                // On failure the response's error code and message are handed on and no screen is
                // opened.
                ResponseLogoutUtils.sendErrMsg(context, checkMemberResponse.getErr_code(), checkMemberResponse.getErr_msg());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and initToolBar, which both reach views through
        // it.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_member);
        context = this;
        service = new MemberService(context);
        pool = new MyThreadPool();

        initView();

        initToolBar();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);

        bind.etPhone.addTextChangedListener(textWatcherPhone);
    }

    private void initToolBar() {
        ToolBar toolbar = new ToolBar(getResources().getString(R.string.huiyuan));
        bind.setToolbar(toolbar);

        Toolbar mToolbar = bind.toolBar.toolBar;

        bind.toolBar.ivFunction.setVisibility(View.VISIBLE);
        // The function icon shares this activity's onClick, which routes it by id to the
        // registration screen.
        bind.toolBar.ivFunction.setOnClickListener(this);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Only the length is checked here, not the content. For "12345" (5 characters) the button gets
     * the pressed-look background and no listener, so taps do nothing. At exactly 11 characters it
     * gets the normal background and this activity as its listener.
     */
    private void setLoginButtonBg(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            bind.okButton.setBackgroundResource(R.mipmap.ok_btn_bg_press);
            bind.okButton.setOnClickListener(null);
        } else {
            bind.okButton.setBackgroundResource(R.drawable.ok_btn);
            bind.okButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ok_button:
                searchMember();
                break;
            case R.id.iv_Function:
                startActivity(new Intent(context, RegeistMemberActivity.class));
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void searchMember() {
        final String phone = bind.etPhone.getText().toString();
        // Repeats the length rule as a guard, then checks the format with StringUtils.testPhoneNum
        // and the connection before any network call.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            if (StringUtils.testPhoneNum(phone)) {
                if (!InternetUtils.isNetworkConnected(context)) {
                    ConstraintUtils.showMessageCenter(context, "网络未连接");
                    loadingHide();
                } else {
                    // The overlay is shown before submitting so it covers the whole wait; the
                    // handler hides it when the worker reports back.
                    loadingShow();
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the pool thread; the field is assigned before the message is
                            // sent, so the handler reads this result.
                            checkMemberResponse = service.checkMember(phone);
                            handler.sendEmptyMessage(CHECK_MEMBER_DATA);
                        }
                    });
                }
            } else {
                ConstraintUtils.showMessageCenter(context, getString(R.string.qingshuruzhengqueshoujihao));
            }
        }
    }

    /**
     * Re-evaluates the OK button on every edit, including the programmatic clear after a
     * successful search.
     */
    public TextWatcher textWatcherPhone = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = String.valueOf(s);
            setLoginButtonBg(phone);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void loadingShow() {
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * This and the lifecycle overrides below only wrap the superclass calls with tracing hooks and
     * add no behaviour of their own.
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
