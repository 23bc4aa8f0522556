/*
 * Sends login, SMS-code and session requests to the server through one OkHttp client and reports
 * the outcomes to the caller's Handler as Message codes, while a few methods fetch data
 * synchronously through DataLoader. Password login and code login both post a form, store the
 * returned token in the MyInfoUtils preferences, then clear and rewrite the remembered account in
 * the AccountUtils preferences. Later requests read that stored token and send it in a "token"
 * header. The asynchronous methods return before any response arrives, so callers must wait for
 * the Handler message rather than rely on the return value.
 */
package com.ixderio.haifu.haifu.application.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionBean;
import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.utils.AESUtils;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginService {
    private Context context;
    private Handler handler;
    /**
     * Read once at construction and used by reset, getPrintInfo and getOrderDay, so a token saved
     * by a later login on this same instance is not seen by them; getRoleFunction and
     * isTokenUsable re-read the preferences on every call instead.
     */
    private final String token;
    /**
     * Assigned only inside clearAccount, so both saveAccount overloads depend on clearAccount
     * having run first on this instance.
     */
    private SharedPreferences sharedPreferences2;

    /**
     * Handler what-codes used by getRoleFunction and isTokenUsable; the login methods post the
     * literal codes 2 and 3, and getCodeMsg posts 100124 and 100125.
     */
    private static final int GET_DATA_SUCCESS = 200;
    private static final int GET_DATA_FAIL = 201;
    private static final int TOKEN_USEABLE = 202;//token可用
    private static final int CODE_SUCCESS = 203;//验证码验证成功
    /**
     * Passed to AESUtils.encrypt as the key argument when a remembered password is stored.
     */
    private static final String pwdAES = "pwdAES";

    /**
     * Shared by every queued request of this instance; hostname checks are delegated to
     * HaipayHostnameVerifier.
     */
    OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
            .hostnameVerifier(new HaipayHostnameVerifier())
            .build();

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Use this constructor for any method that reports through the Handler; the one-argument form
     * leaves handler unset.
     */
    public LoginService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", null);
    }

    public LoginService(Context context) {
        this.context = context;
        token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", null);
    }

    /**
     * Logs in with an SMS verification code. The form carries the plain username, cid, macCode and
     * code plus fixed version and deviceType fields, and the call is queued, so true is returned
     * at once. The outcome arrives as what 2 on success, or as what 3 with a String message on
     * failure; flag decides whether ischeck marks the account as remembered.
     */
    public Boolean loginCode(String url, final String account,
                        String cid,
                        String macCode,
                        String code,
                        final Boolean flag) throws IOException {
        FormBody formBody = new FormBody.Builder()
                .add("username", account)//传递键值对参数
                .add("cid", cid)
                .add("macCode", macCode)
                .add("code", code)
                .add("version", "3.7.3")//传递键值对参数
                .add("deviceType", "1")
                .build();
        final Request request = new Request.Builder()//创建Request 对象。
                .url(url)//传递请求url
                .post(formBody)//传递请求body
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.obj = "网络异常";
                msg.what = 3;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Callbacks run on an OkHttp worker thread, so results reach the UI only through
                // handler messages.
                String json = response.body().string();

                try {
                    System.out.println(System.currentTimeMillis());
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing or non-boolean success field throws JSONException and is reported
                    // through the data-error branch below.
                    if (Boolean.valueOf(jsonObject.getBoolean("success"))) {
                        // Each of token, url and agreed may be absent; passing null to putString
                        // removes that preference key, so a stale value from an earlier login is
                        // not kept.
                        JSONObject data = !jsonObject.isNull("data") ? jsonObject.getJSONObject("data") : new JSONObject();
                        String token = !data.isNull("token") ? data.getString("token") : null;
                        String url = !data.isNull("url") ? data.getString("url") : null;
                        String agreed = !data.isNull("agreed") ? data.getString("agreed") : null;
                        SharedPreferences.Editor editor = MyInfoUtils.getInstance(context).getEditor();
                        editor.putString("token", token);
                        editor.putString("agreed", agreed);
                        editor.putString("url", url);
                        // commit writes synchronously, so the token is stored before handler is
                        // told of success.
                        editor.commit();
                        // Removes user, pwd and ischeck and also assigns sharedPreferences2, so it
                        // must come before the saveAccount calls. This path never writes pwd, so a
                        // password remembered by an earlier password login is dropped.
                        clearAccount();
                        // Both branches store the username; only ischeck differs, and it is true
                        // when the caller asked to remember the account.
                        if (flag) {
                            saveAccount("user", account);
                            saveAccount("ischeck", true);
                        } else {
                            saveAccount("ischeck", false);
                            saveAccount("user", account);
                        }
                        handler.sendEmptyMessage(2);
                    } else {
                        String err_msg;
                        try {
                            // When err_msg is missing, org.json getString throws, and the catch
                            // supplies the verification-code error text instead.
                            err_msg = jsonObject.getString("err_msg");
                            if (err_msg == null) {
                                err_msg = "密码错误";
                            }
                        } catch (Exception e) {
                            err_msg = "验证码错误";
                        }
                        Message msg = Message.obtain();
                        msg.obj = err_msg;
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.obj = "数据异常";
                    msg.what = 3;
                    handler.sendMessage(msg);
                }
            }
        });


        return true;
    }

    /**
     * Password login. Username and password are sent Base64-encoded from the platform default
     * charset with no line breaks; for example, account "ab" is sent as "YWI=". The version field
     * is named versionCode here, not version as in loginCode. On failure the what-3 payload is a
     * JSONObject with an err_msg key rather than a String, so handlers must treat the payloads of
     * the two login methods differently.
     */
    public Boolean login(String url, final String account,
                 final String password,
                 String cid,
                 String macCode,
                 final Boolean flag) throws IOException {
        FormBody formBody = new FormBody.Builder()
                .add("username", Base64.encodeToString(account.getBytes(), Base64.NO_WRAP))//传递键值对参数
                .add("password", Base64.encodeToString(password.getBytes(), Base64.NO_WRAP))
                .add("cid", cid)
                .add("macCode", macCode)
                .add("versionCode", "3.7.3")
                .add("deviceType", "1")
                .build();
        final Request request = new Request.Builder()//创建Request 对象。
                .url(url)//传递请求url
                .post(formBody)//传递请求body
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.obj = errJson("网络异常");
                msg.what = 3;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (Boolean.valueOf(jsonObject.getBoolean("success"))) {
                        // Here data is the token string itself, whereas loginCode reads an object;
                        // a missing data key throws and is reported as a data error.
                        String token = jsonObject.getString("data");
                        SharedPreferences.Editor editor = MyInfoUtils.getInstance(context).getEditor();
                        editor.putString("token", token);
                        editor.commit();
                        clearAccount();
                        if (flag) {
                            saveAccount("user", account);
                            // Only a remembered login keeps the password, stored AES-encrypted; if
                            // encryption fails, aES returns an empty string and that is what is
                            // saved.
                            String encryptPassword = aES(password);
                            saveAccount("pwd", encryptPassword);
                            saveAccount("ischeck", true);
                        } else {
                            saveAccount("ischeck", false);
                            saveAccount("user", account);
                        }
                        handler.sendEmptyMessage(2);
                    } else {
                        // The server's JSON object is forwarded unchanged; when it lacks err_msg,
                        // the thrown exception is caught and a verification-code error text is put
                        // in its place.
                        try {
                            if (jsonObject.getString("err_msg") == null) {
                                jsonObject.put("err_msg", "密码错误");
                            }
                        } catch (Exception e) {
                            jsonObject.put("err_msg", "验证码错误");
                        }
                        Message msg = Message.obtain();
                        msg.obj = jsonObject;
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.obj = errJson("数据异常");
                    msg.what = 3;
                    handler.sendMessage(msg);
                }
            }
        });
        // 登陆成功，服务器会返回令牌，并保存到本地
        return true;
    }

    /**
     * Encrypts with AESUtils under the pwdAES key; any exception is printed and turned into an
     * empty string, so the caller sees no exception.
     */
    public String aES(String password){
        try {
            String encrypt = AESUtils.encrypt(password, pwdAES);
            return new String(encrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String("");
    }

    /**
     * Builds the {err_msg: ...} object that login sends on network and parse failures, giving it
     * the same shape as the server's error replies.
     */
    private JSONObject errJson(String err_msg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("err_msg", err_msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Each write commits on its own, and sharedPreferences2 must already have been set by
     * clearAccount.
     */
    private void saveAccount(String key, String value) {
        sharedPreferences2.edit().putString(key, value).commit();
    }
    private void saveAccount(String key, boolean value) {
        sharedPreferences2.edit().putBoolean(key, value).commit();
    }
    /*清除账户信息*/
    private void clearAccount() {
        sharedPreferences2 = AccountUtils.getInstance(context).getMySharedPreferences();
        // Three separate commits, each written to disk before the next removal starts.
        sharedPreferences2.edit().remove("user").commit();
        sharedPreferences2.edit().remove("pwd").commit();
        sharedPreferences2.edit().remove("ischeck").commit();
    }
    public String bolwingJson(String username, String password) {

        return "{" +
                "usernam:" + username +
                ",password:" + password +
                ",cid:CID_PLACEHOLDER,macCode：MAC_CODE_PLACEHOLDER}";
    }

    /**
     * Fetches the app component list with a GET that carries the stored token. Results reach
     * handler as GET_DATA_SUCCESS with a List of RoleFunctionBean, as GET_DATA_FAIL on network
     * errors, parse errors or a null data field, or through LogoutUtils.sendErrMsg when success is
     * false.
     */
    public void getRoleFunction() {
        final String url = InternetUtils.getBaseUrl() + "/main/app-component-list";
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", null);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", token)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        if (!jsonObject.isNull("data")) {
                            JSONArray data1 = jsonObject.getJSONArray("data");
                            List<RoleFunctionBean> list = new ArrayList<RoleFunctionBean>();
                            // name and code are required in every entry, so one bad entry throws
                            // JSONException and the whole list is replaced by GET_DATA_FAIL. type
                            // falls back to an empty string when it is missing or JSON null; for
                            // example, {"name":"x","code":5} gives type "".
                            for(int i=0; i< data1.length(); i++){
                                JSONObject object = data1.getJSONObject(i);
                                String name = object.getString("name");
                                Integer code = object.getInt("code");
                                String type = "";
                                if (!object.isNull("type")) {
                                    type = object.getString("type");
                                }
                                RoleFunctionBean roleFunctionBean = new RoleFunctionBean();
                                roleFunctionBean.name = name;
                                roleFunctionBean.code = code;
                                roleFunctionBean.type = type;
                                list.add(roleFunctionBean);
                            }
                            Message message = Message.obtain();
                            message.obj = list;
                            message.what = GET_DATA_SUCCESS;
                            handler.sendMessage(message);
                        } else {
                            handler.sendEmptyMessage(GET_DATA_FAIL);
                        }
                    } else {
                        LogoutUtils.sendErrMsg(jsonObject, handler);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }

    /**
     * Asks the server whether the stored token is still valid. It reports TOKEN_USEABLE on success
     * and GET_DATA_FAIL on network or parse errors, and passes a false success to
     * LogoutUtils.sendErrMsg; an absent token is sent as an empty header value.
     */
    public void isTokenUsable(){
        final String url = InternetUtils.getBaseUrl() + "/main/refresh-token-expire";
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "");
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", token)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        handler.sendEmptyMessage(TOKEN_USEABLE);
                    } else {
                        LogoutUtils.sendErrMsg(jsonObject, handler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(GET_DATA_FAIL);
                }
            }
        });
    }

    /**
     * Requests an SMS code for the phone number. On success the callback thread itself drives a
     * resend countdown, posting what 100124 with obj 60, 59, down to 0 and sleeping one second
     * after each: 61 messages over about 61 seconds, during which that worker thread is held. A
     * rejected number posts what 100125 with the server's err_msg, or with a phone-number error
     * text when err_msg is absent; network failures post nothing.
     */
    public void getCodeMsg(final String telephone){
        final String url = InternetUtils.getBaseUrl() + "/tel-code";
        FormBody requestBody = new FormBody.Builder()
                .add("telephone", telephone)
                .build();
        final Request request = new Request.Builder()//创建Request 对象。
                .url(url)//传递请求url
                .post(requestBody)//传递请求body
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    Boolean success = Boolean.valueOf(jsonObject.getBoolean("success"));
                    if (success){
                        for (int i = 60; i >= 0; i--) {
                            Message msg = Message.obtain();
                            msg.what = 100124;
                            msg.obj = i;
                            handler.sendMessage(msg);
                            Thread.sleep(1000);
                        }
                    } else {
                        String err_msg;
                            err_msg = "手机号异常";
                            try {
                                err_msg = jsonObject.getString("err_msg");
                            }catch (Exception e){

                            }
                            Message msg = Message.obtain();
                            msg.obj = err_msg;
                            msg.what = 100125;
                            handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 重置信息
     * @param map
     * @param tclass
     * @param <T>
     * @return
     */
    public <T> com.ixderio.haifu.haifu.base.component.okhttp.global.Response reset(HashMap<String, String> map, Class<T> tclass) {
        // Returns DataLoader's result directly instead of posting to handler; map supplies the
        // request parameters, and the token is the one captured at construction.
        String url = InternetUtils.getBaseUrl() + "/main/app/force-edit-password";
        return DataLoader.getInstance().getDataBean2(url, tclass, map, token);
    }

    /**
     * 获取打印信息
     * @param tclass
     * @param <T>
     * @return
     */
    public <T> com.ixderio.haifu.haifu.base.component.okhttp.global.Response getPrintInfo( Class tclass) {
        String url = InternetUtils.getBaseUrl() + "/app/config/ticketing/info";
        // No parameters are sent besides the construction-time token.
        HashMap<String, String> map = new HashMap<String, String>();
        return DataLoader.getInstance()
                .getDataBean2(url
                        , tclass
                        , map
                        , token);
    }


    /**
     * 获取可选日期
     * @return
     */
    public String getOrderDay(){
        // Returns the string from DataLoader.doGet unchanged and uses the construction-time token.
        String url = InternetUtils.getBaseUrl() + "/sc-server/api/sys/hisdata";
        return DataLoader.getInstance()
                .doGet(url, token);
    }
}
