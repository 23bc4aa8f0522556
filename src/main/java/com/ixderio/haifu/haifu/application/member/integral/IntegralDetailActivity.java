/*
 * Shows one points record, fetched by the id from the launching intent. onCreate binds the layout,
 * sets up swipe-to-refresh, and calls getData. getData runs the service call on a new thread,
 * which stores the result in the shared response field and posts GET_DATA to handler. On the main
 * thread, handler stops every loading indicator and passes response to showMessage, which binds it
 * to the layout. With no network the request is never started, and setFail shows the message
 * instead.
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
import com.ixderio.haifu.haifu.base.modle.member.shop.Integral;
import com.ixderio.haifu.haifu.base.modle.member.shop.ScoreInfoBean;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.databinding.ActivityIntegralDetailBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class IntegralDetailActivity extends BasicActivity {
    /**
     * Value of msg.what that tells handler the detail request has finished and response is ready
     * to read.
     */
    private static final int GET_DATA = 102;
    public NBSTraceUnit _nbs_trace;
    private Integral integral;
    private Context context;
    private ImageView loadingImageView;
    private LinearLayout ltLoadRefresh;
    /**
     * Written by the worker thread and read in handler only after GET_DATA arrives; a second
     * refresh started before the first reply replaces whatever is stored here.
     */
    private Response response;
    private ActivityIntegralDetailBinding bind;
    private MemberService service;
    /**
     * Record id sent to the service unchanged; it stays -1 when the intent carries no "id" extra.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_integral_detail);
        id = getIntent().getIntExtra("id", -1);
        context = this;
        service = new MemberService(context);

        // The same colour is passed four times so every segment of the refresh spinner uses the
        // theme colour.
        bind.stRefreshLayout.setColorSchemeResources(R.color.themeColor,R.color.themeColor,R.color.themeColor,R.color.themeColor);
        bind.stRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        bind.stRefreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        bind.stRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // false hides the full-screen loading overlay, because the swipe spinner already
                // shows progress for a pull.
                getData(false);
            }
        });

        // initView must run before getData(true), since loadingShow uses loadingImageView and
        // ltLoadRefresh, which initView looks up; called earlier, both would still be null.
        initView();
        initEvent();
        getData(true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * boo picks the indicator: true shows the overlay for the first load, false hides it for a
     * pull refresh.
     */
    private void getData(boolean boo) {
        if (boo){
            loadingShow();
        } else {
            loadingHide();
        }

        if (InternetUtils.isNetworkConnected(context)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Blocks only this worker; the result reaches the UI through the response
                    // field and the GET_DATA message.
                    response = service.searchScoreDetail(id, ScoreInfoBean.class);
                    handler.sendEmptyMessage(GET_DATA);
                }
            }).start();
        } else {
            setFail("网络未连接");
        }
    }

    /**
     * Built with the no-argument constructor on the thread that creates the activity, so
     * handleMessage runs on the main thread and can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The layout that setFail shows is hidden again on every reply, success or failure, so
            // an old "no network" message disappears once a request completes.
            bind.stRefreshLayout.setVisibility(View.GONE);
            hideAllLoad();
            switch (msg.what) {
                case GET_DATA:
                    showMessage(response);
                    break;
            }
        }
    };

    /**
     * A null response changes nothing on screen. A failed response shows the server's err_msg. A
     * success binds the score info, skipping any part that is null.
     */
    private void showMessage(Response response) {
        if (response != null) {
            if (response.isSuccess()) {
                ScoreInfoBean data = (ScoreInfoBean) response.getData();
                if (data != null) {
                    integral = data.getScoreInfo();
                    if(integral != null){
                        bind.setIntegral(integral);
                        if(integral.getCreateTime() != null){
                            // createTime must hold a decimal number of the kind
                            // StringUtils.getTimeForString formats; Long.valueOf throws
                            // NumberFormatException for any other text.
                            bind.setTime(StringUtils.getTimeForString(Long.valueOf(integral.getCreateTime())));
                        }
                    }
                }

            } else {
                ConstraintUtils.showMessageCenter(context, response.getErr_msg());
            }
        }
    }

    private void initView() {
        // The toolbar title comes from a string resource, and tapping the navigation icon closes
        // the activity.
        bind.setToolbar(new ToolBar(getResources().getString(R.string.积分详情)));
        Toolbar toolbar = bind.toolBar.toolBar;
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
    }

    private void initEvent() {
    }

    /**
     * Starts the loading animation on loadingImageView and shows the overlay container.
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(context, loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the container; it does not stop the animation that loadingShow started.
     */
    public void loadingHide() {
        ltLoadRefresh.setVisibility(View.GONE);
    }
    /**
     * Used only when there is no network: it shows the message in the failure text, makes that
     * layout visible, and clears both loading indicators.
     */
    private void setFail (String msg){
        bind.stRefreshLayout.setVisibility(View.VISIBLE);
        bind.tvLoadfail.setText(msg);
        hideAllLoad();
    }
    /**
     * Stops the swipe spinner and hides the overlay, so no indicator is left running whichever one
     * started the request.
     */
    private void hideAllLoad(){
        bind.stRefreshLayout.setRefreshing(false);
        loadingHide();
    }

    /**
     * This override and the lifecycle overrides below only report the event to the tracing agent
     * and then call the superclass.
     */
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
