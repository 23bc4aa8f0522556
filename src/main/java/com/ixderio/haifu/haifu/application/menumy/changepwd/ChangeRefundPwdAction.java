/*
 * Click handler for the refund-password screen. It runs the same checks as the change-password
 * action, in the same order: non-empty fields, matching confirmation, old and new differ after
 * trimming, and the complexity rule. On success it calls ChangePwdService.editRefundPassword with
 * the raw texts and the caller's Handler. Any failure shows a centered message. The relogin button
 * opens login and clears the task.
 */
package com.ixderio.haifu.haifu.application.menumy.changepwd;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改退款密码处理
 */
@NBSInstrumented
public class ChangeRefundPwdAction implements View.OnClickListener {
    private EditText oldPwd;
    private EditText newPwd;
    private EditText newPwdAgain;
    private Context context;
    private Handler handler;
    /**
     * Filled by validateInputs right before testPassword reads them, so testPassword is only
     * called from there.
     */
    private String oldPwtText;
    private String newPwtText;
    private String newPwtAgainText;

    public ChangeRefundPwdAction(Context context, EditText oldPwd, EditText newPwd, EditText newPwdAgain, Handler handler) {
        this.context = context;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
        this.newPwdAgain = newPwdAgain;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_change:
                validateInputs();
                break;
            // This is the last case, so the missing break has no effect.
            case R.id.btn_relogin:
                LoginActivity.startActivityAndClearTask(context);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 校验数据
     */
    private void validateInputs() {

        oldPwtText = oldPwd.getText().toString();
        newPwtText = newPwd.getText().toString();
        newPwtAgainText = newPwdAgain.getText().toString();

        // Only the first failing check is shown. The confirmation must equal the new password
        // exactly, including case and spaces.
        if (TextUtils.isEmpty(oldPwtText)) {
            ConstraintUtils.showMessageCenter(context, "原始密码不能为空");
        } else if (TextUtils.isEmpty(newPwtText)) {
            ConstraintUtils.showMessageCenter(context, "新密码不能为空");
        } else if (TextUtils.isEmpty(newPwtAgainText)) {
            ConstraintUtils.showMessageCenter(context, "确认密码不能为空");
        } else if (!newPwtText.equals(newPwtAgainText)) {
            ConstraintUtils.showMessageCenter(context, "新密码与确认密码不一致");
        } else {
            testPassword();
        }
    }

    private void testPassword() {
        // Requires 8 to 16 characters of letters, digits or !@#$%^&*, with at least three of the
        // four classes present. The lookaheads reject any two-class string. For example,
        // "Abc#1234" passes, but "ABCD1234" fails.
        String patternStr = "^(?![A-Za-z]+$)(?![A-Z0-9]+$)(?![a-z0-9]+$)(?![A-Z!@#$%^&*]+$)(?![a-z!@#$%^&*]+$)(?![0-9!@#$%^&*]+$)[a-zA-Z0-9!@#$%^&*]{8,16}$";

        Pattern pattern = Pattern.compile(patternStr);

        // Trimming affects only the comparison. The pattern match and what gets sent use the raw
        // field text.
        final String oldPassword = oldPwtText.trim();
        final String newPassword = newPwtText.trim();

        // Spaces are outside the allowed set, so a raw new password with surrounding spaces fails
        // this match.
        final Matcher matcher = pattern.matcher(newPwtText);

        // A whitespace-only old or new value also triggers the same-password message.
        if (oldPassword.isEmpty() || newPassword.isEmpty() || oldPassword.equals(newPassword)) {
            Toast toast = Toast.makeText(context, "新旧密码不能一样", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (matcher.matches()) {
            new ChangePwdService(context, oldPwtText, newPwtText, newPwtAgainText, handler).editRefundPassword();
        } else {
            Toast toast = Toast.makeText(context, "您修改的密码不符合规则，请重新输入。", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
