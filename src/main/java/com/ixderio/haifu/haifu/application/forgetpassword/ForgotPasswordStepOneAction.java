/*
 * Click controller for the first forgot-password step. It fills the account field from the
 * intent's "account" extra. When the confirm button is tapped, it starts an account check on a
 * background thread. A flag then blocks further checks for three seconds after each accepted tap.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 忘记密码第一步按钮动作控制器
 */
@NBSInstrumented
public class ForgotPasswordStepOneAction implements View.OnClickListener {
    private Context context = null;
    private TextView account;
    private Button confirmBtn;
    private Intent intent;
    private LinearLayout progressBar;

    /**
     * Cleared on a tap and set back by a worker thread, hence volatile.
     */
    private volatile boolean clickFlag = true;
    private Toast toast = null;

    public ForgotPasswordStepOneAction(Context context, TextView accountText, Button confirmBtn, Intent intent, LinearLayout progressBar) {
        this.context = context;
        this.account = accountText;
        this.confirmBtn = confirmBtn;
        this.intent = intent;
        // Built once here and handed to each ForgotPasswordStepOneService; its text says the
        // account does not exist.
        this.toast = Toast.makeText(this.context, "账号不存在", Toast.LENGTH_SHORT);
        this.toast.setGravity(Gravity.CENTER, 0, 0);
        this.progressBar = progressBar;
    }

    /**
     * 初始化页面控件
     */
    public void initView() {
        String accounts = intent.getStringExtra("account");
        //文本框中那显示账号
        if (!TextUtils.isEmpty(accounts)) {
            this.account.setText(accounts);
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int viewId = view.getId();
        if (viewId == R.id.confirmaccount) {
            // A tap within 3000 ms of the previous accepted one is ignored; a separate sleeping
            // thread resets the flag, and if that thread is interrupted the flag stays false.
            if (this.clickFlag) {
                this.testAaccount();
                this.clickFlag = false;
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep(3000);
                            clickFlag = true;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 调用线程检测用户账号
     */
    public void testAaccount() {
        // A new service is created for each check.
        final ForgotPasswordStepOneService forgotOne = new ForgotPasswordStepOneService(this.context, this.toast);
        // The account text is read and trimmed here on the calling thread, before the worker
        // starts.
        final String accountStr = this.account.getText().toString().trim();
        new Thread() {
            @Override
            public void run() {
                super.run();
                forgotOne.testAaccount(accountStr);
            }
        }.start();
    }
}
