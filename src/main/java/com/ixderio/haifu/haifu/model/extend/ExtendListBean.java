/*
 * One application entry, with read-only getters. id is a primitive long, so it reads 0 when
 * absent, while the name and picture are null.
 */
package com.ixderio.haifu.haifu.model.extend;

/**
 * 扩展应用列表中的一项（extend/app/extend-list）
 */
public class ExtendListBean {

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
