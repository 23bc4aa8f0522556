/*
 * Fetches the QR codes of one store, shows their names in a ListView and returns the one the user
 * taps to the caller. The store id arrives as a String extra. Without it no request is made and
 * the list stays empty. Results come back as Messages to handler, which fills the list or shows
 * failure text, then hides the loading overlay. Picking a row sets result code 1002 with qrcodeId
 * and qrcodeName and closes the screen.
 */
package com.ixderio.haifu.haifu.application.qrcode.qrcodelist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.QRCode;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

/**
 * 选择门店二维码
 */
@NBSInstrumented
public class SelectQRCodeListActivity extends BasicActivity {

    public NBSTraceUnit _nbs_trace;
    private ListView listView;
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    private LinearLayout linearLoadFail;
    private TextView twLoadFail;
    /**
     * Passed to setResult on selection, so the caller sees 1002 as resultCode, not RESULT_OK.
     */
    private static final int RESULT_REALNAME_CODE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_qrcode_list);
        initView();
        // Views are bound first because loadingShow uses them.
        getQRCodeEmployee();
       NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.list_storeitem);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadFail = (TextView) findViewById(R.id.tw_loadfail);
        // INVISIBLE hides the failure panel while keeping its layout space, until getDataFail
        // shows it.
        linearLoadFail.setVisibility(View.INVISIBLE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView mTitle = (TextView) findViewById(R.id.toolbar_title); //标题
        // Back navigation finishes without a result, so the caller gets RESULT_CANCELED.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            mTitle.setText("选择门店二维码");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    SelectQRCodeListActivity.this.finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void getQRCodeEmployee() {
        loadingShow();
        String token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "");
        // Type defaults to -1 when it is absent from preferences.
        Integer type = MyInfoUtils.getInstance(SelectQRCodeListActivity.this).getMySharedPreferences().getInt("type", -1);
        Intent intent = getIntent();
        // Unlike the employee screen, storeId is read as a String; it is null when the caller
        // passed none or passed an int.
        String storeId = intent.getStringExtra("storeId");
        // Always uses the three-argument constructor; the store id goes to the request method
        // instead.
        QRCodeListServices qrCodeListServices = new QRCodeListServices(handler, token, type);
        // With no store id the overlay is hidden here, because no message will arrive to hide it.
        // No failure text is shown.
        if (storeId != null) {
            qrCodeListServices.getSelectQRCodeList(storeId);
        } else {
            loadingHide();
        }
    }

    /**
     * 公共获取handle消息的方法
     */
    private Handler handler = new Handler() {
        // The handler is built in a field initializer on the main thread, so it exists before
        // onCreate passes it to the service, and it may update views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only codes 3, 5, 6 and 7 are handled; any other code just falls through to hiding
            // the spinner. Codes 6 and 7 need a non-null msg.obj, which getDataFail turns into
            // text.
            switch (msg.what) {
                case 3://连接异常
                    getDataFail("网络异常");
                    break;
                case 5://获取二维码列表成功
                    getEmployeeMessageSuccess(msg);
                    break;
                case 6://请求失败
                    getDataFail(msg.obj);
                    break;
                case 7:
                    getDataFail(msg.obj);
                    break;
            }

            // Runs after every message, whatever its code.
            loadingHide();
        }
    };

    //获取二维码列表后
    private void getEmployeeMessageSuccess(Message msg) {
        // Both the adapter and the click handler cast items to QRCode, so the posted list must
        // contain QRCode objects.
        ArrayList employeeList = (ArrayList) msg.obj;
        SelectQRCodeAdapter listAdapter = new SelectQRCodeAdapter(SelectQRCodeListActivity.this, employeeList);
        listView.setAdapter(listAdapter);
        // A later success message replaces this listener.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                QRCode qrCode = (QRCode) adapterView.getItemAtPosition(position);
                Integer qrId = qrCode.getId();
                String qrName = qrCode.getQrcodeName();
                Intent intent = new Intent();
                // The Integer id resolves to the Serializable overload of putExtra and is stored
                // as an Integer.
                intent.putExtra("qrcodeId", qrId);
                intent.putExtra("qrcodeName", qrName);
                SelectQRCodeListActivity.this.setResult(RESULT_REALNAME_CODE, intent);
                SelectQRCodeListActivity.this.finish();
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    //获取数据失败
    private void getDataFail(Object objMessage) {
        // Shows the panel with the message text; the overlay is hidden afterwards by
        // handleMessage.
        linearLoadFail.setVisibility(View.VISIBLE);
        twLoadFail.setText(objMessage.toString());
    }

    /**
     * 加载页显示
     */
    public void loadingShow() {
        // LoadingUtil starts the animation on loadingImageView before its container is made
        // visible.
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * 加载隐藏
     */
    public void loadingHide() {
        // Only the container is set to GONE, removing it from the layout.
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * This override and the lifecycle overrides below only add instrumentation calls around the
     * super call.
     */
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
