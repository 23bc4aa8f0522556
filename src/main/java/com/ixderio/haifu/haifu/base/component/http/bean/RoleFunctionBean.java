/*
 * Describes one role function entry; the five-argument constructor sets every field except icon,
 * which stays null.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

public class RoleFunctionBean {
    public String type;
    public Integer code;
    public Integer order;
    public String name;
    public String icon;
    public int drawableResId;

    public RoleFunctionBean() {
    }

    /**
     * Takes arguments as name, type, code, order, resource id, which differs from the field
     * declaration order; with the no-arg constructor code and order stay null.
     */
    public RoleFunctionBean(String name, String type, Integer code, Integer order, int drawableResId) {
        this.name = name;
        this.type = type;
        this.code = code;
        this.order = order;
        this.drawableResId = drawableResId;
    }
}
