/*
 * Adds start, success and completion hooks to error reporting. NetBuilder calls onStart first,
 * onRequestSuccess per item and onComplete last.
 */
package com.ixderio.haifu.haifu.net.callback;

public interface NetCallback extends ErrorNetCallback {

    /** 请求开始 */
    void onStart();

    /** 请求结束 */
    void onComplete();

    /** 请求成功 */
    void onRequestSuccess();
}
