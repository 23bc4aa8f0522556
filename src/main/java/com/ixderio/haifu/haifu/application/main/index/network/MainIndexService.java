/*
 * Wraps the merchant-info Retrofit call in a lazily created singleton, moving the request onto the
 * io scheduler and unwrapping the CommonBean envelope into a plain MQInfo.
 */
package com.ixderio.haifu.haifu.application.main.index.network;

import com.ixderio.haifu.haifu.model.MQInfo;
import com.ixderio.haifu.haifu.net.ApiServerRealize;
import com.ixderio.haifu.haifu.net.map.ModelHandler;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public class MainIndexService extends ApiServerRealize<MainIndexApiServer> {

    /**
     * volatile makes the double-checked locking in get() see a fully built instance from any
     * thread.
     */
    private static volatile MainIndexService sService;

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two racing threads from each creating one.
     */
    public static MainIndexService get() {
        if (sService == null) {
            synchronized (MainIndexService.class) {
                if (sService == null) {
                    sService = new MainIndexService();
                }
            }
        }
        return sService;
    }

    /**
     * The request runs on Schedulers.io(), and ModelHandler maps each CommonBean response to its
     * MQInfo payload.
     */
    public Flowable<MQInfo> getOnlineClientInfo(String name) {
        return mApiServer.getOnlineClientInfo(name)
                .subscribeOn(Schedulers.io())
                .map(new ModelHandler<>());
    }
}
