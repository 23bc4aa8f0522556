/*
 * Plain data bean for one stored-value record of a member card. Every getter and setter stores and
 * returns its value unchanged, with no validation, defaults or derived values. All numeric fields
 * are boxed types, so each reads as null until a value is set.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

/**
 * 储值明细Bean
 */

public class StoredDatailBean {

    /**
     * id : 0
     * memberCardNum : 会员卡号
     * mobile :
     * storedNum : 20190108
     * type : 1
     * transactionAmount : 0
     * giftAmount : 0
     * giftScore : 0
     * availableBalance : 100
     * payTerminal :1
     * payTerminalText : 支付宝
     * payType : 1
     * storeUser : A02
     * storeName : A0200店铺
     */

    private Integer id;
    /**
     * Card number and storedNum are strings, so leading zeros and non-digit characters are kept
     * exactly as given.
     */
    private String memberCardNum;
    private String mobile;
    private String storedNum;
    /**
     * type, payTerminal and payType each have a matching Text field holding display text. The code
     * and its text are set separately, and nothing here keeps the two in agreement.
     */
    private Integer type;
    private String typeText;
    /**
     * Money fields are Double, so sums of them can carry binary rounding error; round them before
     * displaying or comparing.
     */
    private Double transactionAmount;
    private Double giftAmount;
    /**
     * giftScore is a whole-number Integer, unlike the Double amount fields beside it.
     */
    private Integer giftScore;
    private Double availableBalance;
    private Integer payTerminal;
    private String payTerminalText;
    private Integer payType;
    private String payTypeText;
    private String storeUser;
    private String storeName;
    /**
     * dateTime is Long rather than long, so a missing time is null and should be unboxed only
     * after a null check.
     */
    private Long  dateTime;

    /**
     * Compare two ids with equals, because == on Integer objects compares identity beyond the
     * cached small values.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMemberCardNum() {
        return memberCardNum;
    }

    public void setMemberCardNum(String memberCardNum) {
        this.memberCardNum = memberCardNum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStoredNum() {
        return storedNum;
    }

    public void setStoredNum(String storedNum) {
        this.storedNum = storedNum;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public Double getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(Double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public Double getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(Double giftAmount) {
        this.giftAmount = giftAmount;
    }

    public Integer getGiftScore() {
        return giftScore;
    }

    public void setGiftScore(Integer giftScore) {
        this.giftScore = giftScore;
    }

    /**
     * availableBalance is stored as received; the class never computes it from the transaction or
     * gift amounts.
     */
    public Double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(Double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public Integer getPayTerminal() {
        return payTerminal;
    }

    public void setPayTerminal(Integer payTerminal) {
        this.payTerminal = payTerminal;
    }

    public String getPayTerminalText() {
        return payTerminalText;
    }

    public void setPayTerminalText(String payTerminalText) {
        this.payTerminalText = payTerminalText;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getPayTypeText() {
        return payTypeText;
    }

    public void setPayTypeText(String payTypeText) {
        this.payTypeText = payTypeText;
    }

    public String getStoreUser() {
        return storeUser;
    }

    public void setStoreUser(String storeUser) {
        this.storeUser = storeUser;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getDateTime() {
        return dateTime;
    }

    public void setDateTime(Long dateTime) {
        this.dateTime = dateTime;
    }
}
