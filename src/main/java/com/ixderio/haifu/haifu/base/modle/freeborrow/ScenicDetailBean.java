/*
 * Read-only detail of one free-borrow order. It holds the status and sub-status, the deposit,
 * rent, damage and paid amounts, and the customer. It also records time, store and staff for each
 * step of creating, closing, renting and returning, plus a list of borrowed goods. Times are
 * primitive long and amounts primitive double, so unset values read as 0 and 0.0 instead of null.
 * The nested OrderGoodsListBean describes one goods line, with its own deposit, rent and charging
 * period.
 */
package com.ixderio.haifu.haifu.base.modle.freeborrow;

import java.util.List;

/**
 * 免费借订单详情
 */
public class ScenicDetailBean {

    /**
     * orderStatus and orderSecStatus are plain int codes; the class defines no meaning for them
     * and no rule that links them.
     */
    private int orderStatus;
    /** 子状态 */
    private int orderSecStatus;
    /**
     * orderNum and fundType are strings, so unlike the numeric fields they read null when not
     * assigned.
     */
    private String orderNum;
    /** "PREAUTH" 为预授权 */
    private String fundType;
    /** 押金 */
    private double totalGuaranteeAmount;
    /** 租金 */
    private double totalRentAmount;
    /** 赔偿金 */
    private double damageAmount;
    /** 游客实际支付金额 */
    private double paidAmount;
    /** 补款时间（毫秒，下同） */
    private long paidTime;
    /** 应还时间 */
    private long preReturnTime;
    /** 最后期限 */
    private long maxLimitTime;
    /**
     * aliUserName and aliUserPhone are plain strings, kept exactly as received.
     */
    private String aliUserName;
    private String aliUserPhone;
    /**
     * createTime and createStoreName begin a pattern repeated below: each step has a time, a store
     * and, for close, rent and return, a staff name.
     */
    private long createTime;
    private String createStoreName;
    /**
     * The close group has no store field, only closeTime, closeType and closeMerchantUserName.
     * closeType is an int code the class does not interpret.
     */
    private long closeTime;
    private int closeType;
    private String closeMerchantUserName;
    /**
     * The rent group and the return group below each carry time, store name and staff name, and
     * every time reads 0 until assigned.
     */
    private long rentTime;
    private String rentStoreName;
    private String rentMerchantUserName;
    private long returnTime;
    private String returnStoreName;
    private String returnMerchantUserName;
    /**
     * Null unless assigned, so check it before iterating over the goods.
     */
    private List<OrderGoodsListBean> orderGoodsList;

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderSecStatus() {
        return orderSecStatus;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getFundType() {
        return fundType;
    }

    public double getTotalGuaranteeAmount() {
        return totalGuaranteeAmount;
    }

    public double getTotalRentAmount() {
        return totalRentAmount;
    }

    public double getDamageAmount() {
        return damageAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public long getPaidTime() {
        return paidTime;
    }

    public long getPreReturnTime() {
        return preReturnTime;
    }

    public long getMaxLimitTime() {
        return maxLimitTime;
    }

    public String getAliUserName() {
        return aliUserName;
    }

    public String getAliUserPhone() {
        return aliUserPhone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateStoreName() {
        return createStoreName;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public int getCloseType() {
        return closeType;
    }

    public String getCloseMerchantUserName() {
        return closeMerchantUserName;
    }

    public long getRentTime() {
        return rentTime;
    }

    public String getRentStoreName() {
        return rentStoreName;
    }

    public String getRentMerchantUserName() {
        return rentMerchantUserName;
    }

    public long getReturnTime() {
        return returnTime;
    }

    public String getReturnStoreName() {
        return returnStoreName;
    }

    public String getReturnMerchantUserName() {
        return returnMerchantUserName;
    }

    public List<OrderGoodsListBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    /**
     * One read-only line of borrowed goods, with name, picture, quantity, deposit, rent flag, rent
     * amount and charging period.
     */
    public static class OrderGoodsListBean {
        private String goodsName;
        private String goodsPic;
        /**
         * Quantity as a primitive int, so it reads 0 when unset.
         */
        private int goodsNum;
        /** 押金 */
        private double guaranteeAmount;
        /** 0 为不收租金 */
        private int rentStatus;
        /** 租金 */
        private double rentAmount;
        /** 租金计费时长（小时） */
        private int rentUnit;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public double getGuaranteeAmount() {
            return guaranteeAmount;
        }

        public int getRentStatus() {
            return rentStatus;
        }

        public double getRentAmount() {
            return rentAmount;
        }

        public int getRentUnit() {
            return rentUnit;
        }
    }
}
