/*
 * Result of a status change: a numeric code and a message, read through getters only.
 */
package com.ixderio.haifu.haifu.model;

/**
 * 修改语音播报状态的结果，code 为 0 表示成功
 */
public class VoiceChangeStatusBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
