/*
 * Drives the first phone-change screen. initView copies the "account" extra from the launching
 * intent into the account TextView. When the confirm button is clicked, onClick forwards that same
 * extra as "phoneNumber" to EditPhoneStepTowActivity and finishes the current screen. The owning
 * activity builds this object with its own views and intent, calls initView, and then registers it
 * as the button's click listener. The context passed in must be an Activity, because onClick casts
 * it in order to finish it.
 */
package com.ixderio.haifu.haifu.application.editphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class EditPhoneStepOneAction implements View.OnClickListener {
    private Intent intent;
    private Button confirmBtn;
    private TextView account;
    private LinearLayout progressBar;
    private Context context;
    //是否点击
    private boolean clickFlag;
    private Toast toast = null;

    /**
     * Stores the host's context, views and launching intent so that initView and onClick can read
     * them later.
     */
    public EditPhoneStepOneAction(Context context, TextView account, Button confirmBtn, Intent intent, LinearLayout progressBar) {
        this.context = context;
        this.account = account;
        this.confirmBtn = confirmBtn;
        this.intent = intent;
        this.toast = Toast.makeText(context, "账号不存在", Toast.LENGTH_SHORT);
        this.toast.setGravity(Gravity.CENTER, 0, 0);
        this.progressBar = progressBar;
    }


    public void initView() {
        String accountData = intent.getStringExtra("account");
        // If the extra is empty, the TextView keeps whatever text the layout gave it.
        if (!accountData.isEmpty()) {
            account.setText(accountData);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        clickFlag = true;

        if (v.getId() == R.id.confirmaccount) {
            Intent intent_1 = new Intent(this.context, EditPhoneStepTowActivity.class);
            // The value is read again from the stored intent rather than from the TextView, so
            // edits to the field do not change what is forwarded.
            intent_1.putExtra("phoneNumber", this.intent.getStringExtra("account"));
            intent_1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.context.startActivity(intent_1);
            ((Activity) context).finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
