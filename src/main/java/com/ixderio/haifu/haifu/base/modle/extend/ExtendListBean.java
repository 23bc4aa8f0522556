package com.ixderio.haifu.haifu.base.modle.extend;

import java.util.List;

/**
 * 扩展应用列表：extend/app/extend-list 的返回
 */
public class ExtendListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String applicationName;
        private String applicationPicture;

        public long getId() {
            return id;
        }

        public String getApplicationName() {
            return applicationName;
        }

        public String getApplicationPicture() {
            return applicationPicture;
        }
    }
}
