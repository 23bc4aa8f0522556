/*
 * Lists the edges a swipe menu can sit on; only Right is defined.
 */
package com.ixderio.haifu.haifu.base.ui.mylistview.enums;

/**
 * 菜单所在的边：Right 菜单在右边，向左滑出
 */
public enum DragEdge {
    Right
}
