/*
 * Immutable after construction: a remembered account name, its stored password text and a
 * timestamp; only the name and password have getters.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 记住的登录账号（账号，AES加密后的密码，保存时间）
 */
public class AccountData {

    private String user;
    private String psw;
    private long time;

    public AccountData(String user, String psw, long time) {
        this.user = user;
        this.psw = psw;
        this.time = time;
    }

    public String getUser() {
        return user;
    }

    public String getPsw() {
        return psw;
    }
}
