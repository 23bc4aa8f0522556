/*
 * Change-password screen. It wires three password fields and a change button to a ChangePwdAction,
 * and that action reports results back through this activity's Handler. A stored isNeedChangePSW
 * flag locks the user on the page, because back and up then do nothing. The isForceChange intent
 * extra shows a relogin button. Every lifecycle override brackets the super call with NBS
 * instrumentation calls.
 */
package com.ixderio.haifu.haifu.application.menumy.changepwd;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 修改密码页面
 */
@NBSInstrumented
public class ChangePwdActivity extends BasicActivity {
    private static final int LOGIN_AGAIN=100;
    /**
     * The same value as the literal 101 case in the handler.
     */
    private static final int EDIT_PWD_SUCCESS=101;
    public NBSTraceUnit _nbs_trace;
    private TextView title;
    private Toolbar toolsbar;
    private EditText oldPwd;
    private EditText newPwd;
    private EditText newPwdAgain;
    private android.widget.Button changeButton;
    /**
     * Read once in onCreate and false when the preference is absent. While it is true, neither
     * back nor the toolbar arrow leaves the screen.
     */
    boolean isNeedChangePSW;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and activityCreateEndIns closes it after the views
        // are set up.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        toolsbar= (Toolbar) findViewById(R.id.toolbar_back_w);
        isNeedChangePSW = MyInfoUtils.getInstance(this).getMySharedPreferences().getBoolean("isNeedChangePSW", false);
        title = (TextView) findViewById(R.id.toolbar_title);
        title.setText("修改密码");
        // The layout may lack this toolbar, so the navigation listener is attached only when it is
        // found.
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if(!isNeedChangePSW)
                        finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        initiView();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is always consumed by returning true, even when the screen stays
                // open. The superclass never sees it.
                if(!isNeedChangePSW)
                    finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initiView() {
        this.oldPwd = (EditText) findViewById(R.id.et_old_pwd);
        this.newPwd = (EditText) findViewById(R.id.et_new_pwd);
        this.newPwdAgain = (EditText) findViewById(R.id.et_new_pwd_again);
        this.changeButton = (Button) findViewById(R.id.btn_change);

        TextView tvHint = (TextView) findViewById(R.id.tv_hint);

        // Fills the hint with a random password example and the stored agentPhone, which defaults
        // to an empty string.
        tvHint.setText(String.format(getString(R.string.login_pwd_hint),
                CommonUtils.getRandomPasswordHint(),
                AccountPreferences.get().getString("agentPhone", "")));

        // The handler field initializer runs when the activity is constructed, before onCreate, so
        // it is non-null here even though it is declared further down.
        ChangePwdAction changePwdAction = new ChangePwdAction(this, oldPwd, newPwd, newPwdAgain, handler);
        this.changeButton.setOnClickListener(changePwdAction);

        // The relogin button is only made visible and given a listener when the intent carries
        // isForceChange true.
        if (getIntent().getBooleanExtra("isForceChange", false)) {
            findViewById(R.id.btn_relogin).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_relogin).setOnClickListener(changePwdAction);
        }

    }
    /**
     * handle实例
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
                // Message codes other than those listed are ignored.
                switch (msg.what) {
                    case 1001:
                        LogoutUtils.logoutClearContent(ChangePwdActivity.this);
                        break;
                    case 1002:
                        ConstraintUtils.showMessageCenter(ChangePwdActivity.this, "操作失败");
                        break;

                    case 1111:
                        // The same handler is passed on, so the logout utility can post messages
                        // back to this switch.
                        LogoutUtils.logout(ChangePwdActivity.this, handler);
                        break;
                    case 101://修改密码成功 必须重新登录
                        String requestData=(String)msg.obj;
                        ConstraintUtils.showMessageCenter(ChangePwdActivity.this, "修改成功");
                        // Success always sends the user to login with a cleared task, so a new
                        // session must start.
                        LoginActivity.startActivityAndClearTask(context);
                        break;
                    case 1000:
                        // Both text cases cast obj to String, so a message carrying any other type
                        // would throw ClassCastException.
                        String myMessage = (String) msg.obj;
                        //设置提示信息
                        ConstraintUtils.showMessageCenter(ChangePwdActivity.this, myMessage);
                        break;
                    case 1003:
                        String request = (String) msg.obj;
                        ConstraintUtils.showMessageCenter(ChangePwdActivity.this, request);
                        break;

                }

        }
    };
    /**
     * The lifecycle overrides below only add instrumentation calls before and after the super
     * call.
     */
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
