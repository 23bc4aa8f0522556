/*
 * Runs a checkout screen with two tabs: one scans a customer's payment code with the camera, or
 * takes it typed in, and the other shows a QR code that customers scan. A scanned or typed code is
 * sorted into a payment type by its leading characters and passed to ReceiveMoneyService together
 * with the amount and token from the intent and preferences. The QR tab opens a WebSocket, treats
 * the first message as the connection id used to request the QR image, and treats later messages
 * as payment results that open ReceiveSuccess. Shared counters and the socket client are reset or
 * replaced as tabs switch, the refresh button is tapped, or the server closes the link.
 */
package com.ixderio.haifu.haifu.base.component.zbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.main.index.ReceiveMoneyService;
import com.ixderio.haifu.haifu.application.order.ReceiveSuccess;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.analytics.MobclickAgent;

import java.net.URI;
import java.net.URISyntaxException;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;

import qiu.niorgai.StatusBarCompat;

/**
 * 二维码收钱
 */

@NBSInstrumented
public class ReceiveMoneyScanActivity extends AppCompatActivity implements QRCodeView.Delegate, View.OnClickListener {
    private static final String TAG = ReceiveMoneyScanActivity.class.getSimpleName();
    private static String protocolURL;
    static String[] basurl = InternetUtils.getBaseUrl().split("//");
    static String webScoketUrl = basurl[1];
    private static final String WBSOCKETURL;
    static {
        protocolURL = "http:".equals(basurl[0]) ? "ws" : "wss";
        WBSOCKETURL = protocolURL + "://" + webScoketUrl + "/webSocketServer";
    }

    public NBSTraceUnit _nbs_trace;
    private QRCodeView mQRCodeView;
    /**
     * Holds -1 between scans; onScanQRCodeSuccess sets it from the code prefix and puts it back to
     * -1 once the request is sent.
     */
    private int payType = -1;
    private String countMoney;
    private View layQrcode;
    private ImageView qrCode;
    private Button shuaxin;
    private TextView twMoney;
    private LinearLayout loadingPay;
    /**
     * Spinner inside loadingPay, which is shown while a scanned payment is processed.
     */
    private ImageView loadingImageView;
    private SharedPreferences mySharedPreferences;
    private String token;
    private String id;
    private TextView twInput;
    private Context context;
    private boolean isDeposit;
    private TextView tvMoney;
    private ReceiveMoneyService receiveMoneyService;
    /**
     * Service of the current QR code. Its handler requests a new code every five minutes.
     */
    private ReceiveMoneyService qrCodeService;
    /**
     * Only the client stored here may reconnect itself in onClose; clients replaced by initSockect
     * are ignored.
     */
    private WebSocketClient mWebSocketClient;
    /**
     * Counts how many timeout prompts are showing, so the delayed message from setTimeHandle opens
     * at most one popup.
     */
    private int count = 0;
    /**
     * Set at the start of onDestroy so the close that follows does not start a reconnect.
     */
    private boolean mDestroy;
    /**
     * 二维码提示框
     */
    private PopupWindow popupWindow;
    private Button bnLeft;
    private Button bnRight;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100126) {
                if (count == 0 && msg.obj != null) {
                    setPop();
                    count++;
                } else if (count != 0 && msg.obj == null) {
                    count = 0;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }

                } else {
                    mHandler.removeCallbacksAndMessages(null);
                }

            }

        }

    };

    /**
     * Builds a full-screen (-1, -1 is MATCH_PARENT) focusable prompt whose two buttons are routed
     * to this activity's onClick.
     */
    private void setPop() {
        View contentView = getLayoutInflater().inflate(R.layout.popupwindow_scan_hint, null);
        bnLeft = ((Button) contentView.findViewById(R.id.bn_left));
        bnRight = ((Button) contentView.findViewById(R.id.bn_right));
        bnLeft.setOnClickListener(ReceiveMoneyScanActivity.this);
        bnRight.setOnClickListener(ReceiveMoneyScanActivity.this);
        popupWindow = new PopupWindow(contentView, -1, -1);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    NavigationController navigationController; // 控制类,用来实现各种功能
    private PageNavigationView tabPay;
    private TextView twTitle;//基本信息标题
    /**
     * 0 means the next socket message is the connection id, not a payment result.
     */
    private int messageCount = 0;
    /**
     * Counts the reconnects started by getUrl when no connection id has arrived yet.
     */
    private Integer countConnect = 0;
    /**
     * true when the next tap on the flash button should turn the light on.
     */
    private boolean flashBoolean = true;

    /**
     * Does nothing when the CAMERA_STATUS preference is false; otherwise shows the loading overlay
     * and stops preview and scanning while a payment is sent.
     */
    public void closeCamere() {
        if (!AccountPreferences.get().getBoolean("CAMERA_STATUS", true)) {
            return;
        }
        setVisible();
        mQRCodeView.stopSpotAndHiddenRect();
        mQRCodeView.stopCamera();
        mQRCodeView.stopSpot();
    }

    /**
     * Also skipped when CAMERA_STATUS is false, so the camera is never opened without the stored
     * permission flag.
     */
    public void startCamere() {
        if (!AccountPreferences.get().getBoolean("CAMERA_STATUS", true)) {
            return;
        }
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
        mQRCodeView.showScanRect();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        //-----------添加透明度---------
        //获取当前版本的版本号
        int currentapiVersion = Build.VERSION.SDK_INT;
        // On API 21 and up the status bar becomes translucent; older versions get a solid toolbar
        // color instead.
        if (currentapiVersion >= 21) {
            if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                StatusBarCompat.translucentStatusBar(this, true);
            }
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.centToolbar));
        }
        super.onCreate(savedInstanceState);
        //------------------------
        setContentView(R.layout.activity_card_scan_v2);

        this.context = this;
        // Deposit mode hides the tabs and manual entry below and sends scans through
        // scanCodeDeposit.
        isDeposit = getIntent().getBooleanExtra("isDeposit", false);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvMoney.setText(getIntent().getStringExtra("money"));
        loadingPay = (LinearLayout) findViewById(R.id.loading_pay);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        setInvisible();
        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        mQRCodeView.setDelegate(this);
        layQrcode = findViewById(R.id.lay_qrcode);
        //初始化二维码视图
        initQrcode();

        // 自定义底部Tab
        tabPay = (PageNavigationView) findViewById(R.id.tab_pay);
        navigationController = tabPay.custom()
                .addItem(newItem("收银", R.drawable.icon_scan_n, R.drawable.icon_scan_f))
                .addItem(newItem("收款码", R.drawable.icon_qrcode_n, R.drawable.icon_qrcode_f))
                .build();

        navigationController.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // Index 0 is the scanner tab and index 1 is the QR code tab, in the order the
                // items were added above.
                switch (index) {
                    case 0:
                        // Without camera permission the tab is pushed back to the QR code view
                        // instead of showing an unusable scanner.
                        if (!AccountPreferences.get().getBoolean("CAMERA_STATUS", true)) {
                            Toast.makeText(getApplicationContext(), "请去设置-权限请求设置里打开相机权限", Toast.LENGTH_SHORT).show();
                            navigationController.setSelect(1);
                            return;
                        }
                        twTitle.setText("收银");
                        layQrcode.setVisibility(View.GONE);
                        mQRCodeView.startSpot();
                        break;
                    case 1:
                        twTitle.setText("收款码");
                        layQrcode.setVisibility(View.VISIBLE);
                        mQRCodeView.stopSpot();
                        // Every switch to this tab opens a new socket, so a fresh connection id
                        // and QR code are fetched.
                        initSockect();

                        break;
                }
            }
        });


        //标题信息自定义，参数，按钮资源id，按钮点击事件
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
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
        innitBase();
        // innitBase must run first because it assigns twTitle and twInput, which are used here.
        if (isDeposit) {
            twTitle.setText("押金授权");
            tabPay.setVisibility(View.INVISIBLE);
            twInput.setVisibility(View.INVISIBLE);
        } else {
            // Without camera permission a non-deposit session opens directly on the QR code tab.
            if (!AccountPreferences.get().getBoolean("CAMERA_STATUS", true)) {
                navigationController.setSelect(1);
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void setInvisible() {
        if (loadingPay != null) {
            loadingPay.setVisibility(View.GONE);
        }
    }

    private void setVisible() {
        // Starts the spinner animation before the overlay becomes visible.
        LoadingUtil.loadingShow(this, loadingImageView);
        if (loadingPay != null) {
            loadingPay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化基本信息
     */
    private void innitBase() {
        //标题
        twTitle = (TextView) findViewById(R.id.toolbar_title);
        //获取跳转过来的数据
        Intent intent = getIntent();
        countMoney = intent.getStringExtra("money");
        // An absent "id" extra defaults to 0 and becomes null; for example, 15 becomes "15".
        id = String.valueOf(intent.getIntExtra("id", 0)).equals("0") ? null : String.valueOf(intent.getIntExtra("id", 0));
        //存储用户信息
        mySharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        //获取token值
        token = mySharedPreferences.getString("token", "null");
        if ("null".equals(token)) {
            Toast.makeText(this, "登陆过期", Toast.LENGTH_SHORT).show();
            // finish() only asks for the activity to close, so the rest of the setup still runs.
            finish();
        }
        //闪光灯按钮
        final ImageView flashingButton = (ImageView) findViewById(R.id.btn_funcotion);
        flashingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (flashBoolean) {
                    mQRCodeView.openFlashlight();// 打开闪光灯
                    flashBoolean = false;
                } else {
                    mQRCodeView.closeFlashlight();// 关闭闪光灯
                    flashBoolean = true;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //手动输入
        twInput = (TextView) findViewById(R.id.tw_card_input_number);
        twInput.setText("请输入付款码");
        twInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Caps manual entry at 18 characters; the limit reaches the dialog through
                // countSizeYouself.
                int countSize = 18;
                showTextDialog("请输入付款码", countSize);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 手动输入后，弹框，确定后执行相应的逻辑方法
     */
    private void showTextDialog(String hint, final int maxLength) {
        // Overrides the dialog's hooks: the OK check, numeric-only input and the length limit.
        DialogEditYourself dialogEditYourself = new DialogEditYourself(this) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText autoCompleteTextView) {
                String payCode = autoCompleteTextView.getText().toString();
                // Empty input returns false and is not sent; anything else goes through the same
                // path as a camera scan.
                if (TextUtils.isEmpty(payCode)) {
                    return false;
                }
                onScanQRCodeSuccess(payCode);
                return true;
            }

            @Override
            public void editStyleYouself(EditText autoCompleteTextView) {
                autoCompleteTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public int countSizeYouself() {
                return maxLength;
            }
        };
        dialogEditYourself.showTextDialog(hint);
        dialogEditYourself.setInputShow();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // 启动后台处理查询
        startCamere();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        // The flag is reset because stopping the camera leaves the flash off, so the next tap
        // opens it again.
        mQRCodeView.stopCamera();
        flashBoolean = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Must come before close(), whose onClose callback checks this flag to skip reconnecting.
        mDestroy = true;
        try {
			if (mWebSocketClient != null)
				mWebSocketClient.close();
		}catch (Exception e){}

        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Both services post delayed work on their own handlers, which is cleared so nothing runs
        // after the activity is gone.
        if (receiveMoneyService != null) {
            receiveMoneyService.handler.removeCallbacksAndMessages(null);
        }
        if (qrCodeService != null) {
            qrCodeService.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        MobclickAgent.onResume(this);
        /**当系统为19以上时，将状态栏和导航栏透明化，并将应用界面顶格显示*/
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        // Uses the first two characters as the prefix, or the whole string when it is shorter; for
        // example, "281234..." gives "28" and payType 1.
        String perchantCode = result.length() >= 2 ? result.substring(0, 2) : result;

        if ("25".equals(perchantCode) || "26".equals(perchantCode) || "27".equals(perchantCode) ||
                "28".equals(perchantCode) || "29".equals(perchantCode) || "30".equals(perchantCode)) {
            payType = 1;
        } else if ("10".equals(perchantCode) || "11".equals(perchantCode) || "12".equals(perchantCode) ||
                "13".equals(perchantCode) || "14".equals(perchantCode) || "15".equals(perchantCode)) {
            payType = 0;
        } else if ("5".equals(result.substring(0, 1))) {
            payType = 3;
        } else if ("62".equals(perchantCode)) {
            payType = 5;
        } else if ("5".equals(result.substring(0, 1))) {
            payType = 3;
        } else if (result.startsWith("MPC-")) {
            payType = 6;
        } else {
            Toast toast = Toast.makeText(this, getString(R.string.canshuyichang), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            startCamere();
        }
        if (payType != -1) {
            closeCamere();
            // Arms the six-second prompt before the payment request starts.
            setTimeHandle(mHandler);
            receiveMoneyService = new ReceiveMoneyService(this, countMoney, token, loadingPay, loadingImageView);
            if (isDeposit) {
                receiveMoneyService.scanCodeDeposit(result, getIntent().getStringExtra("note"), mQRCodeView, mHandler);
            } else {
                receiveMoneyService.scanCode(result, id, payType, mQRCodeView, mHandler);
            }
            // Reset so that the next scan starts unclassified.
            payType = -1;

        }
        // Runs for every result, including rejected ones.
        vibrate();
    }

    /**
     * 6秒后发送提示消息，弹出再次扫描的提示框
     *
     * @param mHandler
     */
    private void setTimeHandle(final Handler mHandler) {
        // Queues the message from a worker thread, but the handler created on this activity still
        // handles it on its own looper after 6000 ms.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 100126;
                // A non-null obj is what makes the handler open the popup, and count keeps it to
                // one popup.
                message.obj = 0;
                mHandler.sendMessageDelayed(message, 6000);
            }
        }).start();
    }


    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @NeedsPermission(android.Manifest.permission.CAMERA)
    void startCamera() {
        startCamere();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The left button only closes the prompt, so the wait for the payment goes on.
            case R.id.bn_left:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            // The right button drops the overlay, clears the popup counter and leaves the screen.
            case R.id.bn_right:
                setInvisible();
                count = 0;
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private BaseTabItem newItem(String title, int drawable, int checkedDrawable) {
        // Each tab uses TabItem's own layout, with the plain and selected icons stored for
        // setChecked.
        final BaseTabItem normalItem = new TabItem(this);
        normalItem.setTitle(title);
        normalItem.setDefaultDrawable(ContextCompat.getDrawable(this, drawable));
        normalItem.setSelectedDrawable(ContextCompat.getDrawable(this, checkedDrawable));
        return normalItem;
    }

    //菜单图标样式
    class TabItem extends BaseTabItem {
        private final TextView mTitle;
        private final ImageView mIcon;

        private Drawable mDefaultDrawable;
        private Drawable mCheckedDrawable;

        public TabItem(@NonNull Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.item_tab_pay, this, true);

            mTitle = (TextView) findViewById(R.id.tv_title);
            mIcon = (ImageView) findViewById(R.id.icon);
        }

        @Override
        public void setChecked(boolean checked) {
            // Uses the drawables stored by setDefaultDrawable and setSelectedDrawable, so these
            // must be set before the first selection.
            if (checked) {
                // 选中状态
                mTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.whiteColor));
                mIcon.setImageDrawable(mCheckedDrawable);

            } else {
                // 未选中状态
                mTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.inputTextColor));
                mIcon.setImageDrawable(mDefaultDrawable);
            }

        }


        @Override
        public void setMessageNumber(int number) {

        }

        @Override
        public void setHasMessage(boolean hasMessage) {

        }

        @Override
        public void setTitle(String title) {
            mTitle.setText(title);
        }


        @Override
        public void setDefaultDrawable(Drawable drawable) {
            mDefaultDrawable = drawable;
        }


        @Override
        public void setSelectedDrawable(Drawable drawable) {
            mCheckedDrawable = drawable;
        }


        @Override
        public String getTitle() {
            return mTitle.getText().toString();
        }

    }

    /**
     * 初始化收款码界面
     */
    private void initQrcode() {
        qrCode = (ImageView) findViewById(R.id.qr_code);
        shuaxin = ((Button) findViewById(R.id.btn_refresh));
        shuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Resetting the counter makes the new socket's first message count as a connection
                // id again.
                messageCount = 0;
                initSockect();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        twMoney = (TextView) findViewById(R.id.tw_money);
    }

    /**
     * Called on the handler thread after the connection id arrives, and asks for a QR code tied to
     * that id and the optional store id.
     */
    private void getUrl() {
        twMoney.setText(countMoney);
        // Pending work of the previous service is cancelled before it is replaced, so old
        // callbacks cannot update the image.
        if (qrCodeService != null) {
            qrCodeService.handler.removeCallbacksAndMessages(null);
        }
        qrCodeService = new ReceiveMoneyService(context, countMoney, token);
        // With no id yet, warns about the network and opens a new socket, whose first message
        // leads back here.
        if (webScoketId == null) {
            ConstraintUtils.showMessageCenter(context, "请检查网络");
            countConnect++;
            initSockect();
            if (countConnect > 3) {
                return;
            }
        } else
            // 生成二维码
            qrCodeService.getQRCode(qrCode, webScoketId, id);
    }

    private URI uri;
    private String webScoketId;
    /**
     * Opens a new socket to WBSOCKETURL, closing any previous one first. The old client's onClose
     * then sees it is no longer mWebSocketClient and does not reconnect.
     */
    public void initSockect() {
        try {
            uri = new URI(WBSOCKETURL);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (mWebSocketClient != null) {
            mWebSocketClient.close();
        }
        mWebSocketClient = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                Log.i(TAG, "onOpen: ");
            }

            @Override
            public void onMessage(final String s) {
                Log.i(TAG, "onMessage: " + s);
                MyApplication.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //如果是收款码形式中需要第一次有webscoket建立的id所以在第一次跳过
                        if (messageCount == 0) {
                            webScoketId = s;
                            //建立请求
                            getUrl();

                        } else {
                            // 支付成功转到支付成功页面
                            final Context context = ReceiveMoneyScanActivity.this.context;
                            Intent intent = new Intent(context, ReceiveSuccess.class);
                            try {
                                JSONObject data = NBSJSONObjectInstrumentation.init(s);
                                if (data.getBoolean("success")) {
                                    data = data.getJSONObject("data");
                                    String id = null;
                                    SharedPreferences mySharedPreferences = MyInfoUtils.getInstance(ReceiveMoneyScanActivity.this).getMySharedPreferences();
                                    // The local name is storeName, or merchantName when no store
                                    // is saved, or "未知" when neither is saved; it must equal the
                                    // payload's storeName before the success screen opens.
                                    id = mySharedPreferences.getString("storeName", null) == null ? mySharedPreferences.getString("merchantName", "未知") : mySharedPreferences.getString("storeName", null);
                                    if (!data.isNull("storeName") && id.equals(data.getString("storeName"))) {
                                        // The raw message is passed on unchanged as the "response"
                                        // extra.
                                        intent.putExtra("response", s);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                                messageCount = 0;
                            } catch (JSONException e) {
                                messageCount = 0;
                            }

                        }
                        messageCount++;
                    }
                });
            }

            @Override
            public void onClose(int i, String s, boolean b) {
                Log.i(TAG, "onClose: ");
                // Reconnects only when the server closed the link (b is the remote flag), the
                // activity is still alive, and this client is the current one.
                if (!mDestroy && b && this == mWebSocketClient) {
                    MyApplication.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The reset is posted because it runs from the socket thread, so the
                            // new connection's first message is read as its id.
                            messageCount = 0;
                        }
                    });
                    initSockect();
                } //然后在重新连接
            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, "onError: ");
            }
        };
        mWebSocketClient.connect();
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
