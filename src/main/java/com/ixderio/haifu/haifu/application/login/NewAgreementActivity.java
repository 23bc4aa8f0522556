/*
 * Shows an agreement page loaded from a URL passed in the Intent. Once the user ticks the checkbox
 * and confirms, it records consent locally and with the server before opening MainActivity.
 * onCreate shows a loading overlay, sets up the toolbar and WebView, then wires the confirm
 * button, and the overlay hides as soon as the page starts loading. Consent is sent as a GET with
 * the stored token, and only a success reply moves on to MainActivity, finishing this screen.
 */
package com.ixderio.haifu.haifu.application.login;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.application.statistics.statistics.LoadingLinearLayout;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议
 */
public class NewAgreementActivity extends BasicActivity {
    private WebView wwMessage;
    private CheckBox cbAgreement;
    //loading页面
    private LoadingLinearLayout llLoading;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;

    /**
     * Used only for the consent request in upAgreement.
     */
    OkHttpClient client = new OkHttpClient().newBuilder()
            .hostnameVerifier(new HaipayHostnameVerifier())
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreemen);
        ltLoadRefresh = (LinearLayout)findViewById(R.id.lt_load_refresh);
        llLoading = (LoadingLinearLayout)findViewById(R.id.ll_loading);
        loadingImageView = (ImageView)findViewById(R.id.iv_loading);
        // The loading views must be looked up before loadingShow uses them, and initContent must
        // run before initEevent because the click handler reads cbAgreement.
        loadingShow();
        initContent();
        initEevent();
    }

    private void initEevent() {
        Button buttonViewById = (Button) findViewById(R.id.ok_button);
        buttonViewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checkFlag = cbAgreement.isChecked();
                if (checkFlag) {
                    // The local Privacyxy flag is written as soon as the box is ticked and before
                    // the network check, so it stays set even if the server request fails or is
                    // never sent.
                    AccountPreferences.edit().putString("Privacyxy", "1").apply();
                    if (!InternetUtils.isNetworkConnected(NewAgreementActivity.this)) {
                        ConstraintUtils.showMessageCenter(NewAgreementActivity.this, "网络未连接");
                    } else {
                        upAgreement();
                    }
                } else {
                    ConstraintUtils.showMessageCenter(NewAgreementActivity.this, "请同一协议后进入下一步操作");
                }
            }
        });
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);//跳转时不显示切换动画
        startActivity(intent);
        // finish() removes this screen from the back stack, so Back from MainActivity does not
        // return to the agreement.
        finish();
    }

    private void initContent() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_back_w);
        if (toolbar != null) {
            TextView title = (TextView)findViewById(R.id.toolbar_title);
            // Both the toolbar title and the page URL further down come from Intent extras,
            // "title" and "url".
            title.setText(getIntent().getStringExtra("title"));

            setSupportActionBar(toolbar);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewAgreementActivity.this.finish();
                }
            });
        }
        cbAgreement = (CheckBox) findViewById(R.id.cb_agreement);
        wwMessage = (WebView) findViewById(R.id.ww_message);

        // Limited to API 11 through 16; removeJavascriptInterface first exists in API 11, hence
        // @TargetApi(11) on fixWebView.
        if ( Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17 ) {
            fixWebView();
        }

        MyInfoUtils.getInstance(this);
        WebSettings webSettings = wwMessage.getSettings();
        webSettings.setUseWideViewPort(true);           //将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true);      // 缩放至屏幕的大小
        webSettings.setSupportZoom(false);       //不支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(false);   //设置内置的缩放控件。
        // Adds JavaScript and render settings on top of the zoom settings above, and disables zoom
        // there a second time.
        setWebSetting(webSettings);

        String url = getIntent().getStringExtra("url");
        wwMessage.loadUrl(url);
        wwMessage.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The overlay is hidden as soon as loading starts, not when the page finishes.
                loadingHide();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        System.out.println(System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void upAgreement() {
        final String url = InternetUtils.getBaseUrl() + "/permission/consent";
        // When no token is stored, the literal text "null" is sent as the header value.
        String token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "null");
        Request request = new Request.Builder()
                .addHeader("token", token)
                .url(url)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run off the main thread, so the message is shown through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintUtils.showMessageCenter(NewAgreementActivity.this, "网络未连接");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    Boolean success = Boolean.valueOf(jsonObject.getBoolean("success"));
                    // A reply with success false is ignored: the user stays on this screen and no
                    // message is shown.
                    if (success) {
                        startMainActivity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 判断是否网络已连接
     *
     * @return
     */
    public boolean isNetworkConnected() {
        // Returns false when there is no active network; the confirm button calls
        // InternetUtils.isNetworkConnected instead of this method.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isAvailable();
    }

    private void setWebSetting(WebSettings webSettings) {// WebView

        webSettings.setJavaScriptEnabled(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setSupportZoom(false);//禁止缩放。

        webSettings.setDisplayZoomControls(false);//隐藏控制器
    }

    public void loadingShow() {
        llLoading.setVisibility(View.VISIBLE);
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        llLoading.setVisibility(View.GONE);
        ltLoadRefresh.setVisibility(View.GONE);
    }

    @TargetApi(11)
    private void fixWebView() {
        // Removes three named JavaScript interfaces from the WebView; called only for the API
        // range checked in initContent.
        wwMessage.removeJavascriptInterface("searchBoxJavaBridge_");
        wwMessage.removeJavascriptInterface("accessibility");
        wwMessage.removeJavascriptInterface("accessibilityTraversal");
    }
}
