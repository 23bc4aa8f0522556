/*
 * Connects a SwipeRefreshLayout to network requests. A pull gesture calls sourceInit() on the
 * given SourceInitialization, and onComplete hides the spinner. The constructor sets the layout's
 * refresh listener, which replaces any listener set before.
 */
package com.ixderio.haifu.haifu.component.refresh;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixderio.haifu.haifu.net.callback.NetCallback;
import com.ixderio.haifu.haifu.net.error.HttpException;
import com.ixderio.haifu.haifu.net.initialization.SourceInitialization;

/**
 * 下拉刷新回调：下拉时重新请求数据，请求结束时收起刷新圈
 */
public class RefreshCallback implements NetCallback {

    private SwipeRefreshLayout mSwipeRefreshLayout;

    public RefreshCallback(SwipeRefreshLayout swipeRefreshLayout, final SourceInitialization sourceInitialization) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sourceInitialization.sourceInit();
            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {
        // Only onComplete hides the spinner; onStart, onRequestSuccess and onRequestFail leave it
        // as it is.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRequestSuccess() {

    }

    @Override
    public void onRequestFail(HttpException e) {

    }
}
