/*
 * Thin bridge that runs ExtendServer's list request through the caller's NetBuilder.
 */
package com.ixderio.haifu.haifu.application.extendapp.list;

import com.ixderio.haifu.haifu.application.extendapp.network.ExtendServer;
import com.ixderio.haifu.haifu.model.extend.ExtendListBean;
import com.ixderio.haifu.haifu.net.NetBuilder;
import com.ixderio.haifu.haifu.net.callback.NetCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * {@link ExtendListActivity} 的ViewModel类
 */
public class ExtendListViewModel {

    void getExtendList(NetBuilder netBuilder, Consumer<List<ExtendListBean>> action, NetCallback... callbacks) {
        // Switches delivery to the main thread so the action can update views; the varargs
        // callbacks are passed on unchanged to NetBuilder.request.
        netBuilder.request(ExtendServer.get().getExtendList().observeOn(AndroidSchedulers.mainThread()), action, callbacks);
    }
}
