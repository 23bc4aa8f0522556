/*
 * Handles the two buttons of the new-number screen. The get-code button checks that the typed
 * phone number has exactly 11 characters and then asks an EditPhoneStepThreeService for a code on
 * a background thread. The OK button checks that the code has exactly 4 characters and then
 * submits the code and number through another EditPhoneStepThreeService, also on a background
 * thread. Two service constructors are used, one per request, and the latest instance is kept in a
 * field. Failed local checks show a centered message instead.
 */
package com.ixderio.haifu.haifu.application.editphone;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class EditPhoneStepThreeAction implements View.OnClickListener {
    private Context context;
    private Intent intent;
    private Button okBtn;
    private EditText phoneNumber;
    private EditText checkCode;
    private Button getBtn;
    private Toast toast = null;
    private Toast toast1 = null;
    private LinearLayout progressBar;

    private EditPhoneStepThreeService editPhoneStepThreeService = null;

    public EditPhoneStepThreeAction(Context context, Intent intent, Button okBtn, Button getBtn, EditText phoneNumber, EditText checkCode, LinearLayout progressBar) {
        this.context = context;
        this.phoneNumber = phoneNumber;
        this.checkCode = checkCode;
        this.okBtn = okBtn;
        this.getBtn = getBtn;
        this.intent = intent;
        this.progressBar = progressBar;
        // Two prebuilt centered toasts: the first goes to the submit service, and the second,
        // about too-frequent requests, goes to the code service together with the get button.
        this.toast = Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT);
        this.toast.setGravity(Gravity.CENTER, 0, 0);
        this.toast1 = Toast.makeText(context, "获取验证码太频繁请稍后获取", Toast.LENGTH_SHORT);
        this.toast1.setGravity(Gravity.CENTER, 0, 0);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // One listener serves both buttons, so it dispatches by view id; any other id falls
        // straight through to the exit hook.
        if (v.getId() == R.id.getOk) {
            progressBar.setVisibility(ProgressBar.VISIBLE);
            this.sendMessage();
            progressBar.setVisibility(ProgressBar.INVISIBLE);

        } else if (v.getId() == R.id.getCode) {
            this.getInternetCode();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    public void sendMessage() {
        // Both values are trimmed, so " 1234 " passes as a 4-character code; the phone number is
        // passed on without a check of its own here.
        final String code = this.checkCode.getText().toString().trim();
        final String phoneNUmberText = this.phoneNumber.getText().toString().trim();
        if (code.length() == 4) {
            // The local service variable is final so that the anonymous thread can capture it; the
            // field only remembers the latest instance.
            final EditPhoneStepThreeService service = new EditPhoneStepThreeService(this.context, this.toast, code, phoneNUmberText);
            editPhoneStepThreeService = service;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    service.sendCode();
                }
            }.start();
        } else {
            ConstraintUtils.showMessageCenter(this.context, "验证码长度不合法");
        }
    }


    public void getInternetCode() {
        String phone = this.phoneNumber.getText().toString().trim();
        // Length is counted after trimming: "12345678901" (11 characters) passes, while 10 or 12
        // characters show the error. The characters themselves are not checked to be digits.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            final EditPhoneStepThreeService service = new EditPhoneStepThreeService(this.context, phone, this.toast1, this.getBtn);
            editPhoneStepThreeService = service;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    service.getCode();
                }
            }.start();

        } else {
            ConstraintUtils.showMessageCenter(this.context, "请输入正确手机号");
        }
    }


}
