package com.ixderio.haifu.haifu.net.callback;

import com.ixderio.haifu.haifu.net.error.HttpException;

/** 错误信息回调 */
public interface ErrorNetCallback {

    /**
     * 网络请求错误
     *
     * @param e 错误异常
     */
    void onRequestFail(HttpException e);
}
