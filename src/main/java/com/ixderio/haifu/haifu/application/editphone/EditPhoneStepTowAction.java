/*
 * Handles the buttons of the second phone-change step, where the current number is confirmed by a
 * code. The get-code button compares the typed number with the "phoneNumber" extra passed from
 * step one and, if they are equal, asks an EditPhoneStepTowService for a code on a background
 * thread. The OK button checks for a 4-character code and submits it with the typed number through
 * another EditPhoneStepTowService, also on a new thread. Failed local checks show a centered
 * message.
 */
package com.ixderio.haifu.haifu.application.editphone;

import android.content.Context;
import android.content.Intent;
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
public class EditPhoneStepTowAction implements View.OnClickListener {
    private Context context;
    private Intent intent;
    private Button okBtn;
    private EditText phoneNumber;
    private EditText checkCode;
    private Button getBtn;
    private Toast toast = null;
    private Toast toast1 = null;
    private LinearLayout progressBar;

    private EditPhoneStepTowService editPhoneStepTowService = null;

    public EditPhoneStepTowAction(Context context, Intent intent, Button okBtn, Button getBtn, EditText phoneNumber, EditText checkCode, LinearLayout progressBar) {
        this.context = context;
        this.phoneNumber = phoneNumber;
        this.checkCode = checkCode;
        this.okBtn = okBtn;
        this.getBtn = getBtn;
        this.intent = intent;
        this.progressBar = progressBar;
        // The first toast goes to the submit service; the frequency-warning toast goes, with the
        // get button, to the code service.
        this.toast = Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT);
        this.toast.setGravity(Gravity.CENTER, 0, 0);
        this.toast1 = Toast.makeText(context, "获取验证码太频繁请稍后获取", Toast.LENGTH_SHORT);
        this.toast1.setGravity(Gravity.CENTER, 0, 0);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Uses the same id-based dispatch as the step-three action; only getOk and getCode are
        // handled.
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
        final String code = this.checkCode.getText().toString().trim();
        final String phoneNUmberText = this.phoneNumber.getText().toString().trim();
        // A trimmed 4-character code such as "1234" starts the submit, while "123" or "12345" only
        // shows the length message.
        if (code.length() == 4) {
            editPhoneStepTowService = new EditPhoneStepTowService(this.context, this.toast, code, phoneNUmberText);
            final EditPhoneStepTowService sendService = editPhoneStepTowService;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    sendService.sendCode();
                }
            }.start();
        } else {
            ConstraintUtils.showMessageCenter(this.context, "验证码长度不合法");
        }
    }


    public void getInternetCode() {
        // The extra must exactly equal the trimmed input. With the extra "12345678901", typing "
        // 12345678901 " passes after trimming, while any other text shows the mismatch message.
        // Unlike step three, no length check is made.
        String phone = this.intent.getStringExtra("phoneNumber");
        if (phone.equals(this.phoneNumber.getText().toString().trim())) {
            editPhoneStepTowService = new EditPhoneStepTowService(this.context, phone, this.toast1, this.getBtn);
            final EditPhoneStepTowService codeService = editPhoneStepTowService;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    codeService.getCode();
                }
            }.start();

        } else {
            ConstraintUtils.showMessageCenter(this.context, "手机号与账号不匹配");
        }
    }


}
