/*
 * Sends the auth request from PersonInfoServer through the caller's NetBuilder, delivering results
 * on the Android main thread to the given consumer and callbacks.
 */
package com.ixderio.haifu.haifu.application.menumy.personinfo;

import com.ixderio.haifu.haifu.application.menumy.personinfo.network.PersonInfoServer;
import com.ixderio.haifu.haifu.net.NetBuilder;
import com.ixderio.haifu.haifu.net.callback.NetCallback;
import com.ixderio.haifu.haifu.net.model.CommonBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 个人信息的数据处理。
 */
public class PersonInfoViewModel {
    /**
     * 发起认证请求
     *
     * @param builder   netBuilder
     * @param mConsumer 回调
     * @param callbacks 回调
     */
    void auth(NetBuilder builder, Consumer<CommonBean> mConsumer, NetCallback... callbacks) {
        // observeOn moves delivery to the main thread, so mConsumer may update views directly.
        builder.request(PersonInfoServer.get().auth()
                .observeOn(AndroidSchedulers.mainThread()), mConsumer, callbacks);
    }


}
