/*
 * Lazily created singleton that wraps the order-existence request. It puts the order number into a
 * form map and sends it to the caller's URL through mApiServer. The request is subscribed on the
 * IO scheduler, and the caller chooses where results are observed.
 */
package com.ixderio.haifu.haifu.base.component.zbar.backnetwork;

import com.ixderio.haifu.haifu.net.ApiServerRealize;
import com.ixderio.haifu.haifu.net.model.ResponseBean;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 *
 * 在站点对网络请求接口
 */

public class BackScanServer extends ApiServerRealize<BackScanApiServer> {


    /**
     * The field is volatile, so a thread that sees a non-null reference also sees the fully built
     * object under double-checked locking.
     */
    private static volatile BackScanServer sBackScanServer;
    public static BackScanServer get(){
        if (sBackScanServer == null){
            synchronized (BackScanServer.class){
                if (sBackScanServer == null){
                    sBackScanServer = new BackScanServer();
                }
            }
        }
        return sBackScanServer;
    }

    public Flowable<ResponseBean> getOrderIsExist(String orderNumber,String url){
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderNumber",orderNumber);
        // Retrofit's Flowable sends nothing until it is subscribed, so each subscription makes a
        // separate request.
        return mApiServer.getOrderIsExist(params,url).subscribeOn(Schedulers.io());
    }
}
