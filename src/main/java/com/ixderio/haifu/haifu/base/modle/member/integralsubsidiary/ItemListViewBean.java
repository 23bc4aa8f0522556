/*
 * Immutable display model for one detail-list row: four corner strings and a Drawable icon, all
 * fixed by the constructor and never changed after it.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

import android.graphics.drawable.Drawable;

/**
 * 明细列表中一条记录显示的内容（左上，左下，右下，右上，图标）
 */
public class ItemListViewBean {

    private String leftAbove;
    private String leftBottom;
    private String rightBottom;
    private String rightAbove;
    private Drawable icon;

    /**
     * Arguments come in the order left-above, left-bottom, right-bottom, right-above, then icon.
     * Swapping the two right-hand strings still compiles but shows each in the other's place.
     */
    public ItemListViewBean(String leftAbove, String leftBottom, String rightBottom, String rightAbove, Drawable icon) {
        this.leftAbove = leftAbove;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
        this.rightAbove = rightAbove;
        this.icon = icon;
    }

    public String getLeftAbove() {
        return leftAbove;
    }

    public String getLeftBottom() {
        return leftBottom;
    }

    public String getRightBottom() {
        return rightBottom;
    }

    public String getRightAbove() {
        return rightAbove;
    }

    public Drawable getIcon() {
        return icon;
    }
}
