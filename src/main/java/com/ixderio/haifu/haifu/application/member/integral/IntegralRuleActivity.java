/*
 * Shows the points-rule screen, which is a titled layout with no data loading. onCreate inflates
 * the layout through data binding and then initView installs a toolbar as the action bar. The
 * toolbar's navigation button closes the activity. The lifecycle overrides wrap each super call
 * with NBS agent begin/end or monitor calls.
 */
package com.ixderio.haifu.haifu.application.member.integral;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralRuleBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 积分规则
 */
@NBSInstrumented
public class IntegralRuleActivity extends BasicActivity {
    /**
     * Declared for the instrumentation agent; this class never reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;

    ActivityIntegralRuleBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the trace covers the whole creation, and
        // activityCreateEndIns closes it after the view setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which reads bind.toolBar.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_integral_rule);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        // The binding receives a ToolBar model that carries the localized title string.
        bind.setToolbar(new ToolBar(getString(R.string.integral_rule)));

        Toolbar toolBar = bind.toolBar.toolBar;
        // The action bar and back navigation are set only when the bound toolbar view exists;
        // otherwise the screen has no back button.
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter/exit pair brackets finish() so the agent records the click around
                    // it.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    IntegralRuleActivity.this.finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        // The state monitor is told about the start before super.onStart runs.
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
