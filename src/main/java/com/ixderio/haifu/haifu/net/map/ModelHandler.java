/*
 * Maps a CommonBean to its payload inside an RxJava chain, returning the data cast to T, or
 * throwing HttpException when the call failed or carried no data.
 */
package com.ixderio.haifu.haifu.net.map;

import com.ixderio.haifu.haifu.net.error.HttpException;
import com.ixderio.haifu.haifu.net.model.CommonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ModelHandler<T> implements Function<CommonBean, T> {
    @Override
    public T apply(@NonNull CommonBean commonBean) throws Exception {
        if (commonBean.isSuccess() && commonBean.getData() != null) {
            // Unchecked cast: a wrong T is not caught here and only fails where the caller uses
            // the value.
            return (T) commonBean.getData();
        } else {
            // A success flag with null data also lands here, so both error fields must be non-null
            // or replaceAll throws.
            String errCode = commonBean.getErrCode().replaceAll("\\?", "");
            String errMsg = commonBean.getErrMsg().replaceAll("\\?", "");
            throw new HttpException(errCode, errMsg);
        }
    }
}
