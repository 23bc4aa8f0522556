/*
 * Opens one extension app in a WebView. It fetches the app's start URL from ExtendService by the
 * id in the intent, then loads it with JavaScript and a bridge object named androidObj enabled.
 * Load progress drives an animated progress bar. A page can call the bridge with JSON share data,
 * which fills the shared UMWeb and opens a share board with two platforms. The chosen platform
 * gets a new ShareAction built from that UMWeb, and results return through onActivityResult and
 * umShareListener.
 */
package com.ixderio.haifu.haifu.application.extendapp;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class WebAppActivity extends BasicActivity {
    private ActivityWebappBinding bind;
    private WebView wwMessage;
    private Context context;
    /**
     * Loading and error overlays, switched by the service reply in initWebView.
     */
    View loadView, errorView;
    private ProgressBar progressBar;
    /**
     * The running progress animation, kept so that a newer progress value can cancel it.
     */
    ValueAnimator progressAnimator;
    /**
     * Share content filled by initshare from the page's data and read when a board entry is
     * clicked.
     */
    UMWeb web;
    ShareAction shareAction;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    String bz = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(WebAppActivity.this, bz);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(WebAppActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(WebAppActivity.this, "操作失败");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_webapp);
        wwMessage = bind.wwMessage;
        context = this;

        loadView = findViewById(R.id.lt_load_refresh);
        errorView = findViewById(R.id.lt_loadfail);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        initToolBar();
        // Matches API levels 12 to 16 only, that is above HONEYCOMB (11) and below JELLY_BEAN_MR1
        // (17).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            fixWebView();
        }

        // Starts the bar at 5 so it is visible before the service reply arrives and the page
        // starts loading.
        setBarProgress(5);

        // initWebView only sends the request, and its reply is handled later on the main thread.
        // So initshareboard has set shareAction before any page can call the bridge.
        initWebView();
        initshareboard();
        perimission();

    }

    private void initToolBar() {
        // The title comes from the "title" extra set by ExtendAppAdapter and is bound into the
        // included toolbar layout.
        ToolBar toolBar = new ToolBar(getIntent().getStringExtra("title"));
        bind.setToolbar(toolBar);
        Toolbar toolsbar = bind.toolBar.toolBar;
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void initWebView() {
        // Settings, the bridge and both clients are installed before the request is sent, so they
        // are in place when the URL loads.
        setWebSetting(wwMessage.getSettings());
        ExtendService fnService = new ExtendService(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 2 carries an ExtendCodeBean.DataBean, and its first URL is loaded. A
                    // null bean hides the loader and leaves the WebView empty.
                    case 2:
                        loadView.setVisibility(View.GONE);
                        ExtendCodeBean.DataBean dataBean = (ExtendCodeBean.DataBean) msg.obj;
                        if (dataBean != null) {
                            wwMessage.loadUrl(dataBean.getFirstUrl());
                        }
                        break;
                    case 3:
                        // A failure also hides the progress bar that setBarProgress(5) made
                        // visible.
                        errorView.setVisibility(View.VISIBLE);
                        loadView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        break;
                    case 1111:
                        LogoutUtils.logout(WebAppActivity.this, handler);
                        break;
                    default:
                        break;
                }
                return false;
            }
        }), MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "null"), WebAppActivity.this);
        // The id extra falls back to 0 when the intent has none.
        fnService.getApplicationCode(getIntent().getLongExtra("id", 0));

    }

    private void setWebSetting(WebSettings webSetting) {
        webSetting.setJavaScriptEnabled(true);// 启用JS
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染优先级

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JS弹窗

        webSetting.setSupportZoom(true);// 设置可以支持缩放页面

        webSetting.setDisplayZoomControls(true);

        // Pages reach JiaoHu as window.androidObj; only methods marked @JavascriptInterface can be
        // called.
        wwMessage.addJavascriptInterface(new JiaoHu(), "androidObj");//与前端JS交互
        //设置WebViewClient, 链接在当前WebView中打开
        wwMessage.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回假，则自动进行链接网页动作。
                return false;
            }
        });

        wwMessage.setWebChromeClient(new WebChromeClient() {
            // 当网页加载进度发生变化的时候会被调用，参数是0－100的进度值
            @Override
            public void onProgressChanged(WebView view, int ragne) {
                // Each reported value from 0 to 100 starts a new 500 ms animation toward it.
                setBarProgress(ragne);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void fixWebView() {
        // Removes these three names from the interfaces a page can see; the androidObj bridge
        // added later in initWebView is not affected.
        wwMessage.removeJavascriptInterface("searchBoxJavaBridge_");
        wwMessage.removeJavascriptInterface("accessibility");
        wwMessage.removeJavascriptInterface("accessibilityTraversal");
    }


    /**
     * Animates from the current bar value to progress, so 40 then 70 animates from 40 to 70. If
     * progress is not above the current value, such as 80 then 30, it restarts from 0 and animates
     * from 0 to 30.
     */
    private void setBarProgress(int progress) {
        int startProgress = progressBar.getProgress();
        int endProgress;
        if (progress <= startProgress) {
            startProgress = 0;
        }
        endProgress = progress;
        // Cancels the previous animation and removes its listener first, so two animators never
        // write the bar at once.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(startProgress, endProgress);
        progressAnimator.setDuration(500);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer temp = (Integer) animation.getAnimatedValue();
                progressBar.setProgress(temp);
                // Reaching 100 hides the bar. Any lower value makes it visible again, so a new
                // page load shows it.
                if (temp >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        progressAnimator.start();
    }

    /**
     * JS调用android的方法
     */
    public class JiaoHu {
        @JavascriptInterface
        public void fun1FromAndroid(String str) {
            WebAppShareInfo info = GsonUtils.gsonFormate(str, WebAppShareInfo.class);
            WebAppShareTitleInfo webAppShareTitleInfo = GsonUtils.gsonFormate(info.getName(), WebAppShareTitleInfo.class);
            initshare(webAppShareTitleInfo);
            // Bridge calls arrive on the WebView's JavaBridge thread; the board opens on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareAction.open();
                }
            });

        }
    }

    public void initshare(WebAppShareTitleInfo info) {
        // The image, link, title and description all come from the share model in the page's data.
        UMImage image = new UMImage(this, info.getShareModel().getShareImg());//网络图片
        web = new UMWeb(info.getShareModel().getShareUrl());
        web.setTitle(info.getShareModel().getShareTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(info.getShareModel().getShareContent());//描述
    }

    private UMShareListener umShareListener = new UMShareListener() {
        // onStart does nothing. The other three callbacks show a toast, and the failure toast also
        // shows the error message.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(WebAppActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(WebAppActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(WebAppActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    public void initshareboard() {
        // The board lists only the two enum entries. A click does not share through this action;
        // it builds a new ShareAction for that platform with web as the media.
        shareAction = new ShareAction(this)
                .withText("hello")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (share_media == SHARE_MEDIA.WEIXIN) {
                            Log.e("返回", "点击微信");
                            new ShareAction(WebAppActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(web)
                                    .setCallback(umShareListener)//回调监听器
                                    .share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            Log.e("返回", "点击微信朋友圈");
                            new ShareAction(WebAppActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withMedia(web)
                                    .setCallback(umShareListener)//回调监听器
                                    .share();

                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can deliver it to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void perimission() {
        // Runtime permission requests apply only from API 23. Request code 123 is matched in
        // onRequestPermissionsResult, which takes no action for it.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 123:
                break;
            default:
                Toast.makeText(context, "未同意请求权限，可能导致部分功能无法使用", Toast.LENGTH_SHORT).show();
        }
    }
}
