/*
 * Click listener shared by the submit and get-code buttons of step two of password recovery, which
 * tells the buttons apart by view id. Either action reads the trimmed phone field and the
 * "username" extra of the launching intent. It then builds a new ForgotPasswordStepTowService for
 * that single request and runs sendCode or getCode on a new Thread, so the service call does not
 * run on the UI thread.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ForgotPasswordStepTowAction implements View.OnClickListener {
    private Context context;
    private EditText phoneNumber, checkCode;
    private Button okBtn, getBtn;
    /**
     * Both toasts are created once in the constructor, centred on screen, and passed to the
     * service: toast for a wrong code and toast1 for requesting codes too often.
     */
    private Toast toast = null, toast1 = null;
    private LinearLayout progressBar;
    private ForgotPasswordStepTowService forgotPasswordStepTowService = null;
    /**
     * Only the "username" extra is read from this intent.
     */
    private Intent intent;//从上一级获得用户名

    public ForgotPasswordStepTowAction(Context context, Intent intent, Button okBtn, Button getBtn, EditText phoneNumber,
                                       EditText checkCode, LinearLayout progressBar) {
        this.context = context;
        this.phoneNumber = phoneNumber;
        this.checkCode = checkCode;
        this.okBtn = okBtn;
        this.getBtn = getBtn;
        this.intent = intent;
        this.progressBar = progressBar;
        toast = Toast.makeText(context, "验证码错误", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast1 = Toast.makeText(context, "获取验证码太频繁请稍后获取", Toast.LENGTH_LONG);
        toast1.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * 事件绑定
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Ids getOk and getCode must match the buttons the activity registers; clicks from any
        // other view do nothing.
        if (view.getId() == R.id.getOk) {
            progressBar.setVisibility(View.VISIBLE);
            sendMessage();
            progressBar.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.getCode) {
            getInternetCode();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 提交手机验证码
     */
    public void sendMessage() {
        String code = checkCode.getText().toString().trim();
        String phone = phoneNumber.getText().toString().trim();
        // Read on every submit; null if the previous step did not put the extra.
        String username = intent.getStringExtra("username");
        forgotPasswordStepTowService = new ForgotPasswordStepTowService(context, toast, code, phone, username);
        // A final local is needed so the anonymous Thread can capture it; the field is replaced on
        // every later click, but each thread keeps its own service.
        final ForgotPasswordStepTowService sendService = forgotPasswordStepTowService;
        new Thread() {
            @Override
            public void run() {
                super.run();
                sendService.sendCode();
            }
        }.start();
    }


    /**
     * 获得手机验证码
     */
    public void getInternetCode() {
        String username = intent.getStringExtra("username");
        String phone = phoneNumber.getText().toString().trim();
        // Uses the service constructor that takes toast1 and the get-code button instead of the
        // typed code.
        forgotPasswordStepTowService = new ForgotPasswordStepTowService(context, phone, username, toast1, getBtn);
        final ForgotPasswordStepTowService getService = forgotPasswordStepTowService;
        new Thread() {
            @Override
            public void run() {
                super.run();
                getService.getCode();
            }
        }.start();
    }
}
