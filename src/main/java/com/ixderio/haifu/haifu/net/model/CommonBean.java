/*
 * Gson maps the server's common reply onto this class, renaming err_code and err_msg through
 * SerializedName, with T the type the data field is parsed as.
 */
package com.ixderio.haifu.haifu.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器返回的通用结构 {"success","err_code","err_msg","data"}
 */
public class CommonBean<T> {

    private boolean success;

    @SerializedName("err_code")
    private String errCode;

    @SerializedName("err_msg")
    private String errMsg;

    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getData() {
        return data;
    }
}
