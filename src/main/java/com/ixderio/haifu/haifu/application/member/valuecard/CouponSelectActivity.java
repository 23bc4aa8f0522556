/*
 * Shows the coupon-selection screen that the rule-adding screen opens. onCreate binds
 * activity_coupon_select into bind, and initView titles the toolbar, makes its back arrow finish
 * the screen and fills a vertical RecyclerView from CouponSelectAdapter. Every lifecycle and key
 * callback wraps its super call with NBS monitoring calls in a fixed begin-then-end order.
 */
package com.ixderio.haifu.haifu.application.member.valuecard;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityCouponSelectBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 选择优惠券
 */

@NBSInstrumented
public class CouponSelectActivity extends BasicActivity
{
    public NBSTraceUnit _nbs_trace;

    // 绑定类
    ActivityCouponSelectBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Starting the trace before super.onCreate includes base-class setup in it; bind must then
        // be assigned before initView, which dereferences it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Layout 代替类
        bind = DataBindingUtil.setContentView(this, R.layout.activity_coupon_select);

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
        bind.setToolbar(new ToolBar(getString(R.string.coupon_select_title)));
        Toolbar toolbar = bind.toolBar.toolBar;
        // Action-bar setup and the back handler run only when the included toolbar layout actually
        // provides a toolbar view.
        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Closes this screen and returns to the screen that started it, such as the
                    // rule-adding screen.
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // recycleview 布局相关的
        bind.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Item changes never resize the RecyclerView itself, so it can avoid remeasuring on each
        // change.
        bind.recyclerview.setHasFixedSize(true);
        bind.recyclerview.setAdapter(new CouponSelectAdapter());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Only reports the key code; super keeps the default handling, such as the back key.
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
        // Stop has no end call; the state monitor is told before super runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
