/*
 * Wraps the list of points records. The getter returns the field itself, which is null when
 * unassigned.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

import java.util.ArrayList;

/**
 * 积分明细列表
 */
public class IntegralSubsidiaryResponse {

    private ArrayList<IntegralSubsidiaryBean> memberScoreInfoList;

    public ArrayList<IntegralSubsidiaryBean> getMemberScoreInfoList() {
        return memberScoreInfoList;
    }
}
