/*
 * Second step of the forgot-password flow: the screen where the user enters a phone number and a
 * verification code. It binds the submit and get-code buttons to one shared
 * ForgotPasswordStepTowAction and passes it the launching intent, whose "username" extra the
 * action reads. When an activity started from here returns
 * ForgotPasswordStepThreeActivity.CHANGE_PASSWORD_SUCCESS, this screen finishes with the same
 * code, so success travels back to whatever opened it.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class ForgotPasswordStepTowActivity extends BasicActivity {

    public NBSTraceUnit _nbs_trace;
    private Toolbar toolbar;
    private Button okBtn, getBtn;
    private EditText phoneNumber, checkCode;
    private TextView title;
    private Context context;
    private Intent intent;
    private LinearLayout progressBar;
    /**
     * Null unless the toolbar exists, since it is created only inside that check in initListener.
     */
    private ForgotPasswordStepTowAction forgotTowAction = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_passowrd_step_two);
        this.context = this;
        intent = getIntent();
        initListener();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initListener() {
        // Must run after setContentView, because these lookups use the step-two layout.
        toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        okBtn = (Button) findViewById(R.id.getOk);
        getBtn = (Button) findViewById(R.id.getCode);
        phoneNumber = (EditText) findViewById(R.id.account_check);
        checkCode = (EditText) findViewById(R.id.verification);
        title = (TextView) findViewById(R.id.toolbar_title);
        progressBar = (LinearLayout) findViewById(R.id.progressBar2);
        setSupportActionBar(toolbar);
        // The back arrow and the action are set up only when the layout contains the toolbar.
        if (toolbar != null) {
            title.setText("找回密码");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    ForgotPasswordStepTowActivity.this.finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            forgotTowAction = new ForgotPasswordStepTowAction(context, intent, okBtn, getBtn, phoneNumber, checkCode, progressBar);

        }
        // Both buttons share one listener, which separates them by their ids getOk and getCode.
        okBtn.setOnClickListener(forgotTowAction);
        getBtn.setOnClickListener(forgotTowAction);
    }

    /**
     * 接受下一步Activity的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; the request code is ignored, so any child returning
        // this code closes this screen.
        if (resultCode == ForgotPasswordStepThreeActivity.CHANGE_PASSWORD_SUCCESS) {
            if (resultCode == ForgotPasswordStepThreeActivity.CHANGE_PASSWORD_SUCCESS) {
                // 999 equals CHANGE_PASSWORD_SUCCESS, so the caller of this screen sees the same
                // success code that step three sent.
                setResult(999);
                finish();
            }
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key for tracing, then keeps the default behaviour, so back finishes the
        // screen without a result.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets the superclass call with NBS begin and end calls; the
        // order has to stay so the timing covers the super call.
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
