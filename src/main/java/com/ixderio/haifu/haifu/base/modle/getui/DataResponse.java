/*
 * Payload for push messages, made almost entirely of plain getter and setter pairs for the
 * merchant, order, payment and sound fields, with no logic linking them. Numeric fields are boxed,
 * so a missing value reads as null, and unboxing that null into an int or double throws. scanType
 * and qrcodeId have getters only. getCustomText is the one getter that never returns null.
 */
package com.ixderio.haifu.haifu.base.modle.getui;

import android.text.TextUtils;

/**
 * 个推消息的类
 */
public class DataResponse {


    /**
     * merchentName : string
     * msgType : 1
     * orderNumber : string
     * payTime : string
     * payType : 0
     * soundSwitch : 1
     * tradeType : 0
     * orderAmount
     * qrcodeId
     * scanType 1正扫  2反扫
     */

    private String merchentName;//商户名称
    /**
     * Integer fields should be compared with equals or after a null-checked intValue. == on two
     * Integer objects compares references once values fall outside the small cached range.
     */
    private Integer msgType;//消息类型 1交易信息  2：特殊
    private String orderNumber;//订单号
    private String payTime;//支付时间
    private Integer payType;//实际支付方式： 0微信  1支付宝  2未扫码
    private Integer soundSwitch;//语音开关 0开启  1关闭
    private Integer tradeType;//交易类型 // 1正扫     10B扫C   20C扫B    30-APP支付-支付宝 31-APP支付-微信支付
    /**
     * The amount is a binary floating-point Double, so round or format it before showing it or
     * comparing it with another amount.
     */
    private Double orderAmount; //订单金额
    private String scanType;//真实订单，0：体验  1：自助
    private String qrcodeId;//码牌id

    private String customText;//自定义文字
    private String message;//用户升级提示语

    public String getMerchentName() {
        return merchentName;
    }

    public void setMerchentName(String merchentName) {
        this.merchentName = merchentName;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Integer getSoundSwitch() {
        return soundSwitch;
    }

    public void setSoundSwitch(Integer soundSwitch) {
        this.soundSwitch = soundSwitch;
    }

    public Integer getTradeType() {
        return tradeType;
    }

    public void setTradeType(Integer tradeType) {
        this.tradeType = tradeType;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getScanType() {
        return scanType;
    }

    public String getQrcodeId() {
        return qrcodeId;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so callers get "" in either case and can
     * append the text without checking it first.
     */
    public String getCustomText() {
        return TextUtils.isEmpty(customText) ? "" : customText;
    }

    public void setCustomText(String customText) {
        this.customText = customText;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
