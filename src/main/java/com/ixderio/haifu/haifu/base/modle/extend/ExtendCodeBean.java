/*
 * Read-only wrapper whose data holds firstUrl. getData() returns null unless data was assigned, so
 * check it first.
 */
package com.ixderio.haifu.haifu.base.modle.extend;

/**
 * 打开扩展应用：extend/app/click-application 的返回
 */
public class ExtendCodeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 扩展应用的首页地址 */
        private String firstUrl;

        public String getFirstUrl() {
            return firstUrl;
        }
    }
}
