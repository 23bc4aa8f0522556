/*
 * Second step of the phone change flow. It inflates the layout, finds the phone, code and button
 * views, and fills the phone field from the launching intent. It then hands those views to an
 * EditPhoneStepTowAction, which serves as click listener for both buttons and is asked for a code
 * as soon as the screen opens. The lifecycle and key overrides only add NBS instrumentation calls
 * around the base implementation.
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
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * [修改电话第二页]
 */
@NBSInstrumented
public class EditPhoneStepTowActivity extends BasicActivity {

    public NBSTraceUnit _nbs_trace;
    private EditText phoneNumber;
    private EditText checkCode;
    private Button okBtn;
    private Button getBtn;
    private Intent intent;
    private Context context;
    /**
     * Stays null until initListener builds it inside the toolbar check; the same instance then
     * receives clicks from both okBtn and getBtn.
     */
    private EditPhoneStepTowAction forgotTowAction = null;
    private Toolbar toolbar;
    private TextView title;
    private LinearLayout progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_phone_step_two);
        // context and intent are stored before initListener runs because the action constructor is
        // given both.
        context = this;
        intent = getIntent();
        initListener();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initListener() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        okBtn = (Button) findViewById(R.id.getOk);
        getBtn = (Button) findViewById(R.id.getCode);

        phoneNumber = (EditText) findViewById(R.id.account_check);
        checkCode = (EditText)findViewById(R.id.verification);
        title = (TextView) findViewById(R.id.toolbar_title);
        progressBar= (LinearLayout) findViewById(R.id.progressBar2);
        setSupportActionBar(toolbar);
        // The title, the back navigation and the action are set up only when the toolbar view
        // exists.
        if(toolbar !=null){
            title.setText("修改电话");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The back arrow just closes this step without any other work.
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The action receives both buttons, both fields and the progress bar, so the click
            // handling for either button and the progress display live there.
            forgotTowAction = new EditPhoneStepTowAction(context, intent, okBtn,getBtn ,
                    phoneNumber,checkCode,progressBar);
        }
        // Prefills the number from the "phoneNumber" extra; a missing extra yields null, which the
        // field shows as empty text.
        phoneNumber.setText(getIntent().getStringExtra("phoneNumber"));
        okBtn.setOnClickListener(forgotTowAction);
        getBtn.setOnClickListener(forgotTowAction);
        // Asks for a code right away, so the user does not have to press getBtn first; it runs
        // after both listeners are attached.
        forgotTowAction.getInternetCode();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the key press for tracing; the key is then handled by the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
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
