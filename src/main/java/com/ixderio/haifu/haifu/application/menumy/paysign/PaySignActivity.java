/*
 * Shows the merchant's Alipay signing and authorisation progress and lets the user move it
 * forward. On each resume a background thread asks PaySignService for the current state. Replies
 * come back on the main thread as handler messages, and their codes drive setStatus or the QR-code
 * path. The numeric status picks the status button label, which of four panels is visible and how
 * the action button looks. Later clicks compare the action button's current label to choose the
 * next step. A successful password check leads to fetching an authorisation URL, which becomes
 * both a QR code and an Alipay app launch link.
 */
package com.ixderio.haifu.haifu.application.menumy.paysign;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.bean.PaySignInfo;
import com.ixderio.haifu.haifu.base.component.http.bean.PaySignUrl;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.popupwindow.PopUpWindowCenter;
import com.ixderio.haifu.haifu.databinding.ActivityPaySignBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付宝签约设置详情
 */
@NBSInstrumented
public class PaySignActivity extends BasicActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private Context context;
    private ActivityPaySignBinding bind;
    private PaySignService service;
    /**
     * Taken from the PaySignUrl reply and placed in the authorisation URL as app_id.
     */
    private Long appId;
    /**
     * Authorisation address built in setUrlImage; it stays null until a GET_URL_SUCCESS message
     * has been handled, and startAlipay encodes it again as a parameter.
     */
    private String url;
    /**
     * Defaults to 0 until a reply arrives; codes 0, 1, 3, 4, 5 and 6 each get a label, and any
     * other value shares the label of 0.
     */
    private int status;
    private Toolbar toolsbar;
    private TextView title;
    /**
     * Set only once a URL has been turned into a QR code; onClick needs it as well as the matching
     * label before launching Alipay.
     */
    private boolean isQrcodeVisible = false;
    /**
     * The handler switches on these codes in msg.what.
     */
    public static final int CHECK_PWD = 1203;     //密码验证成功
    public static final int GET_FAIL = 1200;
    public static final int GET_STATUS_SUCCESS = 1201;
    public static final int GET_URL_SUCCESS = 1202;
    public static final int GET_INFO = 1204;

    /**
     * Created without a Looper argument, it binds to the thread that builds the activity, so
     * replies posted from worker threads update views on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Carries a String in msg.obj that is shown centred on screen.
                case 1003:
                    String msgInfo = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(context, msgInfo);
                    break;
                case GET_STATUS_SUCCESS:
                    // msg.obj must hold an Integer; the cast unboxes it.
                    status = (int) msg.obj;
                    setStatus();
                    break;
                case GET_URL_SUCCESS:
                    // Panel and colours are switched first, then setUrlImage draws the code and
                    // enables the button, and only then is the flag set.
                    setLinearlayoutUI(bind.ltSaoma);
                    setQrcodeUI(true);
                    setUrlImage((PaySignUrl) msg.obj);
                    isQrcodeVisible = true;
                    break;
                case CHECK_PWD:
                    ConstraintUtils.showMessageCenter(context, getString(R.string.yanzhengchenggong));
                    // A URL is only requested after the password check succeeds.
                    getUrl();
                    break;
                case GET_INFO:
                    getInfo((PaySignInfo) msg.obj);
                    break;
            }
        }
    };

    /**
     * Only the status field of the reply is used.
     */
    private void getInfo(PaySignInfo info) {
        status =info.status;
        setStatus();
    }

    private void setUrlImage(PaySignUrl obj) {
        appId = obj.appId;
        String time = obj.url;
        // Encoding keeps the redirect's own ? and & from splitting the outer query, for example
        // "a?b=c" becomes "a%3Fb%3Dc".
        time = encodeUrl(time);
        url = "https://openauth.alipay.com/oauth2/appToAppAuth.htm?app_id="+appId+"&redirect_uri="+time;
        // 155 dp is converted to pixels for the screen density before encoding the
        // black-on-default QR bitmap.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(context, 155),
                Color.parseColor("#000000"));
        bind.iwUrl.setImageBitmap(bitmap);
        // This label is the one onClick matches to call startAlipay.
        setButtonUI(true, getString(R.string.qianwangzhifubao));
    }

    private void setStatus() {
        Button button = bind.bnStatus;
        // Chained conditionals map the code to a label; for example status 2 falls through every
        // test and gets daishenqing.
        button.setText(status==0?getString(R.string.daishenqing):
                        status==1?getString(R.string.shenhezhong):
                        status==3?getString(R.string.shenqingchenggong):
                                status==4?getString(R.string.shenqingshibai):
                                        status==5?getString(R.string.shouquanchenggong):
                                                status==6?getString(R.string.shouquanshibai):
                                                getString(R.string.daishenqing));
        // For 0, 1 and 4 the scan panel shows with the pressed-style button, and onClick ignores
        // the action button for these codes.
        if(status==0||status==1||status==4){
            setLinearlayoutUI(bind.ltSaoma);
            setButtonUI(false,getString(R.string.qianwangzhifubao));

        }else if(status==3){
            // Status 3 shows the lock panel with jixushouquan, which onClick turns into a password
            // check.
            setLinearlayoutUI(bind.ltLock);
            setAlipayApplyUI(true);
            setButtonUI(true,getString(R.string.jixushouquan));

        }else if(status==5){
            // Both 5 and 6 offer chongxinshouquan, which onClick turns back into the lock panel.
            setLinearlayoutUI(bind.ltAuthoriseSuccess);
            setAlipayApplyUI(true);
            setButtonUI(true,getString(R.string.chongxinshouquan));

        }else if(status==6){
            setLinearlayoutUI(bind.ltAuthoriseFailure);
            setButtonUI(true,getString(R.string.chongxinshouquan));
            setAlipayApplyUI(true);

        }

    }

    private void getUrl() {

        // Runs off the UI thread; the handler's GET_URL_SUCCESS branch consumes the resulting
        // PaySignUrl.
        new Thread(new Runnable() {
            @Override
            public void run() {
                service.getAlipayUrl();
            }
        }).start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured.
        NBSTraceEngine.startTracing(this.getClass().getName()); //监测的入口
        super.onCreate(savedInstanceState);
        View inflate = View.inflate(this, R.layout.activity_pay_sign, null);
        // The layout is inflated by hand, then bound, and the binding root becomes the content
        // view.
        bind = DataBindingUtil.bind(inflate);
        setContentView(bind.getRoot());
        context = this;
        toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.zhifubaoqianyue));
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    PaySignActivity.this.finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // The service gets the handler, so every reply flows back through handleMessage; it must
        // exist before onResume calls initData.
        service = new PaySignService(context, handler);
        initiView();
        NBSAppInstrumentation.activityCreateEndIns();

    }


    /**
     * Called from every onResume, so the status refreshes when the user returns from Alipay.
     */
    private void initData() {
        //请求状态信息
        new Thread(new Runnable() {
            @Override
            public void run() {
                service.getInfo();
            }
        }).start();

    }

    private void initiView() {
        bind.bnStatus.setOnClickListener(this);
        bind.bnButton.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // The password field is emptied on each resume so an old entry is not resent.
        bind.etCheckPwd.getText().clear();
        initData();
        NBSAppInstrumentation.activityResumeEndIns();

    }


    //设置图标状态
    public void setAlipayApplyUI(boolean isEnable) {
        // Enabled shows the coloured icon and content text colour; disabled uses the grey icon and
        // input text colour.
        if (isEnable) {
            bind.iwPaySignTwo.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_pay_sign_two));
            bind.twAlipaySign.setTextColor(ContextCompat.getColor(context, R.color.contentTextColor));
        } else {
            bind.iwPaySignTwo.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_pay_sign_two_grey));
            bind.twAlipaySign.setTextColor(ContextCompat.getColor(context, R.color.inputTextColor));
        }

    }


    //二维码文字颜色
    public void setQrcodeUI(boolean isEnable) {
        // Also toggles the apply icon through setAlipayApplyUI, so callers need not do both.
        if (isEnable) {
            bind.twMethodOne.setTextColor(ContextCompat.getColor(context, R.color.contentTextColor));
            bind.twFailure.setTextColor(ContextCompat.getColor(context, R.color.bottomNavigatorTextColor));
            bind.twMethodTwo.setTextColor(ContextCompat.getColor(context, R.color.contentTextColor));
            setAlipayApplyUI(true);

        } else {
            bind.twMethodOne.setTextColor(ContextCompat.getColor(context, R.color.inputTextColor));
            bind.twFailure.setTextColor(ContextCompat.getColor(context, R.color.inputTextColor));
            bind.twMethodTwo.setTextColor(ContextCompat.getColor(context, R.color.inputTextColor));
            setAlipayApplyUI(false);
        }

    }

    //按钮
    public void setButtonUI(boolean isEnable, String text) {
        // Both branches set the same text and text colour; only the background differs, so a
        // disabled look does not block clicks and onClick filters by status instead.
        if (isEnable) {
            bind.bnButton.setBackgroundResource(R.drawable.ok_btn);
            bind.bnButton.setText(text);
            bind.bnButton.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));

        } else {
            bind.bnButton.setBackgroundResource(R.mipmap.ok_btn_bg_press);
            bind.bnButton.setText(text);
            bind.bnButton.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
        }

    }

    /**
     * Hides all four panels, then shows the given one, so exactly one is visible when it is one of
     * the four.
     */
    public void setLinearlayoutUI(LinearLayout view) {
        bind.ltAuthoriseFailure.setVisibility(View.GONE);
        bind.ltAuthoriseSuccess.setVisibility(View.GONE);
        bind.ltLock.setVisibility(View.GONE);
        bind.ltSaoma.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);

    }

    /**
     * Builds a launch link from a fixed app id and callback. The callback is encoded into the
     * authorisation URL, and then that whole URL is encoded again as the url parameter of the
     * alipays scheme; if the second encoding fails, url becomes empty.
     */
    public void jumpOtherActivity() {
        String encodeRedirect = "";
        String url = "";

        try {
            encodeRedirect = URLEncoder.encode("http://203.0.113.10/alipay_prepay/merchant/auth_callback", "utf-8");//支付宝签约回调地址

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        url = "https://openauth.alipay.com/oauth2/appToAppAuth.htm?app_id=YOUR_ALIPAY_APP_ID&redirect_uri=" + encodeRedirect;
        try {
            url = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            url = "";
        }

        String urls = "alipays://platformapi/startapp?appId=20000981&url=" + url;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(urls));
        startActivity(intent);

    }

    /**
     * Returns an empty string if encoding throws, which UTF-8 never does since every JVM supports
     * it.
     */
    public String encodeUrl(String redirect) {
        String encodeRedirect = "";

        try {
            encodeRedirect = URLEncoder.encode(redirect, "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeRedirect;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bn_status:
                // Only statuses 0, 4 and 6 open the apply confirmation; taps in any other state do
                // nothing.
                if (status == 0 || status == 4 || status == 6) {
                    setPop();
                }

                break;
            case R.id.bn_button:
                // This empty branch swallows taps for 0, 1 and 4, so the later branches run only
                // for 3, 5, 6 or unknown codes.
                if (status==0||status==1||status==4) {

                } else if (isQrcodeVisible && getString(R.string.qianwangzhifubao).equals(bind.bnButton.getText().toString())) {
                    // The QR code must exist and the label must still read qianwangzhifubao.
                    startAlipay();

                } else if (getString(R.string.jixushouquan).equals(bind.bnButton.getText().toString())) {
                    checkPwd();

                } else if (getString(R.string.chongxinshouquan).equals(bind.bnButton.getText().toString())){
                    // Sends the user back to password entry rather than straight to a new request.
                    setLinearlayoutUI(bind.ltLock);
                    setButtonUI(true,getString(R.string.jixushouquan));

                }

                break;
        }
        NBSActionInstrumentation.onClickEventExit();

    }

    private void setPop() {
        // The request is sent on a background thread only after the user confirms the popup.
        PopUpWindowCenter pop = new PopUpWindowCenter(context, context.getString(R.string.ninquedingyao));
        pop.showPopUpWindow(new PopUpWindowCenter.OnRightClickListener() {
            @Override
            public void setOnclickListen() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        service.setApply();
                    }
                }).start();
            }
        });
    }

    private void startAlipay() {
        String encodedUrl = "";
        try {
            // The whole authorisation URL is encoded so it survives as one query parameter of the
            // alipays scheme.
            encodedUrl = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String schemeAli = "alipays://platformapi/startapp?appId=20000981&url=" + encodedUrl;

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(schemeAli);
        intent.setData(uri);
        //用来判断系统中是否有处理该 Intent 的 Activity
        if (this.getPackageManager().resolveActivity(intent, 0) == null) {
            // Shown when no installed app handles the alipays link, instead of letting
            // startActivity throw ActivityNotFoundException.
            ConstraintUtils.showMessageCenter(context, getString(R.string.xitongweianzhuang));
        } else {
            startActivity(intent);

        }
    }

    private void checkPwd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends the typed password; the handler's CHECK_PWD branch continues to getUrl.
                service.CheckPwd(bind.etCheckPwd.getText().toString());

            }
        }).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below wrap each super call with the NBS agent's begin
        // and end hooks.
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
