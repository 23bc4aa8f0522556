/*
 * Payload for registering or editing a member. Only verifyCode has a setter, so the other fields
 * stay null unless set through reflection.
 */
package com.ixderio.haifu.haifu.base.modle.member;

/**
 * 注册或修改会员时提交的信息
 */
public class MemberCommit {

    private Integer id;
    private String mobile;
    private String name;
    private Integer sex;
    private String birthday;
    /** 注册时的短信验证码 */
    private String verifyCode;

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
