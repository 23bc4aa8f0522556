/*
 * Wraps a result code and a nested DataBean holding two status strings. Callers reach the statuses
 * through getData, which returns null when no data was filled in.
 */
package com.ixderio.haifu.haifu.model;

/**
 * 语音播报状态，code 为 0 表示成功
 */
public class VoiceStatusBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 本人收款播报 "on"/"off" */
        private String selfStatus;
        /** 下级收款播报 "on"/"off" */
        private String childStatus;

        public String getSelfStatus() {
            return selfStatus;
        }

        public String getChildStatus() {
            return childStatus;
        }
    }
}
