/*
 * Handles the confirm click on the password-check screen. It reads the typed password from the
 * account field and the stored "user" name from AccountPreferences, and rejects an empty password
 * with a toast. Otherwise it Base64-encodes both values and passes them, with a shared centered
 * toast, to an EditPhoneStepOneV2Service whose check runs on a new background thread.
 */
package com.ixderio.haifu.haifu.application.editphone;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class EditPhoneStepOneV2Action implements View.OnClickListener {
    private Intent intent;
    private Button confirmBtn;
    private TextView account;
    private LinearLayout progressBar;
    private Context context;
    //是否点击
    private boolean clickFlag;
    private Toast toast = null;
    private EditPhoneStepOneV2Service editPhoneStepOneV2Service = null;

    public EditPhoneStepOneV2Action(Context context, TextView account, Button confirmBtn, Intent intent, LinearLayout progressBar) {
        this.context = context;
        this.account = account;
        this.confirmBtn = confirmBtn;
        this.intent = intent;
        // Created once here and handed to every service built by later clicks, so repeated checks
        // share one centered toast instance.
        this.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        this.toast.setGravity(Gravity.CENTER, 0, 0);
        this.progressBar = progressBar;
    }

    public void initView() {

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        clickFlag = true;
        if (v.getId() == R.id.confirmaccount) { //检查密码
            String password = account.getText().toString();
            String username = AccountPreferences.get().getString("user", "");
            // Only the password is checked for emptiness; a missing stored user falls back to ""
            // and is encoded as an empty string.
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
                // The exit hook is called before the early return so that each traced enter is
                // paired with an exit.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // NO_WRAP keeps each Base64 value on one line with no trailing newline; getBytes uses
            // the platform default charset.
            editPhoneStepOneV2Service = new EditPhoneStepOneV2Service(context, toast,
                    Base64.encodeToString(username.getBytes(), Base64.NO_WRAP),
                    Base64.encodeToString(password.getBytes(), Base64.NO_WRAP));
            // The thread captures a final local copy, so a later click that replaces the field
            // does not change which service this thread checks.
            final EditPhoneStepOneV2Service service = editPhoneStepOneV2Service;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    service.check();
                }
            }.start();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
