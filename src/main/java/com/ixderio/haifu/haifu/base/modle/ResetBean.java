/*
 * Mutable form that holds the old and new account credentials, with the new password entered
 * twice. Every field starts null and has a getter and setter. The class does no checking itself,
 * so callers must compare newPwd with newPwdAgain and test for empty input.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 首次登录修改账号和密码的表单
 */
public class ResetBean {

    private String oldAccount;
    private String oldPwd;
    private String newAccount;
    private String newPwd;
    private String newPwdAgain;

    public String getOldAccount() {
        return oldAccount;
    }

    public void setOldAccount(String oldAccount) {
        this.oldAccount = oldAccount;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getNewAccount() {
        return newAccount;
    }

    public void setNewAccount(String newAccount) {
        this.newAccount = newAccount;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public String getNewPwdAgain() {
        return newPwdAgain;
    }

    public void setNewPwdAgain(String newPwdAgain) {
        this.newPwdAgain = newPwdAgain;
    }
}
