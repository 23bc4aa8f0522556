/*
 * Acts as an RxJava error consumer that turns any failure into one HttpException and reports that
 * same instance to every callback passed in.
 */
package com.ixderio.haifu.haifu.net.error;

import com.ixderio.haifu.haifu.net.callback.NetCallback;

import io.reactivex.functions.Consumer;

/**
 * 请求失败时把异常转换为 HttpException 并回调给所有 NetCallback
 */
public class ErrorConsumer implements Consumer<Throwable> {

    private NetCallback[] mNetCallbacks;

    public ErrorConsumer(NetCallback[] netCallbacks) {
        this.mNetCallbacks = netCallbacks;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        HttpException exception;
        // An HttpException keeps its server code and message; any other throwable is printed and
        // replaced by a NET_ERROR one.
        if (throwable instanceof HttpException) {
            exception = (HttpException) throwable;
        } else {
            throwable.printStackTrace();
            exception = new HttpException(HttpException.NET_ERROR, "网络异常");
        }

        for (NetCallback netCallback : mNetCallbacks) {
            netCallback.onRequestFail(exception);
        }
    }
}
