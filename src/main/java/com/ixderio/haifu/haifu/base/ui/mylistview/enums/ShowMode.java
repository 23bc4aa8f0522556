/*
 * Lists the ways a swipe menu can be revealed; only PullOut is defined.
 */
package com.ixderio.haifu.haifu.base.ui.mylistview.enums;

/**
 * 菜单的显示方式：PullOut 菜单跟着条目一起被拉出来
 */
public enum ShowMode {
    PullOut
}
