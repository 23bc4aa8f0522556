/*
 * One deposit order entry. id, status and payEntry use wrapper types and can be null, while
 * freezeTime is a primitive long that reads 0 when absent.
 */
package com.ixderio.haifu.haifu.model.order;

import java.math.BigDecimal;

/**
 * 押金订单列表中的一条订单（items）
 */
public class OrderDepositData {

    private Long id;
    /** 授权号 */
    private String authNo;
    /**
     * BigDecimal keeps the frozen amount exact, with no binary rounding.
     */
    private BigDecimal freezeAmount;
    private Byte status;
    private Byte payEntry;
    /** 冻结时间（毫秒） */
    private long freezeTime;

    public Long getId() {
        return id;
    }

    public String getAuthNo() {
        return authNo;
    }

    public BigDecimal getFreezeAmount() {
        return freezeAmount;
    }

    public Byte getStatus() {
        return status;
    }

    public Byte getPayEntry() {
        return payEntry;
    }

    public long getFreezeTime() {
        return freezeTime;
    }
}
