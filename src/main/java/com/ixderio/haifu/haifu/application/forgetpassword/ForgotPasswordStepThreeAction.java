/*
 * Click controller for the third forgot-password step, where the user sets a new password. The
 * constructor reads the code, phone and username extras passed from earlier steps. A tap on the
 * submit button checks that both entries are non-empty and equal and that the password meets the
 * strength rule. It then hands everything to ForgotPasswordStepThreeService with the caller's
 * Handler. Invalid input only shows a centered toast.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码第三步按钮控制器
 */
@NBSInstrumented
public class ForgotPasswordStepThreeAction implements View.OnClickListener {
    private Context context;
    private Button okBtn;
    private EditText newPassword;
    private EditText newPasswordTow;
    private Handler handler;
    private Intent intent;
    private LinearLayout progressBar;

    private String code;
    private String phone;
    private String username;

    private ForgotPasswordStepThreeService forgotThreeService = null;
    private Toast toast;

    public ForgotPasswordStepThreeAction(Context context, Intent intent, Button okBtn, EditText newPassword, EditText newPasswordTow, LinearLayout progressBar, Handler handler) {
        this.context = context;
        this.okBtn = okBtn;
        this.newPassword = newPassword;
        this.newPasswordTow = newPasswordTow;
        this.intent = intent;
        this.progressBar = progressBar;
        this.handler = handler;

        // The extras are read during construction, so the intent must already carry code, phone
        // and username; a missing extra arrives as null.
        this.initCodeAndPhone();
    }

    /**
     * 初始化手机号和验证码
     */
    private void initCodeAndPhone() {
        this.code = this.intent.getStringExtra("code");
        this.phone = this.intent.getStringExtra("phone");
        this.username = this.intent.getStringExtra("username");
        // The failure toast is prepared once and passed to the service rather than shown here.
        this.toast = Toast.makeText(this.context, "修改失败，请重试", Toast.LENGTH_SHORT);
        this.toast.setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int viewId = view.getId();
        if (viewId == R.id.submit_ok_btn) {
            // testPassword runs synchronously between these two calls, so the indicator is hidden
            // again as soon as it returns.
            this.progressBar.setVisibility(View.VISIBLE);
            this.testPassword();
            this.progressBar.setVisibility(View.INVISIBLE);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 修改密码
     */
    private void testPassword() {
        //密码强度检测
        String PASSWORD_FORMAT = "^(?![A-Za-z]+$)(?![A-Z0-9]+$)(?![a-z0-9]+$)(?![A-Z!@#$%^&*]+$)(?![a-z!@#$%^&*]+$)(?![0-9!@#$%^&*]+$)[a-zA-Z0-9!@#$%^&*]{8,16}$";
        // Accepts 8 to 16 characters from letters, digits and !@#$%^&*, and the lookaheads reject
        // any password drawn from only two of the four classes, so at least three are needed:
        // abcd1234 fails, abcd123! passes.
        Pattern pwdP = Pattern.compile(PASSWORD_FORMAT);

        String newPassword = this.newPassword.getText().toString().trim();
        String newPasswordTow = this.newPasswordTow.getText().toString().trim();

        Matcher matcherPwd = pwdP.matcher(newPassword);

        // Emptiness and equality are checked first, so the strength rule only applies to a
        // matching pair; matching the first entry alone is enough once both are equal.
        if (newPassword.isEmpty() || newPasswordTow.isEmpty() || !newPassword.equals(newPasswordTow)) {
            Toast toast = Toast.makeText(this.context, "请输入合法密码，并且两次输入相同", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (matcherPwd.matches()) {
            // A new service is built for each valid submit and receives both entries together with
            // the extras.
            this.forgotThreeService = new ForgotPasswordStepThreeService(this.context, this.toast, this.code, this.phone, newPassword, newPasswordTow, this.username);
            this.forgotThreeService.testPassword(this.handler);
        } else {
            Toast toast = Toast.makeText(this.context, "您修改的密码不符合规则，请重新输入。", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }
}
