/*
 * Loads one stored-value detail record, selected by the id passed in the intent, and binds it to
 * the screen. getData checks connectivity and then calls MemberService.searchStoredDetail on a new
 * thread. The thread stores the result in the shared field response and posts GET_DATA to the
 * handler, which hides every loading view and calls showMessage on the main thread. The
 * swipe-refresh layout acts as the failure panel: setFail shows it with a message, pulling it
 * reloads through getData(false), and each handler message hides it again.
 */
package com.ixderio.haifu.haifu.application.member.integral;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredDatail;
import com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary.StoredDatailBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityValueDetailBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 积分详情
 */
@NBSInstrumented
public class StoredValueDetailActivity extends BasicActivity {
    public NBSTraceUnit _nbs_trace;
    private ActivityValueDetailBinding bind;
    private StoredDatailBean bean;
    /**
     * Set from the "id" extra, which is -1 when that extra is missing, and passed unchanged to the
     * service.
     */
    private int id;
    private Context context;
    private static final int GET_DATA= 102;
    private MemberService service;
    /**
     * Written by the worker thread just before it sends GET_DATA and read in handleMessage; each
     * getData call overwrites it.
     */
    private Response response;
    /**
     * 加载动画
     */
    private ImageView loadingImageView;
    /**
     * 加载中布局
     */
    private LinearLayout ltLoadRefresh;
    /**
     * Built without a Looper argument, so it binds to the thread that constructs the activity and
     * handleMessage runs there.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message first hides the failure panel and both spinners, so a successful
            // reload after a failure removes the retry view.
            bind.stRefreshLayout.setVisibility(View.GONE);
            hideAllLoad();
            // Only GET_DATA leads to showMessage; any other what value just hides the loading UI.
            switch (msg.what){
                case GET_DATA:
                    showMessage(response);
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_value_detail);
        id=getIntent().getIntExtra("id",-1);
        context=this;
        service=new MemberService(context);
        // 设置刷新组件的颜色
        bind.stRefreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        // 设置进度圈的大小
        bind.stRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // 设置进度圈的背景色
        bind.stRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        // A pull calls getData(false), so only the swipe spinner shows and not the full loading
        // layout.
        bind.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(false);
            }
        });
        // initView must run before getData(true), because loadingShow uses the views that initView
        // looks up.
        initView();
        initEvent();
        getData(true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * When true, the full loading layout shows; when false, it is hidden and the swipe spinner is
     * the only indicator.
     */
    private void getData(boolean isLoading) {
        if (isLoading)
        loadingShow();
        else
            loadingHide();
        // When offline, no thread starts and the handler is never reached, so setFail shows the
        // retry panel directly.
        if (!InternetUtils.isNetworkConnected(context)){
            setFail("网络未连接");
            return;
        }
        // The service call runs off the main thread, and its result returns only through the
        // response field and the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 查询会员储值明细
                response=service.searchStoredDetail(id, StoredDatail.class);
                handler.sendEmptyMessage(GET_DATA);
            }
        }).start();
    }
    private void showMessage(Response response) {
        // A null response leaves the screen as it was, with only the loading views hidden.
        if (response!=null){
            if (response.isSuccess()){
                // The cast relies on StoredDatail.class having been passed to searchStoredDetail.
                StoredDatail data= (StoredDatail) response.getData();
                bean = data.getMemberStoredInfo();
                // A null record leaves any earlier bound detail and time unchanged.
                if (bean!=null){
                    bind.setDetail(bean);
                    // The time is formatted only when present; a null date leaves the previous
                    // time binding in place.
                    if (bean.getDateTime()!=null)
                        bind.setTime(StringUtils.getTimeForString(bean.getDateTime()));
                }
            }else {
                // On failure the server's err_msg is shown as a centered message, and the failure
                // panel stays hidden.
                ConstraintUtils.showMessageCenter(context,response.getErr_msg());
            }
        }
    }

    private void initView() {
        bind.setToolbar(new ToolBar(getResources().getString(R.string.积分详情)));
        Toolbar toolBar = bind.toolBar.toolBar;
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    StoredValueDetailActivity.this.finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // These loading views are found with findViewById, not through the binding, and
        // loadingShow needs them to be set.
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
    }
    /**
     * 加载动画
     */
    public void loadingShow() {

        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);

    }

    /**
     * 隐藏加载动画
     */
    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }
    /**
     * 显示刷新界面
     *
     * @param conent 失败提示
     */
    private void setFail(String conent) {
        // The failure panel becomes visible with the message, and hideAllLoad then stops both
        // spinners.
        bind.stRefreshLayout.setVisibility(View.VISIBLE);
        bind.tvLoadfail.setText(conent);
        hideAllLoad();
    }
    /**
     * 隐藏所有Load
     */
    private void hideAllLoad() {
        // This stops the swipe spinner left running by a pull, and loadingHide then removes the
        // full loading layout.
        bind.stRefreshLayout.setRefreshing(false);
        loadingHide();
    }
    private void initEvent() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
