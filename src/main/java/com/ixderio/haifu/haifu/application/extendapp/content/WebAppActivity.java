/*
 * Shows a web app inside a WebView and lets its page open a share board. The app's id comes from
 * the launching intent and is passed to ExtendService. A success message (what 2) carries the
 * start URL, which gets a merchantId or token query parameter from shared preferences before the
 * WebView loads it. WebView load progress drives an animated progress bar. Page JavaScript calls
 * the bridge object exposed as "androidObj" with share data. That data becomes the UMWeb stored in
 * `web`, and the board's WEIXIN and WEIXIN_CIRCLE clicks share it through UMShareListener.
 */
package com.ixderio.haifu.haifu.application.extendapp.content;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.extendapp.ExtendService;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.GsonUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.WebAppShareInfo;
import com.ixderio.haifu.haifu.base.modle.WebAppShareTitleInfo;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.extend.ExtendCodeBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityWebappBinding;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

@NBSInstrumented
public class WebAppActivity extends BasicActivity {
    /**
     * Trace unit field declared for the NetworkBench instrumentation that wraps the lifecycle
     * methods below.
     */
    public NBSTraceUnit _nbs_trace;
    private ActivityWebappBinding bind;
    private Context context;

    /**
     * Loading and failure overlays from the layout: the ExtendService callback hides loadView on
     * both success and failure, and shows errorView only on failure (what 3).
     */
    View loadView, errorView;
    ShareAction shareAction;
    /**
     * Share content built by initshare from the page's bridge call and read later by the board
     * click handler, so it holds whatever the most recent bridge call set.
     */
    UMWeb web;

    /**
     * Kept so that each new setBarProgress call can cancel the previous animation before starting
     * its own.
     */
    ValueAnimator progressAnimator;
    private ProgressBar progressBar;
    private WebView wwMessage;

    /**
     * Main-thread handler that LogoutUtils.logout receives in the what 1111 case: 1000 shows the
     * String in msg.obj, 1001 clears login content through LogoutUtils, 1002 shows a fixed failure
     * message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    String record = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(WebAppActivity.this, record);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(WebAppActivity.this);

                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(WebAppActivity.this, "操作失败");
                    break;

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The binding must exist before initToolBar and initWebView, which read bind.toolBar and
        // wwMessage from it.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_webapp);
        wwMessage = bind.wwMessage;
        context = this;
        loadView = findViewById(R.id.lt_load_refresh);
        errorView = findViewById(R.id.lt_loadfail);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        initToolBar();
        // Starts the bar at a small value so it shows before the first onProgressChanged. On a
        // fresh bar, 0 is less than 5, so it animates 0 to 5 and stays visible.
        setBarProgress(5);
        // initWebView fires the async ExtendService request, so the views looked up above must
        // already be set when its callback runs.
        initWebView();
        initshareboard();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * Uses the intent's "title" extra as the bar title. The navigation button finishes the
     * activity instead of going back in WebView history.
     */
    private void initToolBar() {
        //设置Title
        bind.setToolbar(new ToolBar(getIntent().getStringExtra("title")));
        //把ToolBar注入到这个Activity中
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

    /**
     * Settings and clients are installed before the request so that the URL loaded from the
     * callback already has JavaScript, the bridge and progress tracking in place.
     */
    private void initWebView() {
        setWebSetting(wwMessage.getSettings());
        // The callback returns false, so by Handler.Callback rules the Handler's own handleMessage
        // also runs after it, and that method does nothing here.
        new ExtendService(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        loadView.setVisibility(View.GONE);
                        ExtendCodeBean.DataBean bean = (ExtendCodeBean.DataBean) msg.obj;
                        if (bean != null) {
                            // The parameter is joined with "&" when the URL already has a query
                            // and with "?" otherwise. For example, "a.html?x=1" becomes
                            // "a.html?x=1&merchantId=…" and "a.html" becomes
                            // "a.html?merchantId=…".
                            String url = bean.getFirstUrl();
                            // The ZSDX check comes first, so when it matches only merchantId is
                            // added even if YNDX or SYDX also equals "SCDX". When none match, the
                            // URL is loaded unchanged.
                            if (CommonUtils.ZSDX.equals("SCDX")) {
                                if (url.contains("?")) {
                                    // SharedPreferences.getString returns the null default when
                                    // the key is absent, and string concatenation then appends the
                                    // text "null".
                                    url = url + "&merchantId=" + MyInfoUtils.getInstance(context).getMySharedPreferences().getString("merchantId", null);

                                } else {
                                    url = url + "?merchantId=" + MyInfoUtils.getInstance(context).getMySharedPreferences().getString("merchantId", null);

                                }
                            } else if (CommonUtils.YNDX.equals("SCDX")||CommonUtils.SYDX.equals("SCDX")) {
                                if (url.contains("?")) {
                                    url = url + "&token=" + MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", null);

                                } else {
                                    url = url + "?token=" + MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", null);

                                }
                            }

                            wwMessage.loadUrl(url);
                        }
                        break;
                    // Failure path: shows the error overlay and hides both the loading view and
                    // the progress bar. The WebView loads nothing in this case.
                    case 3://失败
                        errorView.setVisibility(View.VISIBLE);
                        loadView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        break;
                    case 1111:
                        // Passes the activity's own handler, whose cases 1000, 1001 and 1002 are
                        // defined in the field above.
                        LogoutUtils.logout(WebAppActivity.this, handler);

                        break;
                    default:
                        break;

                }
                return false;
            }
        }), MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "null"), this).getApplicationCode(getIntent().getLongExtra("id", 0));

    }


    private void setWebSetting(WebSettings settings) {
        //设置WebView属性，能够执行Javascript脚本
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //是否可以打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //缩放
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(true);
        //DOM存储
        settings.setDomStorageEnabled(true);

        // Page scripts reach JiaoHu as window.androidObj. Only methods marked @JavascriptInterface
        // are callable from script.
        wwMessage.addJavascriptInterface(new JiaoHu(), "androidObj");
        NBSWebLoadInstrument.setWebViewClient(wwMessage, new NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        wwMessage.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                NBSWebChromeClient.initJSMonitor(view, newProgress);
                // Each progress report from the page restarts the bar animation toward the new
                // value.
                setBarProgress(newProgress);
            }
        });
    }

    private void setBarProgress(int progress) {
        int oldProgress = progressBar.getProgress();
        // When the target is not higher than the current value, the bar restarts from 0. For
        // example, current 40 and target 70 animates 40 to 70, while current 80 and target 30
        // animates 0 to 30 (a new page load).
        final int startProgress = oldProgress >= progress ? 0 : oldProgress;
        if (progressAnimator != null) {
            // Listeners are removed before cancel so the old animation cannot keep writing
            // progress after the new one starts.
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(startProgress, progress);
        progressAnimator.setDuration(500);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                progressBar.setProgress(value);
                // The bar hides only once 100 is reached, and any lower value makes it visible
                // again.
                if (value >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        progressAnimator.start();
    }

    // js通信接口
    public class JiaoHu {
        @JavascriptInterface
        public void fun1FromAndroid(final String name) {
            // The payload is parsed twice: the outer JSON gives WebAppShareInfo, and its name
            // field is itself a JSON string parsed into WebAppShareTitleInfo.
            WebAppShareInfo info = GsonUtils.gsonFormate(name, WebAppShareInfo.class);
            WebAppShareTitleInfo sharetitle = GsonUtils.gsonFormate(info.getName(), WebAppShareTitleInfo.class);
            // initshare runs on the bridge thread and sets `web` before the board opens, so the
            // click that follows shares this content.
            initshare(sharetitle);
            // Bridge calls arrive on the WebView's JavaBridge thread; the board opens on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareAction.open();
                }
            });
        }
    }

    /**
     * 初始化微信分享的一些信息
     */

    public void initshare(WebAppShareTitleInfo shareInfo) {

        // Thumbnail, link, title and description all come from the page-supplied share model, and
        // the result goes into the `web` field.
        UMImage image = new UMImage(WebAppActivity.this, shareInfo.getShareModel().getShareImg());
        web = new UMWeb(shareInfo.getShareModel().getShareUrl());
        web.setTitle(shareInfo.getShareModel().getShareTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareInfo.getShareModel().getShareContent());//描述


    }

    /**
     * 初始化微信分享按钮的面板
     */
    public void initshareboard() {
        // The board shows two platforms. A click does not share through this ShareAction but
        // builds a new one for the chosen platform carrying the current `web`.
        shareAction = new ShareAction(this).withText("hello")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (share_media == SHARE_MEDIA.WEIXIN) {
                            Log.e("返回", "点击微信");
                            new ShareAction(WebAppActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                    .setCallback(umShareListener).share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            Log.e("返回", "点击微信朋友圈");
                            new ShareAction(WebAppActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                    .setCallback(umShareListener).share();

                        }
                    }
                });

    }

    /**
     * Reports each share outcome with a long toast. The error toast appends the throwable's
     * message, and onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(WebAppActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WebAppActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WebAppActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that, per the library's API, umShareListener can
        // receive the outcome after the platform app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key event for instrumentation and then keeps the default handling. The back
        // key is therefore not routed to WebView history.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets the super call with NetworkBench begin and end markers
        // so the instrumentation can time it.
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
