/*
 * Wraps one Integral record, which is null unless assigned.
 */
package com.ixderio.haifu.haifu.base.modle.member.shop;

/**
 * 积分记录详情（/app/member/score/searchScoreInfo）
 */
public class ScoreInfoBean {

    private Integral scoreInfo;

    public Integral getScoreInfo() {
        return scoreInfo;
    }
}
