/*
 * Ties a ProgressDialog to a request's lifecycle: it is shown in onStart and dismissed in
 * onComplete if still showing. The success and failure hooks are empty.
 */
package com.ixderio.haifu.haifu.component.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.ixderio.haifu.haifu.net.callback.NetCallback;
import com.ixderio.haifu.haifu.net.error.HttpException;

/**
 * 网络请求进度框回调：请求开始时显示，请求结束时关闭
 */
public class ProgressDialogCallback implements NetCallback {

    private ProgressDialog mProgressDialog;

    public ProgressDialogCallback(Context context) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("请稍等");
        // Because the dialog is not cancelable, the back key cannot close it; only onComplete
        // does.
        mProgressDialog.setCancelable(false);
    }

    @Override
    public void onStart() {
        mProgressDialog.show();
    }

    @Override
    public void onComplete() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onRequestSuccess() {

    }

    @Override
    public void onRequestFail(HttpException e) {

    }
}
