/*
 * Gives empty bodies for all four NetCallback methods, so a subclass overrides only the hooks it
 * needs and the rest do nothing.
 */
package com.ixderio.haifu.haifu.net.callback;

import com.ixderio.haifu.haifu.net.error.HttpException;

/** 没有对网络请求的任何状态改变进行回调(需要关注的可以重写方法或者使用 NetCallback) */
public class SimpleNetCallback implements NetCallback{

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onRequestSuccess() {

    }

    @Override
    public void onRequestFail(HttpException e) {

    }
}
