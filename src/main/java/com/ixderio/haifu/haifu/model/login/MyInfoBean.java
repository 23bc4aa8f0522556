/*
 * Wraps the logged-in user's details in a nested MainSearchMyDetailsDtoBean reached through
 * getMainSearchMyDetailsDto. Both levels are read-only, and the outer getter returns null until
 * the nested object is filled in.
 */
package com.ixderio.haifu.haifu.model.login;

/**
 * 登录人信息
 */
public class MyInfoBean {

    private MainSearchMyDetailsDtoBean mainSearchMyDetailsDto;

    public MainSearchMyDetailsDtoBean getMainSearchMyDetailsDto() {
        return mainSearchMyDetailsDto;
    }

    public static class MainSearchMyDetailsDtoBean {
        private String realname;
        /** 0 商户，1 店长，2 店员 */
        private int type;
        /**
         * editUsernameCount, like type and sex, is a primitive int, so a missing value reads as 0.
         * For type, that cannot be told apart from the merchant code 0.
         */
        private int editUsernameCount;
        private String merchantName;
        private String mobilePhone;
        private String portraitUrl;
        private String username;
        private int sex;
        private String storeName;

        public String getRealname() {
            return realname;
        }

        public int getType() {
            return type;
        }

        public int getEditUsernameCount() {
            return editUsernameCount;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public String getUsername() {
            return username;
        }

        public int getSex() {
            return sex;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
