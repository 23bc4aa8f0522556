/*
 * Final step of the forgot-password flow: the screen where the user enters the new password twice.
 * The submit button is wired to a ForgotPasswordStepThreeAction, which gets the launching intent,
 * both password fields, the progress view and this class's Handler. When that Handler receives
 * message 1007, the screen shows a success message, sets CHANGE_PASSWORD_SUCCESS as its result and
 * closes. The lifecycle overrides only wrap the superclass calls with NBS tracing calls.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class ForgotPasswordStepThreeActivity extends BasicActivity {
    public NBSTraceUnit _nbs_trace;
    private Toolbar toolbar;
    private Button okBtn;
    private EditText newPassword, newPasswordTow;
    private TextView title;
    private Context context;
    private LinearLayout progressBar;
    private Intent intent;
    /**
     * Result code for a successful change; ForgotPasswordStepTowActivity compares against it in
     * onActivityResult to close itself as well.
     */
    public final static int CHANGE_PASSWORD_SUCCESS = 999;//修改密码回调

    /**
     * Stays null unless the toolbar is found in the layout, because it is only created inside that
     * check in initListener.
     */
    private ForgotPasswordStepThreeAction forgotThreeAction = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_passowrd_step_three);
        this.context = this;
        // The launching intent is kept so it can be handed unchanged to the action.
        intent = getIntent();
        // Must run after setContentView, because every findViewById in initListener looks up views
        // of that layout.
        initListener();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 设置点击事件,输入框
     */
    private void initListener() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        okBtn = (Button) findViewById(R.id.submit_ok_btn);
        newPassword = (EditText) findViewById(R.id.newPassword);
        newPasswordTow = (EditText) findViewById(R.id.newPasswordTow);
        title = (TextView) findViewById(R.id.toolbar_title);
        progressBar = (LinearLayout) findViewById(R.id.progressBar3);
        setSupportActionBar(toolbar);

        TextView hint = (TextView) findViewById(R.id.tv_hint);
        // Fills the placeholders of login_pwd_hint with a random password hint and the stored
        // agentPhone preference; when no phone is saved, an empty string is used.
        String temp = String.format(getString(R.string.login_pwd_hint), CommonUtils.getRandomPasswordHint(), AccountPreferences.get().getString("agentPhone", ""));
        hint.setText(temp);

        if (toolbar != null) {
            title.setText("找回密码");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    ForgotPasswordStepThreeActivity.this.finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The action receives the handler below, which is how completion is reported back to
            // this screen.
            forgotThreeAction = new ForgotPasswordStepThreeAction(context, intent, okBtn, newPassword, newPasswordTow, progressBar, handler);
        }
        // Clicks on the submit button are handled by the action, not by this activity.
        okBtn.setOnClickListener(forgotThreeAction);
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then keeps the default key handling, so back still
        // finishes the screen.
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

    /**
     * 处理请求服务相应的handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 1007 has an effect; any other message is ignored and the screen stays
            // open.
            if (msg.what == 1007) {
                ConstraintUtils.showMessageCenter(context, getString(R.string.mimaxiugaichenggong));
                // The result is set before finish so that it is delivered to the activity that
                // started this one.
                ForgotPasswordStepThreeActivity.this.setResult(CHANGE_PASSWORD_SUCCESS);
                ForgotPasswordStepThreeActivity.this.finish();
            }
        }
    };

}
