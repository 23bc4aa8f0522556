/*
 * An Integral record plus its own primitive int id, which reads 0 when not assigned.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

import com.ixderio.haifu.haifu.base.modle.member.shop.Integral;

/**
 * 积分明细列表中的一条积分记录
 */
public class IntegralSubsidiaryBean extends Integral {

    private int id;

    public int getId() {
        return id;
    }
}
