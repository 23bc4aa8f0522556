package com.ixderio.haifu.haifu.base.modle;

/**
 * 网页调用分享时传来的信息，name 为 WebAppShareTitleInfo 的JSON
 */
public class WebAppShareInfo {

    private String name;

    public String getName() {
        return name;
    }
}
