/*
 * Maps a ResponseBean that carries no payload to a Null marker when it reports success, and
 * otherwise throws HttpException with its error code and message.
 */
package com.ixderio.haifu.haifu.net.map;

import android.support.annotation.NonNull;

import com.ixderio.haifu.haifu.model.empty.Null;
import com.ixderio.haifu.haifu.net.error.HttpException;
import com.ixderio.haifu.haifu.net.model.ResponseBean;

import io.reactivex.functions.Function;

/**
 * @功能模块说明: 单纯的Response处理
 */
public class ResponseModelHandler implements Function<ResponseBean, Null> {

    @Override
    public Null apply(@NonNull ResponseBean responseBean) throws Exception {
        if (responseBean.isSuccess()) {
            // A fresh marker object is emitted because RxJava 2 does not allow null values to flow
            // downstream.
            return new Null();
        } else {
            throw new HttpException(responseBean.getErrCode(), responseBean.getErrMsg());
        }
    }
}
