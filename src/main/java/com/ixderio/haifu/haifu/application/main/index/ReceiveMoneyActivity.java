/*
 * Shows an amount passed in through the "money" extra and offers two ways to collect it: a scan
 * screen or a payment-code screen. onCreate reads the amount and the saved token, then initView
 * shows the amount and wires both buttons, and initToolBar sets the title and back arrow. The scan
 * button first goes through checkPermission(1) from the base class, and the scan screen itself is
 * opened from doSomething, the hook that base class declares. The payment-code button opens its
 * screen directly with the amount and token. The lifecycle overrides only add NBS monitoring calls
 * around the default behaviour.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.pay.PayCode;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.zbar.ReceiveMoneyScanActivity;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.component.activity.BaseActivityPermission;
import com.ixderio.haifu.haifu.databinding.ActivityReceiveMoneyBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class ReceiveMoneyActivity extends BaseActivityPermission implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private ActivityReceiveMoneyBinding bind;
    private   Context context;
    private String token;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) { NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout and returns the generated binding in one step; every
        // later view access goes through bind, so this must run before initView and initToolBar.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_receive_money);
        // If the caller sent no "money" extra this is null, and null is then shown on the screen
        // and forwarded to both follow-up screens unchanged.
        money =  this.getIntent().getStringExtra("money");
        // The literal text "null" is the default, so a missing token reaches PayCode as that
        // four-letter string rather than as a Java null.
        token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "null");
        // context is only read later, by the two intent builders that run on button clicks after
        // onCreate has returned.
        context =ReceiveMoneyActivity.this;

        // initView must come after money is read, because it copies that value straight into
        // twMoney.
        initView();
        initToolBar();
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        bind.twMoney.setText(money);

        bind.twReceiveMoneyCard.setOnClickListener(this);
        bind.twScanMoney.setOnClickListener(this);
    }

    private void initToolBar() {
        // The toolbar title comes from a string resource and is handed to the layout through the
        // ToolBar binding variable.
        bind.setToolbar(new ToolBar(getResources().getString(R.string.dingdanqueren)));
        // The toolbar view is only registered and given a back handler when the included layout
        // actually provides it.
        if (bind.toolBar.toolBar != null) {
            setSupportActionBar(bind.toolBar.toolBar);
            bind.toolBar.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // The back arrow just finishes this screen, returning to whatever started it.
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void initEvent() {
            }

    @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the two bound button ids are handled; clicks from any other view fall through and
        // do nothing.
        switch (v.getId()) {
            case R.id.tw_scan_money:
                // Request code 1 is passed to the base permission check; the scan screen is not
                // started here but from doSomething.
                checkPermission(1);
            break;
            case R.id.tw_receive_money_card:
                // The payment-code path starts its screen at once, with no permission check.
                getScanCode();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void scanCodeAndReceiveMoney() {
        Intent i = new Intent(context, ReceiveMoneyScanActivity.class);
        // The scan screen receives the amount under "money", while PayCode below receives it under
        // "countMoney"; each receiver reads its own key.
        i.putExtra("money", money);
        startActivity(i);
    }

    private void getScanCode() {
        Intent i = new Intent(context, PayCode.class);
        i.putExtra("countMoney", money);
        i.putExtra("token", token);
        startActivity(i);
    }

    @Override
    protected void doSomething() {
        scanCodeAndReceiveMoney();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported to NBS before the default handling decides the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
