/*
 * Gives each subclass activity a CompositeDisposable and a NetBuilder bound to it. onDestroy
 * disposes the container, which cancels the requests tracked there.
 */
package com.ixderio.haifu.haifu.component.activity;

import android.support.v7.app.AppCompatActivity;

import com.ixderio.haifu.haifu.net.NetBuilder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 页面基类：页面的网络请求都放进 mCompositeDisposable，页面关闭时一起取消
 */
public class BaseActivity extends AppCompatActivity {

    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * This field relies on mCompositeDisposable being declared above it, so the container already
     * exists when NetBuilder receives it.
     */
    protected NetBuilder mNetBuilder = new NetBuilder(mCompositeDisposable);

    @Override
    protected void onDestroy() {
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
