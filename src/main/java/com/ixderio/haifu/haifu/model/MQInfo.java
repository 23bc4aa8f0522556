/*
 * Holds a merchant's account details as plain strings with getters only. Since there is no setter
 * or constructor taking values, each field stays null unless it is filled in some other way.
 */
package com.ixderio.haifu.haifu.model;

/**
 * 商户信息（sc-server/api/accounts/getMerchantInfo）
 */
public class MQInfo {

    private String name;
    private String companyName;
    private String managerName;
    private String address;
    /**
     * The contact and phone values are strings, so leading zeros and any formatting characters are
     * kept.
     */
    private String contact;
    private String mobilePhone;
    private String email;
    private String onWay;
    private String yzfLoginNo;
    private String roleName;
    private String city;
    private String myBankMerchantNum;
    /**
     * The card and merchant numbers are kept as strings, so long digit runs and leading zeros
     * survive unchanged.
     */
    private String bankCardNo;
    private String loginName;

    public String getName() {
        return name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getManagerName() {
        return managerName;
    }

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public String getOnWay() {
        return onWay;
    }

    public String getYzfLoginNo() {
        return yzfLoginNo;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getCity() {
        return city;
    }

    public String getMyBankMerchantNum() {
        return myBankMerchantNum;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getLoginName() {
        return loginName;
    }
}
