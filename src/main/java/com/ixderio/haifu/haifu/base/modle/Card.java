/*
 * Plain data holder for a redeemed card's time, title and number, with getters and setters.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 核销的卡券
 */
public class Card {

    /** 核销时间（毫秒） */
    private Long createTime;
    private String title;
    /** 卡券号 */
    private String discountNumber;

    /**
     * createTime is a boxed Long and may be null, so check it before passing it to a long
     * parameter.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiscountNumber() {
        return discountNumber;
    }

    public void setDiscountNumber(String discountNumber) {
        this.discountNumber = discountNumber;
    }
}
