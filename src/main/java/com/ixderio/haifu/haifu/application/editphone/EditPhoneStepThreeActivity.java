/*
 * Hosts the step where the new phone number and its verification code are entered. onCreate
 * chooses one of two layouts from the stored "type" value. initListener then finds the toolbar,
 * both buttons, both text fields, the title and the progress container, and registers one
 * EditPhoneStepThreeAction for both buttons. Both layouts must provide the same view ids, because
 * the lookups do not depend on which layout was chosen. The remaining lifecycle overrides only add
 * NBS tracing around the default calls.
 */
package com.ixderio.haifu.haifu.application.editphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.component.preference.MyinfoPreferences;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class EditPhoneStepThreeActivity extends BasicActivity {
    public NBSTraceUnit _nbs_trace;

    private Button okBtn;
    private EditText phoneNumber;
    private EditText checkCode;
    private Button getBtn;
    private LinearLayout progressBar;
    private Intent intent;
    /**
     * A single action shared by the OK and get-code buttons; it stays null when the layout lacks a
     * toolbar.
     */
    private EditPhoneStepThreeAction forgotThreeAction = null;

    private Context context;
    private Toolbar toolbar;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The "type" value in MyinfoPreferences defaults to -1 when unset. Only a value of 0
        // selects the v2 step-two layout; every other value, including the default, uses the
        // step-three layout.
        int mark = MyinfoPreferences.get().getInt("type", -1);
        if (mark == 0) {
            setContentView(R.layout.activity_edit_phone_step_two_v2);
        } else {
            setContentView(R.layout.activity_edit_phone_step_three);
        }
        this.context = this;
        // The intent is stored before initListener because the action constructor receives it.
        this.intent = getIntent();
        initListener();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initListener() {
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar_back_w);
        this.okBtn = (Button) this.findViewById(R.id.getOk);
        this.getBtn = (Button) this.findViewById(R.id.getCode);
        this.phoneNumber = (EditText) this.findViewById(R.id.account_check);
        this.checkCode = (EditText) this.findViewById(R.id.verification);
        this.title = (TextView) this.findViewById(R.id.toolbar_title);
        // This screen looks up progressBar2, whereas the step-one screens look up progressBar1.
        this.progressBar = (LinearLayout) findViewById(R.id.progressBar2);

        setSupportActionBar(toolbar);
        if (toolbar != null) {
            //设置标题
            title.setText("修改电话");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    EditPhoneStepThreeActivity.this.finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The same action object is given the context, the intent and every looked-up view; it
            // decides by view id which button was pressed.
            forgotThreeAction = new EditPhoneStepThreeAction(this.context, this.intent, okBtn, getBtn, phoneNumber, checkCode, progressBar);
        }
        // Both buttons get the one listener, and the assignment sits outside the toolbar check.
        this.okBtn.setOnClickListener(this.forgotThreeAction);
        this.getBtn.setOnClickListener(this.forgotThreeAction);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported for tracing and then handled as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The started notice precedes super.onStart and the end marker follows it; onStop sends
        // its stopped notice first as well.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
