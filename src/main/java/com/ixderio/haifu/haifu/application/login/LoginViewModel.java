/*
 * Holds the login screen's data and network logic: it reads and writes saved credentials and
 * session data in AccountPreferences and MyinfoPreferences, and builds the RxJava login chains. A
 * login first requests a token and stores it. It then runs parallel requests for profile, role
 * functions, version update, print settings and, when CommonUtils.SCDX equals "SCDX", a password
 * check, and merges them into one LoginCombineBean delivered on the main thread through
 * NetBuilder. The caller then stores that result with saveMyInfo plus save or saveWithSms. The
 * remembered-account list is cached in a field, so getAccountData must run before save uses it.
 */
package com.ixderio.haifu.haifu.application.login;

import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.login.network.LoginServer;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionBean;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionExtraBean;
import com.ixderio.haifu.haifu.base.component.utils.AESUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.AccountData;
import com.ixderio.haifu.haifu.base.modle.CheckPasswordData;
import com.ixderio.haifu.haifu.base.modle.PrintInfo;
import com.ixderio.haifu.haifu.base.modle.VerifyCodeData;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.component.preference.MyinfoPreferences;
import com.ixderio.haifu.haifu.model.empty.Null;
import com.ixderio.haifu.haifu.model.login.LoginCombineBean;
import com.ixderio.haifu.haifu.model.login.MyInfoBean;
import com.ixderio.haifu.haifu.net.NetBuilder;
import com.ixderio.haifu.haifu.net.callback.NetCallback;
import com.ixderio.haifu.haifu.net.model.CommonBean;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function5;
import io.reactivex.functions.Function6;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.reactivestreams.Publisher;

/**
 * Keeps two pieces of per-instance state, the cached remembered-account list and the last
 * verification-code result; everything else lives in the two preference stores.
 */
@NBSInstrumented
public class LoginViewModel {

    /**
     * The trailing L makes the product a long: 1000*60*60*24 is 86,400,000 as an int, and
     * multiplying by 30L gives 2,592,000,000 ms, which would overflow a 32-bit int (max
     * 2,147,483,647).
     */
    public static final long DAY15 = 1000 * 60 * 60 * 24 * 30L;

    /**
     * Filled lazily by getAccountData and changed in place by save; it stays null until
     * getAccountData runs.
     */
    private ArrayList<AccountData> accountData;

    /**
     * Returns the last account name written by save, or null if none was stored.
     */
    String getAccount() {
        return AccountPreferences.get().getString("user", null);
    }

    /**
     * Reads the value that save encrypted with aES and reverses it with noAES, so both must keep
     * using the same key.
     */
    String getPassword() {
        return noAES(AccountPreferences.get().getString("pwd", null));
    }

    /**
     * Parses the JSON list under "account" once and caches it, so later calls return the same list
     * object. Edits made by save are visible without re-reading, but changes written to the
     * preference elsewhere are not picked up. If nothing is stored or parsing yields null, an
     * empty list is cached, so callers never receive null.
     */
    ArrayList<AccountData> getAccountData() {
        if (accountData != null) {
            return accountData;
        }
        Gson gson = new Gson();
        String json = AccountPreferences.get().getString("account", null);
        // The anonymous TypeToken subclass captures the generic type ArrayList<AccountData>, which
        // Gson needs to build AccountData elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<AccountData>>() {
        }.getType();
        accountData = NBSGsonInstrumentation.fromJson(gson, json, listType);
        if (accountData == null) {
            accountData = new ArrayList<>();
        }
        return accountData;
    }

    /**
     * "ischeck" is the remember-password flag written by save; it reads false when it was never
     * saved.
     */
    boolean isRememberPassword() {
        return AccountPreferences.get().getBoolean("ischeck", false);
    }

    /**
     * Counterpart of aES using the same fixed key. Any exception from AESUtils is swallowed and
     * reported as null, so callers must treat null as "no usable password". It is static, so it
     * can be called without a view model instance.
     */
    public static String noAES(String sSrc) {
        try {
            return AESUtils.decrypt(sSrc, "AES_KEY_PLACEHOLDER");
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Encrypts with the same key noAES uses; on failure it returns an empty string rather than
     * null, and that empty string is what then gets stored.
     */
    String aES(String sSrc) {
        try {
            return AESUtils.encrypt(sSrc, "AES_KEY_PLACEHOLDER");
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Builds a device identifier from the manufacturer, "_" and ANDROID_ID; for example,
     * manufacturer "acme" and id "9f3c" give "acme_9f3c". When ANDROID_ID is null or empty, it
     * returns a new random UUID that differs on every call, so a caller needing a stable value
     * must keep the first result.
     */
    String getUUID() {
        String deviceId = Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(deviceId)) {
            return Build.MANUFACTURER + "_" + deviceId;
        }
        return UUID.randomUUID().toString();
    }

    /**
     * Returns the push client id that PushManager reports for the application context.
     */
    String getCid() {
        return PushManager.getInstance().getClientid(MyApplication.getContext());
    }

    /**
     * Runs the password login and then, only after a token arrives, the follow-up requests.
     * NetBuilder.request subscribes the chain with consumer and callbacks, and the combined result
     * is observed on the main thread.
     */
    void login(NetBuilder netBuilder, String user, String pwd, String verifyCode, String kidOrCid, String type, String uuid, Consumer<LoginCombineBean> consumer, NetCallback... callbacks) {
        // 执行登陆
        Flowable<LoginCombineBean> loginAction = LoginServer.get()
                .login(user, pwd, verifyCode, uuid, kidOrCid, type)
                .flatMap(new Function<String, Publisher<LoginCombineBean>>() {
                    @Override
                    public Publisher<LoginCombineBean> apply(final String token) throws Exception {
                        // The token is stored before the follow-up Flowables are built. Those
                        // requests are created inside flatMap, so none of them starts until the
                        // login request has produced a token. A fixed version string is written
                        // under the key "BuildConfig.VERSION_NAME" at the same time.
                        MyinfoPreferences.edit().putString("token", token).putString("BuildConfig.VERSION_NAME", "3.8.0").apply();
                        // Without the SCDX setting only four requests run, and the password-check
                        // data and extra role list stay null in the result; this is why saveMyInfo
                        // reads CheckPasswordData only under SCDX.
                        if (!CommonUtils.SCDX.equals("SCDX")) {
                            // combineLatest emits only after every source has emitted at least
                            // once, and an error from any source ends the whole chain, so one
                            // failed request fails the login.
                            return Flowable.combineLatest(
                                    LoginServer.get().getMyInfo(), //获取登录人信息
                                    LoginServer.get().getRoleFunction(), //获取角色信息
                                    LoginServer.get().updateVersionCode(), //获取版本信息
                                    LoginServer.get().getPrintInfo(), //获取打印信息
                                    new Function4<MyInfoBean, List<RoleFunctionBean>, Null, PrintInfo, LoginCombineBean>() {
                                        @Override
                                        public LoginCombineBean apply(MyInfoBean myInfoBean, List<RoleFunctionBean> roleFunctions, Null versionCode, PrintInfo printInfo) throws Exception {
                                            // The Null value from updateVersionCode is discarded;
                                            // that request is included only so it runs, and it
                                            // must still emit for the combination to fire.
                                            return new LoginCombineBean(token, myInfoBean, roleFunctions, null, printInfo, null);
                                        }
                                    });
                        } else {
                            // On these device types the extra role-function list is also fetched,
                            // giving six sources instead of five; save stores that list under the
                            // same device check.
                            if (StringUtils.isSunmi() || StringUtils.isM2() || StringUtils.isPAX()) {
                                return Flowable.combineLatest(
                                        LoginServer.get().getMyInfo(), //获取登录人信息
                                        LoginServer.get().getRoleFunction(), //获取角色信息
                                        LoginServer.get().getRoleFunctionExtra(), //获取角色第二部分信息
                                        LoginServer.get().updateVersionCode(), //获取版本信息
                                        LoginServer.get().getPrintInfo(), //获取打印信息
                                        //默认检测密码
                                        LoginServer.get().checkPassword(Base64.encodeToString(user.getBytes(), Base64.NO_WRAP), Base64.encodeToString(pwd.getBytes(), Base64.NO_WRAP), true),
                                        new Function6<MyInfoBean, List<RoleFunctionBean>, List<RoleFunctionExtraBean>, Null, PrintInfo, CheckPasswordData, LoginCombineBean>() {
                                            @Override
                                            public LoginCombineBean apply(MyInfoBean myInfoBean, List<RoleFunctionBean> roleFunctions, List<RoleFunctionExtraBean> roleFunctionExtraBeanList, Null versionCode, PrintInfo printInfo, CheckPasswordData checkPasswordData) throws Exception {
                                                return new LoginCombineBean(token, myInfoBean, roleFunctions, roleFunctionExtraBeanList, printInfo, checkPasswordData);
                                            }
                                        });
                            } else {
                                // Other devices under SCDX get the same requests minus the extra
                                // role list, so the extra list in the result is null.
                                return Flowable.combineLatest(
                                        LoginServer.get().getMyInfo(), //获取登录人信息
                                        LoginServer.get().getRoleFunction(), //获取角色信息
                                        LoginServer.get().updateVersionCode(), //获取版本信息
                                        LoginServer.get().getPrintInfo(), //获取打印信息
                                        //默认检测密码
                                        LoginServer.get().checkPassword(Base64.encodeToString(user.getBytes(), Base64.NO_WRAP), Base64.encodeToString(pwd.getBytes(), Base64.NO_WRAP), true),
                                        new Function5<MyInfoBean, List<RoleFunctionBean>, Null, PrintInfo, CheckPasswordData, LoginCombineBean>() {
                                            @Override
                                            public LoginCombineBean apply(MyInfoBean myInfoBean, List<RoleFunctionBean> roleFunctions, Null versionCode, PrintInfo printInfo, CheckPasswordData checkPasswordData) throws Exception {
                                                return new LoginCombineBean(token, myInfoBean, roleFunctions, null, printInfo, checkPasswordData);
                                            }
                                        });
                            }

                        }
                    }
                });

        netBuilder.request(loginAction.observeOn(AndroidSchedulers.mainThread()), consumer, callbacks);
    }

    /**
     * Same chain as login, but the first request authenticates with an SMS code instead of a
     * password.
     */
    void loginWithSms(NetBuilder netBuilder, String user, String sms, String verifyCode, String kidOrCid, String type, String uuid, Consumer<LoginCombineBean> consumer, NetCallback... callbacks) {
        Flowable<LoginCombineBean> loginAction = LoginServer.get()
                .loginWithSms(user, sms, verifyCode, uuid, kidOrCid, type)
                .flatMap(new Function<String, Publisher<LoginCombineBean>>() {
                    @Override
                    public Publisher<LoginCombineBean> apply(final String token) throws Exception {
                        MyinfoPreferences.edit().putString("token", token).putString("BuildConfig.VERSION_NAME", "3.8.0").apply();
                        if (!CommonUtils.SCDX.equals("SCDX")) {
                            return Flowable.combineLatest(
                                    LoginServer.get().getMyInfo(), //获取登录人信息
                                    LoginServer.get().getRoleFunction(), //获取角色信息
                                    LoginServer.get().updateVersionCode(), //获取版本信息
                                    LoginServer.get().getPrintInfo(), //获取打印信息
                                    new Function4<MyInfoBean, List<RoleFunctionBean>, Null, PrintInfo, LoginCombineBean>() {
                                        @Override
                                        public LoginCombineBean apply(MyInfoBean myInfoBean, List<RoleFunctionBean> roleFunctions, Null versionCode, PrintInfo printInfo) throws Exception {
                                            return new LoginCombineBean(token, myInfoBean, roleFunctions, null, printInfo, null);
                                        }
                                    });
                        } else {
                            if (StringUtils.isSunmi() || StringUtils.isM2() || StringUtils.isPAX()) {
                                return Flowable.combineLatest(
                                        LoginServer.get().getMyInfo(), //获取登录人信息
                                        LoginServer.get().getRoleFunction(), //获取角色信息
                                        LoginServer.get().getRoleFunctionExtra(), //获取角色信息
                                        LoginServer.get().updateVersionCode(), //获取版本信息
                                        LoginServer.get().getPrintInfo(), //获取打印信息
                                        //默认检测密码
                                        LoginServer.get().checkPassword(Base64.encodeToString(user.getBytes(), Base64.NO_WRAP), "", true),
                                        new Function6<MyInfoBean, List<RoleFunctionBean>, List<RoleFunctionExtraBean>, Null, PrintInfo, CheckPasswordData, LoginCombineBean>() {
                                            @Override
                                            public LoginCombineBean apply(MyInfoBean myInfoBean, List<RoleFunctionBean> roleFunctions, List<RoleFunctionExtraBean> roleFunctionExtra, Null versionCode, PrintInfo printInfo, CheckPasswordData checkPasswordData) throws Exception {
                                                return new LoginCombineBean(token, myInfoBean, roleFunctions, roleFunctionExtra, printInfo, checkPasswordData);
                                            }
                                        });
                            } else {
                                return Flowable.combineLatest(
                                        LoginServer.get().getMyInfo(), //获取登录人信息
                                        LoginServer.get().getRoleFunction(), //获取角色信息
                                        LoginServer.get().updateVersionCode(), //获取版本信息
                                        LoginServer.get().getPrintInfo(), //获取打印信息
                                        //默认检测密码
                                        LoginServer.get().checkPassword(Base64.encodeToString(user.getBytes(), Base64.NO_WRAP), "", true),
                                        new Function5<MyInfoBean, List<RoleFunctionBean>, Null, PrintInfo, CheckPasswordData, LoginCombineBean>() {
                                            @Override
                                            public LoginCombineBean apply(MyInfoBean myInfoBean, List<RoleFunctionBean> roleFunctions, Null versionCode, PrintInfo printInfo, CheckPasswordData checkPasswordData) throws Exception {
                                                return new LoginCombineBean(token, myInfoBean, roleFunctions, null, printInfo, checkPasswordData);
                                            }
                                        });
                            }
                        }
                    }
                });

        netBuilder.request(loginAction.observeOn(AndroidSchedulers.mainThread()), consumer, callbacks);
    }

    /**
     * Copies profile fields from the login result into MyinfoPreferences through one editor, so a
     * single apply writes them together.
     */
    void saveMyInfo(LoginCombineBean data) {
        // Only under SCDX does the result carry CheckPasswordData; on other paths it is null, and
        // this guard keeps it from being read.
        if (CommonUtils.SCDX.equals("SCDX")) {
            AccountPreferences.edit()
                    .putString("agentPhone", data.getCheckPasswordData().agentPhone)
                    .apply();
        }

        MyInfoBean.MainSearchMyDetailsDtoBean mainSearchMyDetailsDto = data.getMyInfo().getMainSearchMyDetailsDto();

        SharedPreferences.Editor localMyInfoEdit = MyinfoPreferences.edit();
        localMyInfoEdit
                .putString("realname", mainSearchMyDetailsDto.getRealname())
                .putInt("type", mainSearchMyDetailsDto.getType())
                .putInt("editUsernameCount", mainSearchMyDetailsDto.getEditUsernameCount())
                .putString("merchantName", mainSearchMyDetailsDto.getMerchantName())
                .putString("mobilePhone", mainSearchMyDetailsDto.getMobilePhone())
                .putString("portraitUrl", mainSearchMyDetailsDto.getPortraitUrl())
                .putString("username", mainSearchMyDetailsDto.getUsername());

        // Sex and store name are stored only when type is non-zero; for type 0, any values stored
        // earlier are left untouched.
        if (mainSearchMyDetailsDto.getType() != 0) {
            localMyInfoEdit.putInt("sex", mainSearchMyDetailsDto.getSex());
            localMyInfoEdit.putString("storeName", mainSearchMyDetailsDto.getStoreName());
        }

        localMyInfoEdit.apply();
    }

    /**
     * Stores the data from a password login. It requires getAccountData to have been called first,
     * because the SCDX branch uses the accountData field directly. Clearing "BY_SMS" records that
     * this session did not come from an SMS login.
     */
    void save(LoginCombineBean loginCombineBean, String account, String password, boolean isRemember) {
        AccountPreferences.edit()
                .putLong("LOGIN_TIME", System.currentTimeMillis())
                .remove("BY_SMS")
                .apply();

        if (isRemember) {
            if (CommonUtils.SCDX.equals("SCDX")) {
                // Removes an older entry for this account so it can be reinserted at the front.
                // Breaking right after the removal stops the for-each over a changed list, which
                // would otherwise throw ConcurrentModificationException.
                for (AccountData data : accountData) {
                    if (data.getUser().equals(account)) {
                        accountData.remove(data);
                        break;
                    }
                }
                // The newest login goes first, then the list is cut to six entries; with six saved
                // accounts and a new one added, the size reaches 7 and the last entry by position
                // is dropped.
                accountData.add(0, new AccountData(account, aES(password), System.currentTimeMillis()));
                while (accountData.size() > 6) {
                    accountData.remove(accountData.size() - 1);
                }
                // The encrypted password is stored both inside the list entry and under "pwd",
                // which getPassword reads.
                AccountPreferences.edit()
                        .putString("pwd", aES(password))
                        .putString("account", NBSGsonInstrumentation.toJson(new Gson(), accountData))
                        .apply();
            } else {
                AccountPreferences.edit()
                        .putString("pwd", aES(password))
                        .apply();
            }
        } else {
            // When the password is not remembered, the saved password is cleared only outside
            // SCDX; under SCDX the stored "pwd" and the account list are kept as they were.
            if (!CommonUtils.SCDX.equals("SCDX"))
                AccountPreferences.edit()
                        .remove("pwd")
                        .apply();
        }

        AccountPreferences.edit()
                .putString("user", account)
                .apply();

        AccountPreferences.edit()
                .putBoolean("ischeck", isRemember)
                .apply();

        MyinfoPreferences.edit()
                .putString("RoleFunctionBean", NBSGsonInstrumentation.toJson(new Gson(), loginCombineBean.getRoleFunctionBeen()))
                .apply();

        // The extra role list is written only on these devices, matching the devices on which
        // login requests it.
        if (StringUtils.isSunmi() || StringUtils.isM2() || StringUtils.isPAX()) {
            MyinfoPreferences.edit()
                    .putString("RoleFunctionExtraBean", NBSGsonInstrumentation.toJson(new Gson(), loginCombineBean.getRoleFunctionExtraBean()))
                    .apply();
        }

        PrintInfo.ConfigTicketingBean configTicketing = loginCombineBean.getPrintInfo().getConfigTicketing();
        // TextUtils.isEmpty is true for both null and "", so a missing ticket text is stored as an
        // empty string rather than null.
        String pringStr = TextUtils.isEmpty(configTicketing.getText()) ? "" : configTicketing.getText();
        MyinfoPreferences.edit()
                .putString("PRINT_STRING", pringStr)
                .putBoolean("IS_MEMBER_THREE", loginCombineBean.getPrintInfo().getCanUseCoupon() == 1)
                .putBoolean("IS_BILL_VISIBLE", loginCombineBean.getPrintInfo().getInvoice() == 1)
                .putString("TIMER_TASK_BEAN", NBSGsonInstrumentation.toJson(new Gson(), loginCombineBean.getPrintInfo()))
                .apply();

        // Marks the version update as done and removes the two push-related keys.
        AccountPreferences.edit()
                .putString("isupdateversion", "success")
                .remove("KEY_HAVE_HUAWEI_PUSH")
                .remove("KEY_HAVE_PUSH_MACCODE")
                .apply();
    }

    /**
     * Stores the data from an SMS login. It records the account with a null password under
     * "BY_SMS" and deletes any saved password, and it leaves the remembered-account list
     * untouched. The rest of the storage mirrors save.
     */
    void saveWithSms(LoginCombineBean loginCombineBean, String account) {
        AccountPreferences.edit()
                .putString("BY_SMS", NBSGsonInstrumentation.toJson(new Gson(), new AccountData(account, null, System.currentTimeMillis())))
                .putLong("LOGIN_TIME", System.currentTimeMillis())
                .remove("pwd")
                .apply();

        MyinfoPreferences.edit()
                .putString("RoleFunctionBean", NBSGsonInstrumentation.toJson(new Gson(), loginCombineBean.getRoleFunctionBeen()))
                .apply();

        if (StringUtils.isSunmi() || StringUtils.isM2() || StringUtils.isPAX()) {
            MyinfoPreferences.edit()
                    .putString("RoleFunctionExtraBean", NBSGsonInstrumentation.toJson(new Gson(), loginCombineBean.getRoleFunctionExtraBean()))
                    .apply();
        }

        PrintInfo.ConfigTicketingBean configTicketing = loginCombineBean.getPrintInfo().getConfigTicketing();
        String pringStr = TextUtils.isEmpty(configTicketing.getText()) ? "" : configTicketing.getText();
        MyinfoPreferences.edit()
                .putString("PRINT_STRING", pringStr)
                .putBoolean("IS_MEMBER_THREE", loginCombineBean.getPrintInfo().getCanUseCoupon() == 1)
                .putBoolean("IS_BILL_VISIBLE", loginCombineBean.getPrintInfo().getInvoice() == 1)
                .putString("TIMER_TASK_BEAN", NBSGsonInstrumentation.toJson(new Gson(), loginCombineBean.getPrintInfo()))
                .apply();

        AccountPreferences.edit()
                .putString("isupdateversion", "success")
                .remove("KEY_HAVE_HUAWEI_PUSH")
                .remove("KEY_HAVE_PUSH_MACCODE")
                .apply();
    }

    /**
     * True only when the stored type is 0 and editUsernameCount is non-zero; with no saved
     * profile, type defaults to -1 and the result is false.
     */
    boolean isFirstTimeLogin() {
        return MyinfoPreferences.get().getInt("type", -1) == 0 && MyinfoPreferences.get().getInt("editUsernameCount", 0) != 0;
    }

    /**
     * getVerifyCode and getVerifyCodeNew differ only in which LoginServer request they use; both
     * deliver the VerifyCodeData on the main thread.
     */
    void getVerifyCode(NetBuilder netBuilder, Consumer<VerifyCodeData> consumer, NetCallback... callbacks) {
        netBuilder.request(LoginServer.get().getVerifyCode().observeOn(AndroidSchedulers.mainThread()), consumer, callbacks);
    }

    void getVerifyCodeNew(NetBuilder netBuilder, Consumer<VerifyCodeData> consumer, NetCallback... callbacks) {
        netBuilder.request(LoginServer.get().getVerifyCodeNew().observeOn(AndroidSchedulers.mainThread()), consumer, callbacks);
    }

    /**
     * The raw Consumer accepts whatever getHmqVersion emits, without a declared element type.
     */
    void getHmqVersion(NetBuilder netBuilder, Consumer consumer, NetCallback... callbacks) {
        netBuilder.request(LoginServer.get().getHmqVersion().observeOn(AndroidSchedulers.mainThread()), consumer, callbacks);
    }

    /**
     * Requests an SMS code for the given phone; the CommonBean answer goes to consumer on the main
     * thread.
     */
    void getSms(NetBuilder netBuilder, Consumer<CommonBean> consumer, String phone, NetCallback... callbacks) {
        netBuilder.request(LoginServer.get().getSms(phone).observeOn(AndroidSchedulers.mainThread()), consumer, callbacks);
    }

    /**
     * 保存和获取验证码
     */
    public VerifyCodeData mVerifyCodeData;

    /**
     * Keeps the latest VerifyCodeData so that the no-argument getVerifyCode can later return its
     * result without another request.
     */
    void saveVerifyCode(VerifyCodeData data) {
        mVerifyCodeData = data;
    }

    /**
     * Unlike the overload that takes a NetBuilder, this makes no request: it returns the cached
     * result, or null before saveVerifyCode has stored data.
     */
    String getVerifyCode() {
        if (mVerifyCodeData == null) {
            return null;
        } else {
            return mVerifyCodeData.getVcResult();
        }
    }
}
