/*
 * Generic server envelope that Gson fills through reflection. T comes from the Type given to Gson,
 * such as a ParameterizedTypeImpl, and a missing success field reads as false.
 */
package com.ixderio.haifu.haifu.base.component.okhttp.global;

/**
 * 服务器返回的通用结构 {"success","err_code","err_msg","data"}
 */
public class Response<T> {

    private boolean success;
    private String err_code;
    private String err_msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getErr_code() {
        return err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public T getData() {
        return data;
    }
}
