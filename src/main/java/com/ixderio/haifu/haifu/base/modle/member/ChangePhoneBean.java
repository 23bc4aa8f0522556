/*
 * Immutable payload of member id, new phone and verification code. It has no getters, so only
 * reflection can read the fields.
 */
package com.ixderio.haifu.haifu.base.modle.member;

/**
 * 修改会员手机号时提交的信息（会员Id，新手机号，验证码）
 */
public class ChangePhoneBean {

    private Integer memberId;
    private String phone;
    private String code;

    public ChangePhoneBean(Integer memberId, String phone, String code) {
        this.memberId = memberId;
        this.phone = phone;
        this.code = code;
    }
}
