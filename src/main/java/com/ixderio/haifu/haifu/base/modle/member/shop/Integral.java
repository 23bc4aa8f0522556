/*
 * Read-only points record: time, card number, mobile, remaining and changed points, a type code
 * with its text, the store and the rule name. Every field is boxed or a String, so any may be null
 * when unassigned. createTime is text, not a number, so callers must parse it before using it as a
 * time.
 */
package com.ixderio.haifu.haifu.base.modle.member.shop;

/**
 * 一条积分记录
 */
public class Integral {

    /** 毫秒 */
    private String createTime;
    private String memberCardNum;
    private String mobile;
    private Integer availableScore;
    private Integer score;
    /** 2 为支出，其他为获得 */
    private Integer type;
    /**
     * typeText comes alongside type, so a display can show it without mapping the code itself.
     */
    private String typeText;
    private String storeName;
    private String ruleName;

    public String getCreateTime() {
        return createTime;
    }

    public String getMemberCardNum() {
        return memberCardNum;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getAvailableScore() {
        return availableScore;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeText() {
        return typeText;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getRuleName() {
        return ruleName;
    }
}
