/*
 * Lazily created singleton that calls MenuMyApiServer through the base class's mApiServer. It
 * builds the JSON request body and unwraps each CommonBean response into its DataBean.
 */
package com.ixderio.haifu.haifu.application.main.my.network;

import com.ixderio.haifu.haifu.base.modle.extend.ExtendApplicationBean;
import com.ixderio.haifu.haifu.net.ApiServerRealize;
import com.ixderio.haifu.haifu.net.map.ModelHandler;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public class MenuMyServer extends ApiServerRealize<MenuMyApiServer> {

    /**
     * volatile lets the double-checked lock in get publish a fully built instance to other
     * threads.
     */
    private static volatile MenuMyServer sMenuMyServer;

    public static MenuMyServer get() {
        if (sMenuMyServer == null) {
            synchronized (MenuMyServer.class) {
                if (sMenuMyServer == null) {
                    sMenuMyServer = new MenuMyServer();
                }
            }
        }
        return sMenuMyServer;
    }

    /** 获取扩展应用数据 */
    public Flowable<ExtendApplicationBean.DataBean> getExtend(String pageNO, String everyPageCount, String totalCount) {
        // The values are inserted without quotes, so they must be numeric text. For example,
        // "1","4","4" gives {"page": {"pageNO": 1,"everyPageCount": 4,"totalCount": 4}}.
        return mApiServer.getExtend("{\"page\": {\"pageNO\": " + pageNO + ",\"everyPageCount\": " + everyPageCount + ",\"totalCount\": " + totalCount + "}}")
                .subscribeOn(Schedulers.io()).map(new ModelHandler<ExtendApplicationBean.DataBean>());
    }



}
