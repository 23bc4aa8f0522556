/*
 * Read-only response wrapper. data holds a list of OpenApplicationBean entries, each with an id, a
 * name and a picture. To reach an entry, both getData() and getOpenApplication() must be non-null,
 * since nothing in these classes assigns them.
 */
package com.ixderio.haifu.haifu.base.modle.extend;

import java.util.List;

/**
 * 扩展应用（我的页面）：extend/app/extend-application 的返回
 */
public class ExtendApplicationBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<OpenApplicationBean> openApplication;

        public List<OpenApplicationBean> getOpenApplication() {
            return openApplication;
        }

        public static class OpenApplicationBean {
            /**
             * Primitive long, so a missing id reads as 0 rather than null.
             */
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
}
