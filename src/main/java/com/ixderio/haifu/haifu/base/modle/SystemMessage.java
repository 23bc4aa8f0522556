/*
 * Read-only system message: a timestamp held as a nullable Long, a title and the content text.
 * None of these is assigned inside the class.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 系统消息
 */
public class SystemMessage {

    /** 毫秒 */
    private Long time;
    private String title;
    /** HTML */
    private String contentText;

    public Long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }
}
