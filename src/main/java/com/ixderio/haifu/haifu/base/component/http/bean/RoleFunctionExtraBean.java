/*
 * Flat record of eleven public fields; unlike RoleFunctionBean, code is a String here, and isIndex
 * and menuSort are ints.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

public class RoleFunctionExtraBean {

    public int id;
    public String parent;
    public String name;
    public String type;
    public String code;
    public String description;
    public int isIndex;
    public String state;
    public int menuSort;
    public int productId;
    public String url;
}
