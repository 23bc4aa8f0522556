/*
 * Lazily created singleton over the inherited mApiServer for the two version endpoints. Both calls
 * run their request on the IO scheduler, and the update call is also mapped from its CommonBean
 * wrapper to a plain UpdateBean through ModelHandler.
 */
package com.ixderio.haifu.haifu.application.menumy.about.network;

import com.ixderio.haifu.haifu.base.component.http.bean.UpdateBean;
import com.ixderio.haifu.haifu.model.VersionData;
import com.ixderio.haifu.haifu.net.ApiServerRealize;
import com.ixderio.haifu.haifu.net.map.ModelHandler;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public class AboutService extends ApiServerRealize<AboutApiServer> {
    private static volatile AboutService sService;

    /**
     * Double-checked locking on the volatile field, so concurrent first callers all get the same
     * single instance.
     */
    public static AboutService get() {
        if (sService == null) {
            synchronized (AboutService.class) {
                if (sService == null) {
                    sService = new AboutService();
                }
            }
        }
        return sService;
    }

    public Flowable<UpdateBean> update() {

        // subscribeOn only moves the request to the IO scheduler. Callers choose the thread they
        // observe on.
        return mApiServer.update().subscribeOn(Schedulers.io()).map(new ModelHandler<>());
    }

    public Flowable<VersionData> getVersion() {

        // There is no ModelHandler step here, so the VersionData arrives unwrapped.
        return mApiServer.getVersion().subscribeOn(Schedulers.io());
    }
}
