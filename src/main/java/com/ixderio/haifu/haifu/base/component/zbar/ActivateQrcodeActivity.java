/*
 * Hosts a camera scanner that reads a QR code and sends it to a service to activate a code. Each
 * decoded value is written into the request bean passed in with the launching intent. A worker
 * thread posts the request and stores the reply in a shared field, then signals a main-thread
 * handler that reads it. A successful reply returns a result code to the caller and closes the
 * screen. A failed reply shows its error and closes, while no reply or no network shows a message
 * and restarts the scanner for another try. The camera starts in onStart and stops in onStop, so
 * scanning runs only while the screen is visible.
 */
package com.ixderio.haifu.haifu.base.component.zbar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.qrcode.detailqrcode.QRCodeDetailService;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.PermissionTool;
import com.ixderio.haifu.haifu.base.modle.ActivateQrcodeBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import qiu.niorgai.StatusBarCompat;

/**
 * @Description:激活二维码扫描activity
 */
@NBSInstrumented
public class ActivateQrcodeActivity extends AppCompatActivity implements QRCodeView.Delegate {

    public NBSTraceUnit _nbs_trace;
    private LinearLayout loadingBack;
    private ImageView loadingImageView;
    private TextView twInput;
    private Context context;
    private QRCodeView mQRCodeView;
    /**
     * Message code that the worker thread sends so the handler knows the reply is ready.
     */
    private static final int GET_DATA = 1001;
    /**
     * True means the light is off, so the next tap on the flash button turns it on.
     */
    private boolean flashBoolean = true;
    private String token;
    private SharedPreferences mySharedPreferences;
    private int role;
    private String urlBase;
    private String urlOderdetail;
    private int status = 0;
    private int status2 = 0;
    private String orderNumber;
    private TextView twTitle;
    private QRCodeDetailService service;
    /**
     * Written by the worker thread and read by the handler on the main thread; null means the
     * service gave no reply.
     */
    private Response activateQrcodeResponse;
    /**
     * Request bean taken from the launching intent in onCreate; each scan overwrites its content
     * before it is sent.
     */
    private ActivateQrcodeBean bean;
    /**
     * Result code handed back to the caller only when activation succeeds.
     */
    private static final int RESULT_ACTIVATE_CODE = 1004;

    /**
     * 二维码扫描成功后的回调
     * @param result 返回值
     */
    @Override
    public void onScanQRCodeSuccess(final String result) {
        // The scanned text is stored in the bean before the request, so the request always carries
        // the most recent code.
        bean.setContent(result);
        activateQrcode();
        vibrate();
    }

    /**
     * 请求激活卡
     */
    private void activateQrcode() {
        // Without a network the scanner is restarted at once, so the user can retry after
        // reconnecting.
        if (InternetUtils.isNetworkConnected(context)) {
            setVisible();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The service call runs off the main thread; the bean is turned into JSON with
                    // Gson and the reply is kept in the shared field for showMessage.
                    activateQrcodeResponse = service.activateQrcode(NBSGsonInstrumentation.toJson(new Gson(), bean));
                    // Only a signal is sent; the handler reads the reply from the field rather
                    // than from the message.
                    handler.sendEmptyMessage(GET_DATA);
                }
            }).start();
        } else {
            ConstraintUtils.showMessageCenter(context, getString(R.string.wangluoweilianjie));
            startCamere();
        }
    }

    /**
     * 根据返回值处理事件
     */
    private void showMessage() {
        setInvisible();
        // A null reply is treated as a timeout and keeps the screen open for another scan, unlike
        // a reply that reports failure.
        if (activateQrcodeResponse != null) {
            if (activateQrcodeResponse.isSuccess()) {
                // No result is set on the failure branch, so the caller then receives the default
                // cancelled result instead of this code.
                setResult(RESULT_ACTIVATE_CODE, new Intent());
                finish();
            } else {
                ConstraintUtils.showMessageCenter(context, activateQrcodeResponse.getErr_msg());
                finish();
            }
        } else {
            ConstraintUtils.showMessageCenter(context,getString(R.string.lianjiechaoshi));
            startCamere();
        }
    }

    /**
     * 线程返回处理事件
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_DATA) {
                showMessage();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        // The status bar is styled before super.onCreate: translucent on Lollipop and later, a
        // solid toolbar colour before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.centToolbar));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_scan);
        context = this;
        service = new QRCodeDetailService(context);

        // The caller must put an ActivateQrcodeBean under this key, because each scan writes into
        // it.
        bean = (ActivateQrcodeBean) getIntent().getSerializableExtra("ActivateQrcodeBean");

        //检查相机权限
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and later the runtime camera grant is checked; finish() only schedules the
            // close, so the setup below still runs.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Toast toast = Toast.makeText(context, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                finish();
            }
        }

        // A second camera check that runs on every API level, after the runtime-permission check.
        if (!PermissionTool.isCameraCanUse()) {
            Toast toast = Toast.makeText(context, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            finish();
        }

        initView();
        initToolBar();
        NBSAppInstrumentation.activityCreateEndIns();//应用性能监控
    }

    /**
     * toolbar处理逻辑
     */
    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The toolbar is made see-through so the camera preview shows behind it; the back
            // arrow just closes the screen.
            toolbar.setBackgroundColor(getResources().getColor(R.color.noneColor));
            toolbar.setNavigationIcon(R.mipmap.icon_return_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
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
     * 初始化view
     */
    private void initView() {
        loadingBack = (LinearLayout) findViewById(R.id.loading_pay);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        twInput = (TextView) findViewById(R.id.tw_card_input_number);
        twInput.setText(getString(R.string.qingsaomiaofukuanma));
        twTitle = (TextView) findViewById(R.id.toolbar_title);
        // The view is set up as a ZBar scanner and this activity receives its decode callbacks.
        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        mQRCodeView.setDelegate(this);
        //初始化闪光灯
        ImageView mImageView = (ImageView) findViewById(R.id.btn_funcotion);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //打开或关部闪关灯
                if (flashBoolean) {
                    mQRCodeView.openFlashlight();
                    flashBoolean = false;
                } else {
                    mQRCodeView.closeFlashlight();
                    flashBoolean = true;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }


    @Override
    public void onScanQRCodeOpenCameraError() {
        //扫描二维码或条形码打开相机出错
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // The camera restarts every time the screen becomes visible, matching stopCamera in
        // onStop.
        startCamere();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        mQRCodeView.stopCamera();//停止相机
        // The flag is reset after the camera stops, so the first tap after returning turns the
        // light on.
        flashBoolean = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Guarded because the scanner view is only assigned in initView.
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();    //销毁二维码扫描控件
        }
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 100 ms buzz confirms a successful decode.
        vibrator.vibrate(100);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        // On API 19 and later the status and navigation bars are made translucent every time the
        // screen resumes.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 关闭相机扫码
     */
    public void closeCamere() {
        // Shows the loading view and stops decoding while the camera keeps running.
        setVisible();
        mQRCodeView.stopSpotAndHiddenRect();
    }

    /**
     * 开启相机扫码
     */
    public void startCamere() {
        // Opens the camera, then starts decoding, then draws the scan frame; it is also used after
        // a failed or offline attempt so the user can scan again.
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
        mQRCodeView.showScanRect();
    }

    /**
     * 使加载界面不可见
     */
    private void setInvisible() {
        if (loadingBack != null) {
            loadingBack.setVisibility(View.GONE);
        }
    }

    /**
     * 使加载界面可见
     */
    private void setVisible() {
        // LoadingUtil is given the image view before the loading layout is shown.
        LoadingUtil.loadingShow(ActivateQrcodeActivity.this, loadingImageView);
        if (loadingBack != null) {
            loadingBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are only reported to the monitoring hook; the default handling is kept.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());//应用性能监控
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();//应用性能监控
    }
}
