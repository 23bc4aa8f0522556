/*
 * Loads a list of employees through QRCodeListServices, shows them in a ListView and returns the
 * one the user taps to the calling screen. onCreate binds the views, then starts the request. The
 * service reports back by posting Messages to handler, which dispatches on msg.what to fill the
 * list or show failure text, and hides the loading overlay after every message. Tapping a row sets
 * result code 1002 with the extras userId and userName and closes the screen.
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
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.Employee;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

/**
 * 选择员工
 */
@NBSInstrumented
public class SelectEmployeeActivity extends BasicActivity {

    public NBSTraceUnit _nbs_trace;
    private ListView listView;
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    private LinearLayout linearLoadFail;
    private TextView twLoadFail;
    /**
     * Passed to setResult when a row is picked, so the caller receives 1002 as resultCode rather
     * than RESULT_OK, with the choice in the data intent.
     */
    private static final int RESULT_REALNAME_CODE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_list);
        // Views must be bound before the request starts, because loadingShow touches ltLoadRefresh
        // and loadingImageView.
        initView();
        getQRCodeEmployee();
       NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.list_storeitem);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadFail = (TextView) findViewById(R.id.tw_loadfail);
        // INVISIBLE hides the failure panel but keeps its layout space; getDataFail makes it
        // visible again.
        linearLoadFail.setVisibility(View.INVISIBLE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView mTitle = (TextView) findViewById(R.id.toolbar_title); //标题
        // Title and back navigation are set up only when the layout provides the toolbar; the back
        // arrow finishes without setting a result, so the caller gets RESULT_CANCELED.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            mTitle.setText("选择员工");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    SelectEmployeeActivity.this.finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void getQRCodeEmployee() {
        loadingShow();
        // Token and user type come from shared preferences; type falls back to -1 when it was
        // never stored.
        String token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", "");
        Integer type = MyInfoUtils.getInstance(SelectEmployeeActivity.this).getMySharedPreferences().getInt("type", -1);
        // Read as an int extra with default -1; a String stored under this key also yields -1,
        // because Bundle returns the default on a type mismatch.
        int storeId = getIntent().getIntExtra("storeId", -1);
        final QRCodeListServices qrCodeListServices;
        // Only type 0 with a real store id uses the store-scoped constructor. For example, type 0
        // and storeId 12 passes 12, while type 1, or type 0 with no extra (-1), uses the
        // three-argument form. The Integer type is unboxed for the comparison.
        if (type == 0&&storeId != -1) {
            qrCodeListServices = new QRCodeListServices(handler, token, type,storeId);
        } else {
            qrCodeListServices= new QRCodeListServices(handler, token, type);
        }
        // The result comes back later as a Message on handler, not as a return value.
        qrCodeListServices.getEmployeeListTow();
    }

    /**
     * 公共获取handle消息的方法
     */
    private Handler handler = new Handler() {
        // The handler is created in a field initializer, so it already exists when onCreate hands
        // it to the service. It binds to the looper of the thread that builds the activity, the
        // main thread, so it can update views directly.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 6 and 7 expect a non-null msg.obj because getDataFail calls toString on it;
            // codes 1000 and 1003 expect a String.
            switch (msg.what) {
                case 3://连接异常
                    getDataFail("网络异常");
                    break;
                case 5://获取员工信息成功
                    getEmployeeMessageSuccess(msg);
                    break;
                case 6://请求失败
                    getDataFail(msg.obj);
                    break;
                case 7:
                    getDataFail(msg.obj);
                    break;
                case 1000:
                    String task_status_error = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(SelectEmployeeActivity.this, task_status_error);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(SelectEmployeeActivity.this);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(SelectEmployeeActivity.this, "操作失败");
                    break;
                case 1003:
                    String msgContent = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(SelectEmployeeActivity.this, msgContent);
                    break;
                case 1111:
                    LogoutUtils.logout(SelectEmployeeActivity.this, handler);
                    break;
            }

            // Runs after every code, including codes not listed, so the spinner is removed
            // whatever the outcome.
            loadingHide();
        }
    };

    //获取员工信息后
    private void getEmployeeMessageSuccess(Message msg) {
        // The raw list goes to the adapter unchecked, and the click handler casts each item to
        // Employee, so the service must post Employee objects.
        ArrayList employeeList = (ArrayList) msg.obj;
        EmployeeAdapterCommen listAdapter = new EmployeeAdapterCommen(SelectEmployeeActivity.this, employeeList);
        listView.setAdapter(listAdapter);
        // Each success message replaces any listener set earlier.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                Employee employee = (Employee) adapterView.getItemAtPosition(position);
                Integer userId = employee.getId();
                String userName = employee.getName();
                Intent intent = new Intent();
                // An Integer argument resolves to the Serializable overload of putExtra, and the
                // value is stored as an Integer.
                intent.putExtra("userId", userId);
                intent.putExtra("userName", userName);
                SelectEmployeeActivity.this.setResult(RESULT_REALNAME_CODE, intent);
                SelectEmployeeActivity.this.finish();
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    //获取数据失败
    private void getDataFail(Object objMessage) {
        // The loading overlay is hidden separately, by handleMessage after this returns.
        linearLoadFail.setVisibility(View.VISIBLE);
        twLoadFail.setText(objMessage.toString());
    }

    /**
     * 加载页显示
     */
    public void loadingShow() {
        // Starts the loading animation on loadingImageView through LoadingUtil, then shows its
        // container.
        LoadingUtil.loadingShow(this, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * 加载隐藏
     */
    public void loadingHide() {
        // GONE removes the overlay from the layout; only the container's visibility changes here.
        ltLoadRefresh.setVisibility(View.GONE);
    }

    /**
     * This override and the lifecycle overrides below report events to the instrumentation agent
     * around the super call, leaving the activity's behaviour unchanged.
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
