/*
 * Shows the member agreement page from a bundled HTML asset in a WebView, below a toolbar whose
 * navigation button closes the screen. onCreate binds the layout and sets up the toolbar. On API
 * levels 11 to 16 it then strips the JavaScript interfaces named in fixWebView, and only after
 * that configures and loads the page. The remaining overrides wrap lifecycle and key calls with
 * tracing hooks.
 */
package com.ixderio.haifu.haifu.application.member.membermanage;

import android.annotation.TargetApi;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityMemberAgreeBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class MemberAgreeActivity extends BasicActivity {
    public NBSTraceUnit _nbs_trace;

    private ActivityMemberAgreeBinding bind;
    private Context context;

    private WebView wwMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_member_agree);
        wwMessage = bind.wwMessage;
        context = this;

        initToolBar();

        // Covers API 11 through 16: SDK_INT 16 passes the check and 17 does not.
        // removeJavascriptInterface does not exist below 11, which is why fixWebView carries
        // @TargetApi(11). Running this before initWebView removes the interfaces before the page,
        // which runs with JavaScript enabled, is loaded.
        if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
            fixWebView();
        }

        initWebView();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initToolBar() {
        ToolBar toolbar = new ToolBar(getString(R.string.huiyuanfuwuxie));
        bind.setToolbar(toolbar);

        Toolbar mToolbar = bind.toolBar.toolBar;
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void initWebView() {
        WebSettings settings = wwMessage.getSettings();
        // Settings are applied before loadUrl, so the first load already runs with JavaScript and
        // zoom configured.
        setWebSetting(settings);
        wwMessage.loadUrl("file:///android_asset/jsWeb/agree.html");
    }

    private void setWebSetting(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Lets scripts in the page open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        // The on-screen zoom buttons only take effect because setSupportZoom(true) above turns
        // zoom on.
        settings.setDisplayZoomControls(true);
    }

    // Removes the JavaScript interfaces that older WebView versions inject by default
    @TargetApi(11)
    private void fixWebView() {
        wwMessage.removeJavascriptInterface("searchBoxJavaBridge_");
        wwMessage.removeJavascriptInterface("accessibility");
        wwMessage.removeJavascriptInterface("accessibilityTraversal");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only bracket the superclass calls with tracing
        // hooks.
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
