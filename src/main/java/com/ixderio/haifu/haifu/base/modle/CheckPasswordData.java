/*
 * Holds a password-strength flag and a service hotline number.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 密码是否安全对象
 */

public class CheckPasswordData {

    public boolean isStorngPassword;
    public String agentPhone;//服务热线


}
