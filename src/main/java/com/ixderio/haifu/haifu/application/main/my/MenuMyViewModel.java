/*
 * Requests the extend-application data for page 1, with 4 per page and a total of 4. Results are
 * delivered on the Android main thread, and the stream, consumer and callbacks are handed to
 * NetBuilder.request.
 */
package com.ixderio.haifu.haifu.application.main.my;

import com.ixderio.haifu.haifu.application.main.my.network.MenuMyServer;
import com.ixderio.haifu.haifu.base.modle.extend.ExtendApplicationBean;
import com.ixderio.haifu.haifu.net.NetBuilder;
import com.ixderio.haifu.haifu.net.callback.NetCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class MenuMyViewModel {


    void getExtend(NetBuilder builder, Consumer<ExtendApplicationBean.DataBean> consumer, NetCallback... netCallbacks) {
        // Because observeOn comes after MenuMyServer's subscribeOn(io), the network work stays on
        // the IO scheduler while the consumer runs on the main thread.
        Flowable<ExtendApplicationBean.DataBean> flowable= MenuMyServer.get().getExtend("1","4","4").observeOn(AndroidSchedulers.mainThread());
        builder.request(flowable,consumer,netCallbacks);
    }
}
