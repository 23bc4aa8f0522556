/*
 * Wraps the order-exists request for the scan screen.
 */
package com.ixderio.haifu.haifu.base.component.zbar;

import com.ixderio.haifu.haifu.base.component.zbar.backnetwork.BackScanServer;
import com.ixderio.haifu.haifu.net.NetBuilder;
import com.ixderio.haifu.haifu.net.callback.NetCallback;
import com.ixderio.haifu.haifu.net.model.ResponseBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class BackScanViewModel {


    /**
     * 判断扫码的是否是订单
     */
    static void getOrderIsExist(NetBuilder builder, Consumer<ResponseBean> consumer, String barcodeNo, String urlOderdetail, NetCallback... netCallback) {
        // Builds the request from the scanned code and the role-specific URL and delivers the
        // result on the Android main thread, so the consumer can update views; the extra callbacks
        // go unchanged to builder.request.
        Flowable<ResponseBean> observable = BackScanServer.get().getOrderIsExist(barcodeNo, urlOderdetail);
        builder.request(observable.observeOn(AndroidSchedulers.mainThread()), consumer, netCallback);
    }

}
