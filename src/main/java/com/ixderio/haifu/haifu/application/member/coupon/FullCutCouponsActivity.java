/*
 * Screen titled from the xinzengmanjianquan string. Its toolbar's navigation button finishes the
 * activity, and two tabs, twChooseChannel and twCreateCard, flip a bound isCreatChoose flag that
 * the layout reads. onCreate binds the layout before calling initView and initToolBar, because
 * both read the binding.
 */
package com.ixderio.haifu.haifu.application.member.coupon;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityFullCutCouponsBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class FullCutCouponsActivity extends BasicActivity {

    public NBSTraceUnit _nbs_trace;
    private FullCutCouponsActivity context;
    private ActivityFullCutCouponsBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_full_cut_coupons);
        context = this;
        initView();
        initToolBar();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 初始化toolBar
     */
    private void initToolBar() {
        // The ToolBar model gives the bound toolbar layout its title. The view is installed as the
        // action bar only if the included toolbar exists.
        ToolBar toolBarModle = new ToolBar(getResources().getString(R.string.xinzengmanjianquan));
        bind.setToolbar(toolBarModle);
        Toolbar toolBar = bind.toolBar.toolBar;
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void initView() {

        // A one-element array lets the anonymous listeners change a value captured as final. It
        // starts true, so the create-card state is shown first.
        final boolean[] isCreatdChoose = {true};

        bind.twChooseChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // twChooseChannel sets the flag to false and twCreateCard sets it to true. Each
                // click pushes the value into the binding so the layout rebinds, and a repeated
                // tap just sets the same value again.
                isCreatdChoose[0] = false;
                bind.setIsCreatChoose(isCreatdChoose[0]);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        bind.twCreateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                isCreatdChoose[0] = true;
                bind.setIsCreatChoose(isCreatdChoose[0]);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        // Pushes the initial true into the binding so the layout is correct before any click.
        bind.setIsCreatChoose(isCreatdChoose[0]);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The tracing hooks bracket super, the same way as in the other instrumented activities.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
