/*
 * Hosts a WebView that loads the "url" intent extra under a toolbar titled by the "title" extra,
 * and bridges the page to native sharing, file picking and downloads. onCreate binds the views,
 * sets up the toolbar, starts the progress bar at 5, configures and loads the WebView, then builds
 * the share board once. Page script calls the bridge with share JSON, which fills the shared web
 * field before the board opens, and a later board tap shares that content. File chooser requests
 * park their callback in mUploadCallbackAboveL until onActivityResult answers it, and the
 * lifecycle overrides report to the tracing agent around the super calls.
 */
package com.ixderio.haifu.haifu.base.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.AndroidBug5497Workaround;
import com.ixderio.haifu.haifu.base.component.utils.GsonUtils;
import com.ixderio.haifu.haifu.base.modle.WebAppShareInfo;
import com.ixderio.haifu.haifu.base.modle.WebAppShareTitleInfo;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.databinding.ActivityWebappBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

@NBSInstrumented
public class WebAppActivitySimple extends BasicActivity {
    public NBSTraceUnit _nbs_trace;
    private ActivityWebappBinding bind;

    View loadView;
    View errorView;
    /**
     * Pending WebView file chooser callback; onShowFileChooser sets it, and onActivityResult
     * answers and then clears it.
     */
    ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Request code that tags the file picker result so onActivityResult can tell it apart from
     * results meant for the share library.
     */
    final int FILECHOOSER_RESULTCODE = 999;
    /**
     * Animator currently driving the progress bar; it is kept so the next progress update can
     * cancel it first.
     */
    ValueAnimator progressAnimator;
    private WebView wwMessage;
    private Context context;
    private ProgressBar progressBar;
    ShareAction shareAction;
    /**
     * Share content built by initshare from the page's data and read by the board click handler,
     * so it must be set before a platform is tapped.
     */
    UMWeb web;

    //分享监听回调接口
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(WebAppActivitySimple.this, "成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WebAppActivitySimple.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WebAppActivitySimple.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The binding must exist before the views are read and before initToolBar sets its toolbar
        // model.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_webapp);
        wwMessage = bind.wwMessage;
        context=this;
        loadView = findViewById(R.id.lt_load_refresh);
        errorView = findViewById(R.id.lt_loadfail);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        initToolBar();
        // Shows the bar with a small starting value before the page reports any progress.
        setBarProgress(5);//加载dialog
        initWebView();

        // The board is built once here; its content arrives later from the page through web.
        initshareboard();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initToolBar() {
        // Reads the "title" extra, held in a variable named url, and hands it to the ToolBar
        // binding model.
        String url = getIntent().getStringExtra("title");
        bind.setToolbar(new ToolBar(url));
        Toolbar toolBar = bind.toolBar.toolBar;
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            // A navigation tap closes the activity rather than stepping back through WebView
            // history.
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // 回退
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


    /**
     * 开启支持js交互
     */
    private void initWebView() {
        WebSettings control = wwMessage.getSettings();
        setWebSetting(control);
        AndroidBug5497Workaround.assistActivity(this);
        // The load comes last, after settings, bridge and clients are in place, so the first page
        // already gets them.
        wwMessage.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * 开启支持js交互
     */
    private void setWebSetting(WebSettings setting) {
        //支持js交互
        setting.setJavaScriptEnabled(true);
        // 设置优先级，这里设置为有较高的优先级。
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //支持通过JS打开新窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持缩放
        setting.setSupportZoom(true);
        //显示内置缩放控件
        setting.setDisplayZoomControls(true);
        setting.setDomStorageEnabled(true);
        setting.setAllowFileAccess(true);
        // Exposes JiaoHu to page scripts as window.androidObj; only its @JavascriptInterface
        // methods can be called from script.
        wwMessage.addJavascriptInterface(new JiaoHu(), "androidObj");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser; it is installed through the tracing helper.
        NBSWebLoadInstrument.setWebViewClient(wwMessage, new WebViewClient());

        //加载进度条
        wwMessage.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each progress report from 0 to 100 animates the bar, and reaching 100 hides it.
                setBarProgress(newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true below commits this activity to calling filePathCallback exactly
                // once, which onActivityResult does.
                mUploadCallbackAboveL = filePathCallback;

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Accepts any MIME type but only openable content, shown through a system chooser.
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "选择文件"), FILECHOOSER_RESULTCODE);
                return true;
            }

        });
        //文件下载
        wwMessage.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in the app; the URL goes to whatever browsable
                // activity handles it.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    /**
     * @param value 进度条
     */
    private void setBarProgress(int value) {
        // Animates from the current position when moving forward, otherwise from 0. For example, a
        // bar at 60 given 80 animates 60 to 80, while a bar at 100 from a finished page given 10
        // restarts and animates 0 to 10.
        final int start = progressBar.getProgress() >= value ? 0 : progressBar.getProgress();

        // Drops the old animator's listener before cancelling it, so it cannot write a stale value
        // after the new animation starts.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(start, value);
        progressAnimator.setDuration(500);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) animation.getAnimatedValue();
                progressBar.setProgress(val);
                // Hides the bar once the animation reaches 100 and shows it again for any lower
                // value, so a new load displays it again.
                if (val >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        progressAnimator.start();
    }

    /**
     * 信息获取
     */
    public class JiaoHu {
        /**
         * Called from page script on a background bridge thread with a JSON string.
         */
        @JavascriptInterface
        public void fun1FromAndroid(String s) {
            // Two-level parse: the outer JSON's name field is itself a JSON string that holds the
            // share model.
            WebAppShareInfo shareInfo = GsonUtils.gsonFormate(s, WebAppShareInfo.class);
            WebAppShareTitleInfo shareTitle = GsonUtils.gsonFormate(shareInfo.getName(), WebAppShareTitleInfo.class);
            // Fills web before the board is shown, so a tap shares this page's latest content.
            initshare(shareTitle);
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
     * 完成友盟的配置和分享内容的配置
     *
     * @param shareTitle 分享内容
     */

    public void initshare(WebAppShareTitleInfo shareTitle) {
        // Builds the web link, title, thumbnail and description from the share model, replacing
        // any earlier web value.
        UMImage image = new UMImage(this, shareTitle.getShareModel().getShareImg());
        web = new UMWeb(shareTitle.getShareModel().getShareUrl());
        web.setTitle(shareTitle.getShareModel().getShareTitle());
        web.setThumb(image);
        web.setDescription(shareTitle.getShareModel().getShareContent());
    }

    /**
     * 初始化分享面板及其点击回调
     */
    public void initshareboard() {
        // The board lists only WEIXIN and WEIXIN_CIRCLE; each tap starts a new ShareAction for
        // that platform with the current web and reports through umShareListener.
        shareAction = new ShareAction(this).withText("hello")
                .setDisplayList( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (share_media == SHARE_MEDIA.WEIXIN) {
                            Log.e("返回", "点击微信");
                            new ShareAction(WebAppActivitySimple.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(web)
                                    .setCallback(umShareListener)
                                    .share();

                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            Log.e("返回", "点击微信朋友圈");
                            new ShareAction(WebAppActivitySimple.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withMedia(web)
                                    .setCallback(umShareListener)
                                    .share();
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards every result to the share library so its callbacks fire after the user returns
        // from a share platform.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Nothing is waiting for a result if the picker was not started by onShowFileChooser.
            if (null == mUploadCallbackAboveL) return;
            // Stays null on cancel or when no data comes back, which tells the WebView that no
            // file was chosen.
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // Multiple selections arrive as ClipData, and each item's URI becomes one
                    // entry.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // A single data string replaces the ClipData list when both are present.
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            mUploadCallbackAboveL.onReceiveValue(results);
            // Cleared after answering, so a later result with the same code is ignored and the
            // next chooser request starts fresh.
            mUploadCallbackAboveL = null;
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key events and the lifecycle steps below are reported to the tracing agent, while the
        // super calls keep the normal behaviour.
        NBSActionInstrumentation.onKeyDownAction(i,this.getClass().getName());
        return super.onKeyDown(i, keyEvent);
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
