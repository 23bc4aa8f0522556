/*
 * Runs a Flowable request and reports its lifecycle to any number of NetCallback listeners. Each
 * callback gets onStart before subscribing and onRequestSuccess after the consumer handles each
 * item. Failures go through ErrorConsumer. onComplete comes from doFinally, whether the stream
 * ends, fails or is disposed. When a CompositeDisposable was given, the resulting Disposable is
 * added to it, so clearing that container cancels the request.
 */
package com.ixderio.haifu.haifu.net;

import com.ixderio.haifu.haifu.net.callback.NetCallback;
import com.ixderio.haifu.haifu.net.error.ErrorConsumer;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class NetBuilder<T> {

    /** 用于保存网络请求任务，如果使用CompositeDisposable，对应页面关闭的时候，可以直接取消对应的网络请求 */
    private CompositeDisposable mCompositeDisposable;

    public NetBuilder(CompositeDisposable compositeDisposable) {
        this.mCompositeDisposable = compositeDisposable;
    }

    /**
     * 请求任务
     *
     * @param observable 延时执行的对象
     * @param consumer 请求成功回调
     * @param netCallbacks 监听请求回调
     */
    public <T> Disposable request(Flowable<T> observable, final Consumer<T> consumer, final NetCallback... netCallbacks) {

        //请求开始回调
        for (NetCallback netCallback : netCallbacks) {
            // Runs on the caller's thread before subscribe, so it always comes before onComplete,
            // even for a stream that fails at once.
            netCallback.onStart();
        }

        final Disposable disposable =
                observable.doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        //请求结束回调
                        for (NetCallback netCallback : netCallbacks) {
                            netCallback.onComplete();
                        }
                    }
                }).subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        // If the consumer throws, onRequestSuccess is skipped, the upstream is
                        // cancelled and the exception goes to the error consumer.
                        consumer.accept(t);

                        //请求成功回调
                        for (NetCallback netCallback : netCallbacks) {
                            netCallback.onRequestSuccess();
                        }
                    }
                }, new ErrorConsumer(netCallbacks));

        // A null container is allowed; the caller then holds the only handle for cancelling.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(disposable);
        }

        return disposable;
    }
}
