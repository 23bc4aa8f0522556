package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 支付宝签约的申请状态：0 待申请，1 审核中，3 申请成功，4 申请失败，5 授权成功，6 授权失败
 */
public class PaySignInfo {
    public int status;
}
