/*
 * Mutable view model used by the employee detail, add and edit pages. Every descriptive field is a
 * String, including sex, status and refund permission, so the class keeps display text or codes
 * exactly as given and converts nothing. Each field starts null until its setter runs.
 */
package com.ixderio.haifu.haifu.base.modle.employee;

/**
 * 员工详情、新增、修改页显示的员工信息
 */
public class EmployeeDetail {

    /** 门店 */
    private String store;
    /** 职位 */
    private String job;
    private String realname;
    /**
     * sex is a String, not a number, so any mapping between codes and labels happens outside this
     * class.
     */
    private String sex;
    private String phone;
    private String username;
    /** 登录账号 */
    private String account;
    /** 密码 */
    private String pwd;
    /** 启用/禁用 */
    private String status;
    /** 退款权限 */
    private String refundPermission;
    /** 是否为修改页（可修改门店） */
    private boolean update;

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRefundPermission() {
        return refundPermission;
    }

    /**
     * refundPermission, like status, is free text, and the class does not limit which values are
     * allowed.
     */
    public void setRefundPermission(String refundPermission) {
        this.refundPermission = refundPermission;
    }

    /**
     * Primitive boolean, so an object whose setUpdate was never called reports false, which gives
     * the non-edit behaviour.
     */
    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
