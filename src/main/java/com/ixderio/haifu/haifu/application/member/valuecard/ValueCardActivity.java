/*
 * Shows the bonus rule list and is the entry to the rule screens. initView titles the toolbar,
 * turns its function icon into an add button that opens RuleAddActivity, makes the back arrow
 * finish the screen, and fills the content list from ValueCardAdapter with a header above it. From
 * RuleAddActivity the user can go on to CouponSelectActivity. The lifecycle and key callbacks
 * bracket their super calls with NBS monitoring calls.
 */
package com.ixderio.haifu.haifu.application.member.valuecard;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityValueCardBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 储值赠送规则页面
 */

@NBSInstrumented
public class ValueCardActivity extends BasicActivity
{
    public NBSTraceUnit _nbs_trace;

    // 绑定类
    ActivityValueCardBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // bind is set from the layout before initView, which uses it throughout.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Layout 代替类
        bind = DataBindingUtil.setContentView(this, R.layout.activity_value_card);

        // 对 View 的一些设置.
        initView();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 对 View 的一些设置.
     */
    private void initView()
    {
        //对Toolbar的一些设置
        bind.setToolbar(new ToolBar(getString(R.string.value_card)));
        Toolbar toolbar = bind.toolBar.toolBar;
        // The toolbar's function icon is made visible and given the plus image so that it serves
        // as this screen's add-rule button.
        bind.toolBar.ivFunction.setVisibility(View.VISIBLE);
        bind.toolBar.ivFunction.setImageResource(R.mipmap.icon_add_jia);
        //添加规则得点击事件
        bind.toolBar.ivFunction.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // ValueCardActivity.this is needed because plain this here is the anonymous
                // listener, which is not a Context.
                startActivity(new Intent(ValueCardActivity.this, RuleAddActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Unlike the function icon set up above, action-bar setup and the back handler depend on
        // the toolbar being present.
        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Closes the rule list and returns to the previous screen.
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }


        // List 列表相关的
        bind.content.setAdapter(new ValueCardAdapter());
        // The header is inflated with the list as parent but not attached, so it takes the list's
        // layout params; addHeaderView then places it above the adapter rows.
        bind.content.addHeaderView(LayoutInflater.from(this).inflate(R.layout.header_value_card, bind.content, false));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop()
    {
        // Stop is reported before super with no matching end call.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
