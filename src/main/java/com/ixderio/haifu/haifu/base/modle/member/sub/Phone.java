/*
 * Immutable holder for a phone number. It has no getter, so only reflection reads it.
 */
package com.ixderio.haifu.haifu.base.modle.member.sub;

/**
 * 按手机号查询会员时提交的手机号
 */
public class Phone {

    private String phone;

    public Phone(String phone) {
        this.phone = phone;
    }
}
