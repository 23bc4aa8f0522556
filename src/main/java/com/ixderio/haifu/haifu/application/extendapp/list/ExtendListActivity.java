/*
 * Screen that loads the extension app list and shows it in a RecyclerView once the request
 * succeeds. onCreate binds the views and then calls sourceInit. sourceInit hands the request to
 * ExtendListViewModel together with a StatusView and a RefreshCallback on the swipe layout. The
 * success consumer installs the layout manager and a new ExtendAppAdapter. The remaining overrides
 * only wrap the lifecycle and key handlers with calls to the tracing agent.
 */
package com.ixderio.haifu.haifu.application.extendapp.list;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.component.activity.BaseActivity;
import com.ixderio.haifu.haifu.component.refresh.RefreshCallback;
import com.ixderio.haifu.haifu.component.status.StatusView;
import com.ixderio.haifu.haifu.model.extend.ExtendListBean;
import com.ixderio.haifu.haifu.net.initialization.SourceInitialization;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.functions.Consumer;

import java.util.List;

@NBSInstrumented
public class ExtendListActivity extends BaseActivity implements SourceInitialization {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The view model holds no state and only forwards the request, so one instance per screen is
     * enough.
     */
    private ExtendListViewModel mViewModel = new ExtendListViewModel();
    StatusView mStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured, and
        // activityCreateEndIns closes it after the request has been started.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extendlist);
        // Views must be bound before StatusView and sourceInit run, because the request callbacks
        // use mRecyclerView and mSwipeRefreshLayout.
        ButterKnife.bind(this);
        // This activity serves both as the context and as the SourceInitialization given to the
        // StatusView.
        mStatusView = new StatusView(this, this);
        sourceInit();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void sourceInit() {
        // mNetBuilder comes from BaseActivity; the consumer runs on the main thread because the
        // view model observes there, so it can touch the views directly.
        mViewModel.getExtendList(mNetBuilder, new Consumer<List<ExtendListBean>>() {
            @Override
            public void accept(List<ExtendListBean> beenList) throws Exception {
                // Each successful load sets a new layout manager and replaces the adapter, so a
                // reload shows the fresh list instead of adding to the old one.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(ExtendListActivity.this));
                mRecyclerView.setAdapter(new ExtendAppAdapter(ExtendListActivity.this, beenList));
            }
        }, mStatusView, new RefreshCallback(mSwipeRefreshLayout, this));
    }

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
