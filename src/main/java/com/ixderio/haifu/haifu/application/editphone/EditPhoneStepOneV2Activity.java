/*
 * Hosts the login-password check step of changing the phone number. It inflates the v2 layout and
 * finds the toolbar, confirm button, input field, title and progress container. It then wires them
 * to an EditPhoneStepOneV2Action, which validates the input and starts the background check. The
 * lifecycle overrides add NBS tracing around the default behaviour and change nothing else.
 */
package com.ixderio.haifu.haifu.application.editphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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

@NBSInstrumented
public class EditPhoneStepOneV2Activity extends BasicActivity {
    public NBSTraceUnit _nbs_trace;
    private TextView account;
    private LinearLayout progressBar;
    private Button confirmBtn;
    private Intent intent;
    private Context context = null;
    /**
     * Despite the field name, this holds the V2 action that is registered as the confirm button's
     * listener.
     */
    private EditPhoneStepOneV2Action editPhoneStepOneAction = null;
    private Toolbar toolbar;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate. The layout must be set before initListener, whose
        // findViewById lookups depend on it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_phone_step_one_v2);
        context = this;
        initListener();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void initListener() {
        this.intent = getIntent();
        this.toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        this.confirmBtn = (Button) findViewById(R.id.confirmaccount);
        // The label is set in code, which overrides any text given in the v2 layout.
        this.confirmBtn.setText("下一步");
        this.account = (TextView) findViewById(R.id.account_check);
        this.title = (TextView) findViewById(R.id.toolbar_title);
        this.progressBar = (LinearLayout) findViewById(R.id.progressBar1);

        setSupportActionBar(toolbar);
        // The title, back handling and action are set up only when the toolbar exists; the
        // listener assignment below runs regardless and uses the field as it is.
        if (toolbar != null) {
            title.setText("验证登录密码");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Back only finishes this screen, without running the password check.
                    EditPhoneStepOneV2Activity.this.finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            editPhoneStepOneAction = new EditPhoneStepOneV2Action(context, account
                    , confirmBtn, intent, progressBar);
            // This action's initView has an empty body, so the call changes nothing on screen.
            editPhoneStepOneAction.initView();
        }
        // The input field is read by the action only at click time, not when the listener is
        // registered.
        this.confirmBtn.setOnClickListener(editPhoneStepOneAction);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are logged for tracing and then passed to the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Restart and resume are each bracketed by begin and end markers around the super call.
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
        // The stopped notice is sent before super.onStop, mirroring onStart, where the started
        // notice also comes first.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
