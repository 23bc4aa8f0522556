/*
 * Describes a failed request by code and message; NET_ERROR marks a local network failure, which
 * isNetError tests by string equality, so a null code gives false.
 */
package com.ixderio.haifu.haifu.net.error;

/**
 * 网络请求错误：服务器返回的错误码和错误信息，或者网络错误
 */
public class HttpException extends Exception {

    /** 网络错误（连接失败、超时、数据解析失败）的错误码 */
    public static final String NET_ERROR = "-1";

    private String mErrCode;
    private String mErrMsg;

    public HttpException(String errCode, String errMsg) {
        // Passing errMsg to super makes getMessage return the same text.
        super(errMsg);
        this.mErrCode = errCode;
        this.mErrMsg = errMsg;
    }

    public String getErrCode() {
        return mErrCode;
    }

    public String getErrMsg() {
        return mErrMsg;
    }

    public boolean isNetError() {
        return NET_ERROR.equals(mErrCode);
    }
}
