/*
 * Request body for a gift exchange that pairs a member id with a gift-plan id. The constructor
 * sets both, the setters can change either later, and both are boxed, so null is accepted.
 */
package com.ixderio.haifu.haifu.base.modle.member.sub;

/**
 *礼品兑换提交信息
 */

public class Conversion {
    private Integer memberId;//会员ID
    private Integer scoreGiftId ;//礼品方案ID

    public Conversion(Integer memberId, Integer scoreGiftId) {
        this.memberId = memberId;
        this.scoreGiftId = scoreGiftId;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public Integer getScoreGiftId() {
        return scoreGiftId;
    }

    public void setScoreGiftId(Integer scoreGiftId) {
        this.scoreGiftId = scoreGiftId;
    }
}
