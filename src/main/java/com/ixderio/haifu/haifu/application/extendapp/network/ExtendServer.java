/*
 * Singleton wrapper around ExtendApiServer that builds request flowables, subscribes them on the
 * IO scheduler and uses ModelHandler to turn each CommonBean response into its payload.
 */
package com.ixderio.haifu.haifu.application.extendapp.network;

import com.ixderio.haifu.haifu.model.extend.ExtendCodeBean;
import com.ixderio.haifu.haifu.model.extend.ExtendListBean;
import com.ixderio.haifu.haifu.net.ApiServerRealize;
import com.ixderio.haifu.haifu.net.map.ModelHandler;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 扩展应用网络请求数据类
 */
public class ExtendServer extends ApiServerRealize<ExtendApiServer>{

    public static ExtendServer get() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner one stops two threads that both passed the first check from creating two
        // instances; the volatile field makes the new instance visible to other threads.
        if (sExtendServer == null){
            synchronized (ExtendServer.class){
                if (sExtendServer == null){
                    sExtendServer = new ExtendServer();
                }
            }
        }
        return sExtendServer;
    }

    public Flowable<ExtendCodeBean> getApplicationURL(long id){
        HashMap<String, Object> map = new HashMap<>();
        // The id is sent as the form field named id.
        map.put("id", id);
        return mApiServer.getApplicationURL(map).subscribeOn(Schedulers.io()).map(new ModelHandler<ExtendCodeBean>());
    }

    public Flowable<List<ExtendListBean>> getExtendList(){
        return mApiServer.getExtendList().subscribeOn(Schedulers.io()).map(new ModelHandler<List<ExtendListBean>>());
    }

    private static volatile ExtendServer sExtendServer;
}
