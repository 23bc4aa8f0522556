/*
 * Passes the outcome of an OkHttp request to QRCodeDetailActivity's handler: code 1002 on failure,
 * the raw body under GET_PRINT_INFO on success.
 */
package com.ixderio.haifu.haifu.application.qrcode.detailqrcode;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DetailResponseCallback implements Callback {

    final QRCodeDetailActivity activity;

    DetailResponseCallback(QRCodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.handler.obtainMessage(1002).sendToTarget();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body on OkHttp's callback thread, so only the text crosses over
        // to the handler.
        String json = response.body().string();
        activity.handler.obtainMessage(QRCodeDetailActivity.GET_PRINT_INFO, json).sendToTarget();

    }
}
