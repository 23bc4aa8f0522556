/*
 * Asks the index network service for online client information for one equipment identifier, moves
 * delivery to the Android main thread, and hands the stream to the given NetBuilder, which passes
 * results to consumer and the optional callbacks.
 */
package com.ixderio.haifu.haifu.application.main.index;

import com.ixderio.haifu.haifu.application.main.index.network.MainIndexService;
import com.ixderio.haifu.haifu.model.MQInfo;
import com.ixderio.haifu.haifu.net.NetBuilder;
import com.ixderio.haifu.haifu.net.callback.NetCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class MainIndexViewModel {

    public void getOnlineClientInfo(NetBuilder builder, String equipment, Consumer<MQInfo> consumer, NetCallback... callback) {
        builder.request(MainIndexService.get().getOnlineClientInfo(equipment)
                .observeOn(AndroidSchedulers.mainThread()), consumer, callback);
    }

}
