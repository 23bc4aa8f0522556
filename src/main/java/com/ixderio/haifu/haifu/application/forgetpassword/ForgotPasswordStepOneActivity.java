/*
 * First forgot-password screen, where the user enters an account. onCreate sets the layout and
 * calls initListener. initListener finds the views, installs the toolbar with a back button that
 * finishes the screen, and creates a ForgotPasswordStepOneAction. That controller prefills the
 * account and handles the confirm button. The screen also closes itself when a later screen
 * returns result code 999, and the other overrides wrap lifecycle and key handling with tracing
 * agent calls.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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

/**
 * 忘记密码第一步界面——输入账号
 */
@NBSInstrumented
public class ForgotPasswordStepOneActivity extends BasicActivity {
    public NBSTraceUnit _nbs_trace;
    private Context context = null;
    private TextView account;
    private Intent intent;
    private TextView title;
    private Toolbar toolbar;
    private Button confirmBtn;
    private LinearLayout progressBar;

    /**
     * Created only when the toolbar is found; it is both the confirm button's listener and the
     * source of the prefilled account.
     */
    private ForgotPasswordStepOneAction forgotPasswordStepOneAction = null;

    /**
     * onCreate方法，初始化变量
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_forgot_passowrd_step_one);
        // Kept as a field so the action controller created in initListener receives this activity
        // as its context.
        this.context = this;
        this.initListener();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 设置该Activity的监听事件
     */
    private void initListener() {
        //获取上一个界面传递的数据
        this.intent = this.getIntent();
        //根据资源id页面创建控件
        this.toolbar = this.findViewById(R.id.toolbar_back_w);
        this.confirmBtn = this.findViewById(R.id.confirmaccount);
        this.confirmBtn.setText("下一步");
        this.account = this.findViewById(R.id.account_check);
        this.title = this.findViewById(R.id.toolbar_title);
        this.progressBar = this.findViewById(R.id.progressBar1);

        //控制页面的标题显示
        this.setSupportActionBar(this.toolbar);
        // The title, back button and action controller are all set up only inside this check; with
        // no toolbar, forgotPasswordStepOneAction stays null and the confirm button is given that
        // null listener.
        if (this.toolbar != null) {
            this.title.setText("找回密码");
            //返回按钮点击事件
            this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                // Finishing returns to whichever screen started this one.
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    ForgotPasswordStepOneActivity.this.finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            //实例化页面控制器
            this.forgotPasswordStepOneAction = new ForgotPasswordStepOneAction(this.context, this.account, this.confirmBtn, this.intent, this.progressBar);
            //初始化页面控件——传递数据
            this.forgotPasswordStepOneAction.initView();
        }

        //确定按钮点击事件
        this.confirmBtn.setOnClickListener(this.forgotPasswordStepOneAction);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any started screen that comes back with 999 closes
        // this one too, whatever its request code.
        if (resultCode == 999 && resultCode == 999) {
            this.finish();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Reports the key press to the tracing agent before normal handling; the return value is
        // the superclass's.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets the super call with the agent's begin and end hooks;
        // onStart and onStop first report the start or stop to the agent's application state
        // monitor.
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
