/*
 * Click handler for the change-password screen. The change button runs a chain of checks on the
 * three password fields. Only when every check passes are the raw texts and the caller's Handler
 * passed to ChangePwdService.editPassword. The relogin button opens login and clears the task. Any
 * failed check shows a centered message and stops.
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
 * 修改密码处理
 */
@NBSInstrumented
public class ChangePwdAction implements View.OnClickListener {
    private EditText oldPwd;
    private EditText newPwd;
    private EditText newPwdAgain;
    private Context context;
    private Handler handler;
    /**
     * Snapshots of the field texts. validateInputs fills them before it calls testPassword, which
     * reads them.
     */
    private String oldPwtText;
    private String newPwtText;
    private String newPwtAgainText;

    public ChangePwdAction(Context context, EditText oldPwd, EditText newPwd, EditText newPwdAgain, Handler handler) {
        this.context = context;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
        this.newPwdAgain = newPwdAgain;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Ids other than the two buttons fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_change:
                validateInputs();
                break;
            case R.id.btn_relogin:
                LoginActivity.startActivityAndClearTask(context);
                break;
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

        // The checks run in order, so only the first failing check is reported.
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
        // Allows 8 to 16 characters drawn from letters, digits and !@#$%^&*. Each lookahead
        // rejects a string made of only two of the four classes, so at least three classes are
        // needed. For example, "Abcdefg1" passes, but "abcdefg1" (lower case and digits only)
        // fails.
        String patternStr = "^(?![A-Za-z]+$)(?![A-Z0-9]+$)(?![a-z0-9]+$)(?![A-Z!@#$%^&*]+$)(?![a-z!@#$%^&*]+$)(?![0-9!@#$%^&*]+$)[a-zA-Z0-9!@#$%^&*]{8,16}$";

        Pattern pattern = Pattern.compile(patternStr);

        // Trimmed copies are used only for the empty and same-password checks. The rule check and
        // ChangePwdService use the untrimmed field text.
        final String oldPassword = oldPwtText.trim();
        final String newPassword = newPwtText.trim();

        // A space is not in the allowed set, so a new password with leading or trailing spaces
        // always fails here.
        final Matcher matcher = pattern.matcher(newPwtText);

        // An old or new text that is only whitespace also gets the same-password message.
        if (oldPassword.isEmpty() || newPassword.isEmpty() || oldPassword.equals(newPassword)) {
            Toast toast = Toast.makeText(context, "新旧密码不能一样", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (matcher.matches()) {
            new ChangePwdService(context, oldPwtText, newPwtText, newPwtAgainText, handler).editPassword();
        } else {
            Toast toast = Toast.makeText(context, "您修改的密码不符合规则，请重新输入。", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
