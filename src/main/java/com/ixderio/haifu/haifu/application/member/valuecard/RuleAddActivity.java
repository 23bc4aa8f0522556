/*
 * Drives the rule-adding form. Three checked text views (money, integral, ticket) act as a
 * single-choice group through one shared touch listener. That listener shows only the inputs of
 * the chosen option, focuses its field, and opens or hides the keyboard through shouldShowIMM.
 * Tapping the ticket text opens CouponSelectActivity. onCreate must assign bind before initView,
 * because both initView and the touch listener read it, and each lifecycle callback brackets its
 * super call with NBS monitoring calls.
 */
package com.ixderio.haifu.haifu.application.member.valuecard;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityRuleAddBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 规则添加
 */

@NBSInstrumented
public class RuleAddActivity extends BasicActivity implements View.OnClickListener
{
    public NBSTraceUnit _nbs_trace;

    //绑定类
    ActivityRuleAddBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The trace starts before super.onCreate and is closed by activityCreateEndIns after
        // initView.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        //layout代替类
        bind = DataBindingUtil.setContentView(this, R.layout.activity_rule_add);

        //对View的一些设置
        initView();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * @param show 是否显示输入法
     * @describe 切换输入法的弹出与关闭
     */
    private void shouldShowIMM(boolean show)
    {
        if (show)
        {
            // toggleSoftInput flips the keyboard's current state instead of forcing it open, so
            // the outcome depends on whether the keyboard is already showing.
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            // Using the decor view's token hides the keyboard for the whole window, whichever view
            // currently holds focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //隐藏键盘
        }
    }
    //对View的一些设置

    private void initView()
    {
        //对Toolbar的一些设置
        bind.setToolbar(new ToolBar(getString(R.string.rule_add_title)));
        Toolbar toolbar = bind.toolBar.toolBar;
        // Action-bar setup and the back handler run only when the included layout provides a
        // toolbar.
        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // All three options share one listener, so the single-choice rule is kept in one place.
        bind.ctvMoney.setOnTouchListener(checkedListener);
        bind.ctvIntegral.setOnTouchListener(checkedListener);
        bind.ctvTicket.setOnTouchListener(checkedListener);
        bind.tvTicket.setOnClickListener(this);
    }

    //选择条件监听的方法
    View.OnTouchListener checkedListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Only the press starts a change; move and up events fall through to the return below
            // and are still consumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                CheckedTextView ctv = (CheckedTextView) v;

                // Touching the option that is already checked does nothing, so a touch can never
                // uncheck an option.
                if (!ctv.isChecked())
                {
                    // Each option is checked only if it is the touched one. For example, touching
                    // ctvIntegral while ctvMoney is checked gives money false, integral true and
                    // ticket false.
                    bind.ctvMoney.setChecked(ctv.getId() == bind.ctvMoney.getId());
                    bind.ctvIntegral.setChecked(ctv.getId() == bind.ctvIntegral.getId());
                    bind.ctvTicket.setChecked(ctv.getId() == bind.ctvTicket.getId());
                    // INVISIBLE rather than GONE keeps the hidden views' space, so the form does
                    // not shift. In the integral example, etIntegral and tvIntegral become visible
                    // and the money and ticket views become invisible.
                    bind.etMoney.setVisibility(ctv.getId() == bind.ctvMoney.getId() ? View.VISIBLE : View.INVISIBLE);
                    bind.tvMoney.setVisibility(ctv.getId() == bind.ctvMoney.getId() ? View.VISIBLE : View.INVISIBLE);
                    bind.etIntegral.setVisibility(ctv.getId() == bind.ctvIntegral.getId() ? View.VISIBLE : View.INVISIBLE);
                    bind.tvIntegral.setVisibility(ctv.getId() == bind.ctvIntegral.getId() ? View.VISIBLE : View.INVISIBLE);
                    bind.tvTicket.setVisibility(ctv.getId() == bind.ctvTicket.getId() ? View.VISIBLE : View.INVISIBLE);

                    // Money and integral have text fields, so they take focus and bring up the
                    // keyboard; the ticket option has no field, so the keyboard is hidden.
                    if (ctv.getId() == bind.ctvMoney.getId())
                    {
                        bind.etMoney.requestFocus();
                        // 唤起输入法
                        shouldShowIMM(true);
                    } else if (ctv.getId() == bind.ctvIntegral.getId())
                    {
                        bind.etIntegral.requestFocus();
                        // 唤起输入法
                        shouldShowIMM(true);
                    } else
                    {
                        // 收起输入法
                        shouldShowIMM(false);
                    }
                }
            }
            // Returning true consumes every touch event, so the options' own touch handling,
            // including any click listener, never runs.
            return true;
        }
    };

    //View的一些点击事件
    @Override
    public void onClick(View v)
    {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only tv_ticket is registered with this listener; it opens the coupon picker on top of
        // this screen.
        switch (v.getId())
        {
            case R.id.tv_ticket:
                startActivity(new Intent(this, CouponSelectActivity.class));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The key code is only reported; super keeps the default key handling.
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
