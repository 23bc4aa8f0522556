/*
 * Wraps the LoginApiServer calls in a process-wide singleton obtained through get(). Each public
 * method builds the form fields its endpoint expects, calls the inherited mApiServer and moves the
 * request onto the RxJava io scheduler. All but getSms then map the CommonBean or ResponseBean
 * reply to its payload type through ModelHandler or ResponseModelHandler. The only state is
 * versionData, set through setVersionData; login reads it to pick the second argument to
 * CommonUtils.encrypt, so credentials are encoded with whatever value was stored last.
 */
package com.ixderio.haifu.haifu.application.login.network;

import android.text.TextUtils;
import android.util.Base64;

import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionBean;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionExtraBean;
import com.ixderio.haifu.haifu.base.modle.CheckPasswordData;
import com.ixderio.haifu.haifu.base.modle.PrintInfo;
import com.ixderio.haifu.haifu.base.modle.VerifyCodeData;
import com.ixderio.haifu.haifu.model.empty.Null;
import com.ixderio.haifu.haifu.model.login.MyInfoBean;
import com.ixderio.haifu.haifu.model.login.VersionData;
import com.ixderio.haifu.haifu.net.ApiServerRealize;
import com.ixderio.haifu.haifu.net.map.ModelHandler;
import com.ixderio.haifu.haifu.net.map.ResponseModelHandler;
import com.ixderio.haifu.haifu.net.model.CommonBean;
import com.ixderio.haifu.haifu.utils.CommonUtils;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginServer extends ApiServerRealize<LoginApiServer> {

    /**
     * Changed only through setVersionData; because the singleton holds it, a value stored once
     * applies to every later login call.
     */
    private VersionData versionData;

    /**
     * volatile so that a thread passing the unlocked null check in get() sees a fully constructed
     * instance.
     */
    private static volatile LoginServer sLoginServer;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static LoginServer get() {
        if (sLoginServer == null) {
            synchronized (LoginServer.class) {
                if (sLoginServer == null) {
                    sLoginServer = new LoginServer();
                }
            }
        }
        return sLoginServer;
    }

    /**
     * 登录
     *
     * @param username 账号
     * @param password 密码
     * @param cid      通道编号
     * @param macCode  唯一码
     */
    public Flowable<String> login(String username, String password, String cid,
                                  String macCode, String veriResult, String veriToken) {
        Map<String, Object> params = new HashMap<>();
        // Used as the encrypt argument when versionData does not supply one.
        String decodeStr = "123";
        // Index 1 is taken only when the list holds more than two entries; for example, [a, b, c]
        // yields b, while a two-entry list keeps the default.
        if (versionData != null && versionData.version != null && versionData.version.size() > 2) {
            decodeStr = versionData.version.get(1);
        }
        // Each credential is encrypted, then its bytes are Base64-encoded with NO_WRAP so no line
        // breaks enter the form field.
        params.put("username", Base64.encodeToString(CommonUtils.encrypt(username, decodeStr).getBytes(), Base64.NO_WRAP));
        params.put("password", Base64.encodeToString(CommonUtils.encrypt(password, decodeStr).getBytes(), Base64.NO_WRAP));
        params.put("cid", cid);
        // Hard-coded version string; loginWithSms and updateVersionCode send the same 3.8.0.
        params.put("versionCode", "3.8.0");
        // veriResult and veriToken are added together and only when veriResult is non-empty;
        // veriToken itself is not checked.
        if (!TextUtils.isEmpty(veriResult)) {
            params.put("veriResult", veriResult);
            params.put("veriToken", veriToken);
        }
        params.put("macCode", macCode);
        params.put("deviceType", "1");
        // The io scheduler keeps the request off the caller's thread, and the map step turns each
        // CommonBean<String> into a String.
        return mApiServer.login(params).subscribeOn(Schedulers.io())
                .map(new ModelHandler<>());
    }

    /**
     * 手机号登录
     *
     * @param username    手机号
     * @param messageCode 验证码
     * @param cid         通道编号
     * @param macCode     唯一码
     * @param imgCode     图片验证码
     * @param imgKey      图片验证码key
     */
    public Flowable<String> loginWithSms(String username, String messageCode, String cid,
                                         String macCode, String imgCode, String imgKey) {
        Map<String, Object> params = new HashMap<>();
        // Unlike login, the phone number is only Base64-encoded, not encrypted, and the SMS code
        // is sent as typed.
        params.put("username", Base64.encodeToString(username.getBytes(), Base64.NO_WRAP));
        params.put("messageCode", messageCode);
        params.put("cid", cid);
        params.put("versionCode", "3.8.0");
        // Image-captcha fields are added as a pair and only when imgCode is non-empty.
        if (!TextUtils.isEmpty(imgCode)) {
            params.put("imgCode", imgCode);
            params.put("imgKey", imgKey);
        }
        params.put("macCode", macCode);
        params.put("deviceType", "1");
        return mApiServer.loginWithSms(params).subscribeOn(Schedulers.io())
                .map(new ModelHandler<>());
    }

    /**
     * Bodiless request; ModelHandler turns the CommonBean<MyInfoBean> reply into a MyInfoBean, and
     * the following getters work the same way for their own types.
     */
    public Flowable<MyInfoBean> getMyInfo() {
        return mApiServer.getMyInfo().subscribeOn(Schedulers.io())
                .map(new ModelHandler<>());
    }

    public Flowable<List<RoleFunctionBean>> getRoleFunction() {
        return mApiServer.getRoleFunction().subscribeOn(Schedulers.io())
                .map(new ModelHandler<>());
    }

    public Flowable<List<RoleFunctionExtraBean>> getRoleFunctionExtra() {
        return mApiServer.getRoleFunctionExtra().subscribeOn(Schedulers.io())
                .map(new ModelHandler<>());
    }

    /**
     * ResponseModelHandler maps the ResponseBean into Null, so a subscriber learns only whether
     * the call completed, not any data.
     */
    public Flowable<Null> updateVersionCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("version", "3.8.0");
        return mApiServer.updateVersionCode(params).subscribeOn(Schedulers.io())
                .map(new ResponseModelHandler());
    }

    public Flowable<PrintInfo> getPrintInfo() {
        return mApiServer.getPrintInfo().subscribeOn(Schedulers.io())
                .map(new ModelHandler<>());
    }

    /**
     * Passes the credentials and the isEncryption flag straight through; no encoding is done here,
     * unlike login.
     */
    public Flowable<CheckPasswordData> checkPassword(String username, String password, boolean isEncryption) {
        return mApiServer.checkPassword(username, password, isEncryption).subscribeOn(Schedulers.io())
                .map(new ModelHandler<>());
    }

    /**
     * Sends plain form fields with the same keys ResetActivity uses, without the encryption that
     * login applies.
     */
    public Flowable<Null> editPassword(String name, String password, String newPassword, String verifyPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("password", password);
        params.put("newPassword", newPassword);
        params.put("verifyPassword", verifyPassword);
        return mApiServer.editPassword(params).subscribeOn(Schedulers.io())
                .map(new ResponseModelHandler());
    }

    /**
     * This and getVerifyCodeNew differ only in the endpoint path they call.
     */
    public Flowable<VerifyCodeData> getVerifyCode() {
        return mApiServer.getVerifyCode().subscribeOn(Schedulers.io())
                .map(new ModelHandler<>());
    }

    public Flowable<VerifyCodeData> getVerifyCodeNew() {
        return mApiServer.getVerifyCodeNew().subscribeOn(Schedulers.io())
                .map(new ModelHandler<>());
    }

    public Flowable<VersionData> getHmqVersion() {
        return mApiServer.getHmqVersion().subscribeOn(Schedulers.io())
                .map(new ModelHandler<>());
    }

    /**
     * 获取手机验证码
     */
    public Flowable<CommonBean> getSms(String username) {
        // No map step, so a subscriber receives the raw CommonBean and must inspect its status
        // itself.
        return mApiServer.getSms(username).subscribeOn(Schedulers.io());
    }


    public VersionData getVersionData() {
        return versionData;
    }

    public void setVersionData(VersionData versionData) {
        this.versionData = versionData;
    }
}
