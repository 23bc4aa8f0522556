/*
 * Pairs a name with its content; both are fixed at construction and neither has a getter.
 */
package com.ixderio.haifu.haifu.model;

/**
 * 在线客服附带的信息（名称，内容）
 */
public class KeyData {

    private String key;
    private String value;

    public KeyData(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
