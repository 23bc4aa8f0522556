/*
 * Runs a camera screen that reads a card number: QRCodeView decodes a code, or the user types one
 * into a number-only dialog. Either way onScanQRCodeSuccess stores it in code and passes it, with
 * the saved token and role, to a CardService built with handler1. Replies come back as messages on
 * handler1. A what-2 message carries a JSONObject whose canConsume field decides between opening
 * CardDetailActivity with that code and resuming the scan. A what-3 message carries a text that is
 * shown before the camera restarts. onStart and onStop start and stop the camera around each visit
 * to the screen.
 */
package com.ixderio.haifu.haifu.application.card.scancard;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.card.carddetail.CardDetailActivity;
import com.ixderio.haifu.haifu.application.card.service.CardService;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;

@NBSInstrumented
public class CardScanActivity extends BasicActivity implements QRCodeView.Delegate {

    private static final String TAG = CardScanActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private QRCodeView mQRCodeView;
    private SharedPreferences mySharedPreferences;
    private int role;
    private String token;
    private String countMoney;
    private String code;
    private LinearLayout loadingPay;
    private ImageView loadingImageView;
    private TextView twInput;
    private String cardNumber;

    private int payType=-1;
    private CardScanActivity context;

    /**
     * Built with no Looper argument, so it runs on the thread that creates the activity. Messages
     * with a what other than 2 or 3 are ignored.
     */
    private Handler handler1 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    obtainDataSuccess(msg);
                    break;
                case 3:
                    String s = (String)msg.obj;
                    // When the text is null, nothing is shown and the camera and decoding are left
                    // as they are.
                    if(s != null){
                        ConstraintUtils.showMessageCenter(context,s);
                        mQRCodeView.startCamera();
                        mQRCodeView.startSpot();
                        mQRCodeView.showScanRect();
                    }
                    break;
            }
        }
    };

    /**
     * Handles a what-2 reply. It shows the loading overlay and stops decoding, so no further scan
     * starts another lookup while this reply is handled. A canConsume of 0 opens the detail screen
     * with the last code and closes this one. Any other value resumes scanning, and so does a
     * missing or non-integer field, since getInt then throws JSONException.
     */
    private void obtainDataSuccess(Message msg) {
        setVisible();
        mQRCodeView.stopSpotAndHiddenRect();
        JSONObject object = (JSONObject) msg.obj;
        try {
            int canConsume = object.getInt("canConsume");
            if(canConsume == 0){
                Intent intent = new Intent(context, CardDetailActivity.class);
                intent.putExtra("cardNumber",this.code);
                startActivity(intent);
                finish();
            } else {
                resumeScan();
            }
        } catch (JSONException e) {
            resumeScan();
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_card_scan);

        // A missing "type" entry gives -1; this role is passed to every CardService created in
        // onScanQRCodeSuccess.
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);

        loadingPay = (LinearLayout)findViewById(R.id.loading_pay);
        loadingImageView = (ImageView)findViewById(R.id.iv_loading);
        // Must follow the lookup of loadingPay, because setInvisible changes its visibility.
        setInvisible();
        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        mQRCodeView.setDelegate(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        ImageView queding = (ImageView)findViewById(R.id.btn_funcotion);
        // Each tap flips the flashlight: flashBoolean true means the next tap opens it, false
        // means the next tap closes it.
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(flashBoolean){
                    mQRCodeView.openFlashlight();
                    flashBoolean =false;
                }else{
                    mQRCodeView.closeFlashlight();
                    flashBoolean =true;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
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
        NBSAppInstrumentation.activityCreateEndIns();
    }
    /**
     * The dialog takes digits only, limited to maxLength characters. Returning false for an empty
     * entry keeps the dialog open. Any other entry is sent through onScanQRCodeSuccess, the same
     * path as a decoded code.
     */
    private void showTextDialog(String title,final int maxLength) {

        final DialogEditYourself dialog = new DialogEditYourself(this) {
            /**
             * 确定后 处理
             *
             * @param et
             * @return 是否可以关闭
             */
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText et) {
                String wNameString = et.getText().toString();
                if (TextUtils.isEmpty(wNameString)) {
                    return false;
                }
                // The typed number is kept in cardNumber, but the detail screen is later given
                // code, which onScanQRCodeSuccess sets from this same value.
                cardNumber = wNameString;
                onScanQRCodeSuccess(cardNumber);
                return true;
            }

            @Override
            public void editStyleYouself(EditText et) {
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            /**
             * 字符输入大小
             */
            @Override
            public int countSizeYouself() {
                return maxLength;
            }
        };
        dialog.showTextDialog(title);
        dialog.setInputShow();
    }
    /**
     * 设置等待页面
     */
    private void setInvisible(){
        loadingPay.setVisibility(View.GONE);
    }
    /**
     * Starts the loading animation on loadingImageView before making the overlay visible.
     */
    private void setVisible(){
        LoadingUtil.loadingShow(this,loadingImageView);
        loadingPay.setVisibility(View.VISIBLE);
    }
    /**
     * Restarts decoding and the scan frame only; the camera itself stays running here, unlike the
     * what-3 path, which also calls startCamera.
     */
    private void resumeScan(){
        setInvisible();
        mQRCodeView.startSpot();
        mQRCodeView.showScanRect();
    }

    /**
     * Wires the manual-entry text to a 12-digit dialog, reads the "money" extra and loads the
     * token used for lookups.
     */
    private void innitBase() {
        twInput = (TextView)findViewById(R.id.tw_card_input_number);
        twInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showTextDialog("输入卡券号",12);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        Intent intent = getIntent();
        countMoney = intent.getStringExtra("money");

        mySharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        // The default "null" string marks a missing token, so the check below can spot it.
        token = mySharedPreferences.getString("token","null");

        // With no saved token, the user is told the login has expired and the screen is closed.
        if("null".equals(token)){
            Toast.makeText(this,"登陆过期",Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // Scanning restarts on every start, so returning from the background or from another
        // screen begins decoding again.
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
        mQRCodeView.showScanRect();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        mQRCodeView.stopCamera();
        // The light is reset together with the camera, so after a stop the next tap on the button
        // opens it again.
        flashBoolean = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the scan view release its resources before the activity is destroyed.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    /**
     * Called by the scan view after a decode and by the manual dialog. A new CardService is built
     * on each call with the current token and role. The code field keeps the latest value, and
     * obtainDataSuccess later reads it. The device then vibrates for 100 milliseconds.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        result.substring(0,1);
        if(result != null){

            this.code = result;
            CardService service = new CardService(handler1,token,role,this);
            service.searchCard(this.code);
        }
        vibrate();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // From KitKat (API 19) on, the status and navigation bars are made translucent; the flags
        // are added again on every resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    /**
     * Marked as needing the camera permission; starts the camera and decoding but, unlike onStart,
     * does not show the scan frame.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void startCamera() {

        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
    }

    /**
     * 相关闪光灯打开和关闭
     */
    private boolean flashBoolean = true;

    /**
     * Records the key press for tracing, then leaves handling to the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only wraps the default restart with tracing calls; scanning itself restarts in onStart.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
