/*
 * Describes one permission row: its type key, title, content text and on or off state. The four
 * constants are the type keys that callers pass as type, and the constructor takes type first.
 */
package com.ixderio.haifu.haifu.base.modle;

public class PermissionData {

    public static final String STORAGE_STATUS = "STORAGE_STATUS";
    public static final String LOCATION_STATUS  = "LOCATION_STATUS";
    public static final String BLUETOOTH_STATUS   = "BLUETOOTH_STATUS";
    public static final String CAMERA_STATUS     = "CAMERA_STATUS";

    public String title;   //标题
    public String content; //里面的内容
    public boolean isOpen; //是否是开启状态
    public String type; //类型

    public PermissionData(String type, String title, String content, boolean isOpen) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.isOpen = isOpen;
    }
}
