/*
 * Shows a camera scanner that reads an order code, or takes one typed into a numeric dialog, and
 * opens the matching order detail screen. Both inputs end in onScanQRCodeSuccess, which pauses
 * recognition, shows a loading overlay and asks the server through BackScanViewModel whether the
 * order exists. The lookup URL is chosen by initURLAndRole from the stored role. A found order
 * opens OrderDetailActivity; when the launching intent sets isDeposit and the lookup fails, the
 * deposit order list is searched by the same number instead. Each failure path restarts
 * recognition and hides the overlay so the user can try again, and the camera runs only between
 * onStart and onStop.
 */
package com.ixderio.haifu.haifu.base.component.zbar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.main.orderlist.OrderListViewModel;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailDepositActivity;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.PermissionTool;
import com.ixderio.haifu.haifu.base.ui.FixToolbar;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.ixderio.haifu.haifu.component.activity.BaseActivity;
import com.ixderio.haifu.haifu.component.preference.MyinfoPreferences;
import com.ixderio.haifu.haifu.component.toast.SingleToast;
import com.ixderio.haifu.haifu.component.toast.ToastCallback;
import com.ixderio.haifu.haifu.model.order.OrderDepositData;
import com.ixderio.haifu.haifu.model.order.OrderListResult;
import com.ixderio.haifu.haifu.net.callback.SimpleNetCallback;
import com.ixderio.haifu.haifu.net.error.HttpException;
import com.ixderio.haifu.haifu.net.model.ResponseBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import qiu.niorgai.StatusBarCompat;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/**
 * 扫描订单的界面
 */
@NBSInstrumented
public class BackScanActivity extends BaseActivity implements QRCodeView.Delegate {

    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.zbarview)
    ZBarView mQRCodeView;

    @BindView(R.id.tw_card_input_number)
    TextView twInput;

    @BindView(R.id.toolbar_title)
    TextView twTitle;

    @BindView(R.id.btn_funcotion)
    ImageView bnFlash;
    private boolean flashBoolean = true;
    @BindView(R.id.toolbar_back_w)
    FixToolbar toolbar;

    @BindView(R.id.iv_loading)
    ImageView loadingImageView;
    /**
     * Loading overlay container; it has no binding annotation, so it stays null until onCreate
     * looks it up by hand.
     */
    private LinearLayout loadingBack;

    private Context context;
    /**
     * Order lookup endpoint, built by initURLAndRole from urlBase and the stored role; it is left
     * null when the user is sent to log in instead.
     */
    private String urlOderdetail;
    private String urlBase;
    /**
     * Stored user type, -1 when absent; it picks the endpoint and is also passed to the deposit
     * list query.
     */
    private int role;
    /**
     * Read only to detect a missing login, where the default string "null" marks it as absent.
     */
    private String token;

    /**
     * Last submitted code; the response callbacks read this field, so it is set before the request
     * goes out.
     */
    private String orderNumber;
    /**
     * Taken from the launching intent; when true, a failed lookup falls back to searching deposit
     * orders.
     */
    boolean isDeposit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        isDeposit = getIntent().getBooleanExtra("isDeposit", false);

        // Lollipop and newer get a translucent status bar, older versions a solid toolbar colour;
        // both run before super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.centToolbar));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_scan);
        ButterKnife.bind(this);
        // Looked up after ButterKnife.bind because the binder does not cover this view.
        loadingBack = (LinearLayout) findViewById(R.id.loading_pay);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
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
        bnFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // flashBoolean tracks this button's toggling and is reset when the camera stops.
                // True means the next tap turns the light on.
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

        twInput.setText("请输入订单编号");
        twInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //输入订单编号
                showTextDialog("请输入订单编号", 24);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Assigned before initURLAndRole because that method passes context to the login redirect,
        // and the permission toasts below use it too.
        context = this;
        //获取服务器地址
        urlBase = InternetUtils.getBaseUrl();
        // Routes decoded results to onScanQRCodeSuccess and camera failures to
        // onScanQRCodeOpenCameraError.
        mQRCodeView.setDelegate(this);
        initURLAndRole();
        /**
         * 检查摄像头权限
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PERMISSION_GRANTED) {
            Toast toast = Toast.makeText(context, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // finish() only asks for the activity to close, so onCreate still runs on to its end.
            finish();
        }
        // Runs on every API level, independent of the runtime permission check above; either check
        // failing shows the same toast and closes the screen.
        if (!PermissionTool.isCameraCanUse()) {
            Toast toast = Toast.makeText(context, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Role 0 uses the info endpoint, role 1 store-info, and any other value but -1, such as 2,
     * falls to clerk-info. A missing role or token clears the task and opens login instead. Needs
     * urlBase and context to be set first.
     */
    private void initURLAndRole() {
        role = MyinfoPreferences.get().getInt("type", -1);
        token = MyinfoPreferences.get().getString("token", "null");
        if (role != -1 && !"null".equals(token)) {
            if (role == 0) {
                urlOderdetail = urlBase + "/scqurey/order/app/info";
            } else if (role == 1) {
                urlOderdetail = urlBase + "/scqurey/order/app/store-info";
            } else {
                urlOderdetail = urlBase + "/scqurey/order/app/clerk-info";
            }
        } else {
            //跳转到登录页面
            LoginActivity.startActivityAndClearTask(context);
        }
    }

    private void showTextDialog(String title, final int maxLength) {
        // Anonymous subclass of the edit dialog that supplies the validation, input type and
        // length limit.
        DialogEditYourself dialog = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                String card = editText.getText().toString();
                // Empty input returns false and submits nothing; any other text, e.g. "12345",
                // takes the same path as a scanned code.
                if (TextUtils.isEmpty(card)) {
                    return false;
                }
                onScanQRCodeSuccess(card);
                return true;
            }

            @Override
            public void editStyleYouself(EditText editText) {
                // Numeric keypad only, so typed codes are digits.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public int countSizeYouself() {
                // Length limit from the caller, 24 for order numbers.
                return maxLength;
            }

        };
        dialog.showTextDialog(title);
        dialog.setInputShow();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // Camera, recognition and scan frame all start on every onStart, which pairs with
        // stopCamera in onStop.
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
        mQRCodeView.showScanRect();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        mQRCodeView.stopCamera();
        // Reset so that, after the screen comes back, the first flash tap calls openFlashlight
        // again.
        flashBoolean = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's resources when the activity is destroyed.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 250 ms buzz as feedback that a code was taken.
        vibrator.vibrate(250);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        orderNumber = result;
        loadingShow();
        // Recognition pauses while the lookup runs, so no further code is decoded and submitted
        // mid-request; every failure branch calls startSpot again.
        mQRCodeView.stopSpot();
        // Failure handler shared by both requests: on a request error it resumes scanning and
        // hides the overlay.
        final SimpleNetCallback resumeScan = new SimpleNetCallback() {
            @Override
            public void onRequestFail(HttpException e) {
                mQRCodeView.startSpot();
                loadingHide();
            }
        };
        BackScanViewModel.getOrderIsExist(mNetBuilder, new Consumer<ResponseBean>() {
            @Override
            public void accept(ResponseBean responseBean) throws Exception {
                // Order found: open the detail screen with the number, forward the caller's coin
                // flag and close; the overlay stays visible because the screen is finishing.
                if (responseBean.isSuccess()) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderNumber", orderNumber);
                    intent.putExtra("coin", getIntent().getBooleanExtra("coin", false));
                    startActivity(intent);
                    finish();
                }else{
                    // Not found in deposit mode: query the deposit list filtered by this number,
                    // with the other filters left empty or -1.
                    if(isDeposit){
                        OrderListViewModel model = new OrderListViewModel();
                        model.getOrderDepositList(mNetBuilder, role, -1, orderNumber,
                                "", "", "", -1,
                                -1, 0, null, new Consumer<OrderListResult>() {
                                    @Override
                                    public void accept(OrderListResult bean) throws Exception {
                                        mQRCodeView.startSpot();
                                        loadingHide();
                                        // Only the first match is used, and its id, not the
                                        // scanned text, becomes the orderNumber extra, e.g. id 42
                                        // is sent as "42".
                                        if(bean.getItems()!=null && bean.getItems().size()!=0){
                                            Intent intent = new Intent(context, OrderDetailDepositActivity.class);
                                            intent.putExtra("orderNumber", ""+((OrderDepositData) bean.getItems().get(0)).getId());
                                            startActivity(intent);
                                            finish();
                                        }else{
                                            // No deposit match: tell the user and leave scanning
                                            // running.
                                            Toast.makeText(getApplicationContext(), "未找到订单", Toast.LENGTH_SHORT).show();
                                            mQRCodeView.startSpot();
                                            loadingHide();
                                        }
                                    }
                                }, resumeScan);
                    }else {
                        // Normal mode: show the server's error message and resume scanning.
                        SingleToast.get().shortShow(responseBean.getErrMsg());
                        mQRCodeView.startSpot();
                        loadingHide();
                    }
                }
            }
        }, orderNumber, urlOderdetail, new ToastCallback(), resumeScan);
        // Runs as soon as the request is sent, before any response arrives.
        vibrate();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure is only logged; the screen stays open.
        Log.e("BackScan", "打开相机出错");
    }

    public void loadingShow() {
        LoadingUtil.loadingShow(this, loadingImageView);
        loadingBack.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        // Hides only the container; loadingShow must run again to bring it back.
        loadingBack.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        MobclickAgent.onResume(this);
        // On API 19 and newer, the translucent status and navigation flags are added again on each
        // resume.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

}
