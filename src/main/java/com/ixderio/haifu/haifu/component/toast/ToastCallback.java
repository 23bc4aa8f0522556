/*
 * Turns a failed network request into a short toast of the error's message via SingleToast. The
 * start, success and complete hooks do nothing.
 */
package com.ixderio.haifu.haifu.component.toast;

import com.ixderio.haifu.haifu.net.callback.NetCallback;
import com.ixderio.haifu.haifu.net.error.HttpException;

/**
 * description:网络请求toast回调
 */
public class ToastCallback implements NetCallback {

    //是否只在收到服务器提示时弹出
    private boolean mIsOnlyServer = false;

    public ToastCallback() {
    }

    public ToastCallback(boolean isOnlyServer) {
        this.mIsOnlyServer = isOnlyServer;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRequestSuccess() {

    }

    @Override
    public void onRequestFail(HttpException e) {
        // With mIsOnlyServer true, a failure whose isNetError() is true shows nothing. With it
        // false, every failure's message is shown.
        if(mIsOnlyServer){
            if(!e.isNetError()){
                SingleToast.get().shortShow(e.getErrMsg());
            }
        }else {
            SingleToast.get().shortShow(e.getErrMsg());
        }
    }

    @Override
    public void onComplete() {

    }
}
