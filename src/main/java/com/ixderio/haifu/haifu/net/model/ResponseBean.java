/*
 * Gson target for replies without a payload: success plus err_code and err_msg, which
 * SerializedName maps onto the camel-case fields.
 */
package com.ixderio.haifu.haifu.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * 只关心成功与否的返回结构 {"success","err_code","err_msg"}
 */
public class ResponseBean {

    private boolean success;

    @SerializedName("err_code")
    private String errCode;

    @SerializedName("err_msg")
    private String errMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
