/*
 * Serializable member profile: id, mobile, name, sex, birthday, registration time, balance,
 * points, card number and previous mobile. Mobile, name, sex and birthday have setters for
 * editing, and the other fields are read-only. Birthday and registration time are strings, so any
 * conversion to dates happens outside this class.
 */
package com.ixderio.haifu.haifu.base.modle.member;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 会员信息
 */
public class Member implements Serializable {

    /**
     * Boxed Integer, so id and the other boxed fields can be null when unassigned.
     */
    private Integer id;
    private String mobile;
    private String name;
    /** 0 男，1 女 */
    private Integer sex;
    /** 生日（毫秒） */
    private String birthday;
    /** 注册时间（毫秒） */
    private String registerTime;
    /** 储值余额 */
    private BigDecimal availableBalance;
    /** 可用积分 */
    private Integer availableScore;
    private String memberCardNum;
    /** 修改手机号前的手机号 */
    private String oldMobile;

    public Integer getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    /**
     * BigDecimal keeps the stored-value balance exact. It is null unless assigned, so check it
     * before doing arithmetic.
     */
    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public Integer getAvailableScore() {
        return availableScore;
    }

    /**
     * The card number is text, so leading zeros survive.
     */
    public String getMemberCardNum() {
        return memberCardNum;
    }

    public String getOldMobile() {
        return oldMobile;
    }
}
