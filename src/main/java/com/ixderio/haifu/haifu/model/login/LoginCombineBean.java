/*
 * Bundles the results gathered after login into one object built by a single constructor: the
 * token, the user info, two role function lists, the print info and the password check data. Every
 * value except the token has a getter; the token is stored but has no getter.
 */
package com.ixderio.haifu.haifu.model.login;

import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionBean;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionExtraBean;
import com.ixderio.haifu.haifu.base.modle.CheckPasswordData;
import com.ixderio.haifu.haifu.base.modle.PrintInfo;

import java.util.List;

/**
 * 登录后合并请求的结果
 */
public class LoginCombineBean {

    private String token;
    private MyInfoBean myInfo;
    private List<RoleFunctionBean> roleFunctionBeen;
    private List<RoleFunctionExtraBean> roleFunctionExtraBean;
    private PrintInfo printInfo;
    private CheckPasswordData checkPasswordData;

    /**
     * Assigns the given references as they are, without copying the lists or checking for null, so
     * later changes to those lists show through the getters.
     */
    public LoginCombineBean(String token, MyInfoBean myInfo, List<RoleFunctionBean> roleFunctionBeen,
                            List<RoleFunctionExtraBean> roleFunctionExtraBean, PrintInfo printInfo,
                            CheckPasswordData checkPasswordData) {
        this.token = token;
        this.myInfo = myInfo;
        this.roleFunctionBeen = roleFunctionBeen;
        this.roleFunctionExtraBean = roleFunctionExtraBean;
        this.printInfo = printInfo;
        this.checkPasswordData = checkPasswordData;
    }

    public MyInfoBean getMyInfo() {
        return myInfo;
    }

    public List<RoleFunctionBean> getRoleFunctionBeen() {
        return roleFunctionBeen;
    }

    public List<RoleFunctionExtraBean> getRoleFunctionExtraBean() {
        return roleFunctionExtraBean;
    }

    public PrintInfo getPrintInfo() {
        return printInfo;
    }

    public CheckPasswordData getCheckPasswordData() {
        return checkPasswordData;
    }
}
