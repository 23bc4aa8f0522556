/*
 * Keeps the signed-in user's profile in step with the server. It fetches the profile into the
 * myinfo preferences, posts edits and uploads a portrait image. Each constructor fills only the
 * fields its operation reads, so an instance serves one job. The Context/Handler form is for
 * getMyInfo, the name and phone forms are for editMyDetails, and the file path form is for
 * upLoadFile. All calls run asynchronously on OkHttp and report through the page's Handler.
 * getMyInfo(false) answers with 4 or 5 instead of 9999 or 10000, so the page can tell a post-edit
 * refresh from a foreground refresh.
 */
package com.ixderio.haifu.haifu.application.menumy.personinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.component.preference.MyinfoPreferences;
import com.ixderio.haifu.haifu.model.login.MyInfoBean;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息：刷新本地保存的资料、修改资料、上传头像。
 * 结果发给页面的 handler：刷新成功 9999（失败 10000），修改后刷新成功 4（失败 5），
 * 修改成功 101（失败 103），上传成功 100（obj 为头像地址，失败 103）；
 * 服务器的错误交给 LogoutUtils.sendErrMsg（登录失效 1111，否则 1003 带 err_msg）。
 */
public class PersonInfoService {
    private static final int EDIT_REFRESH_SUCCESS = 4;
    private static final int EDIT_REFRESH_FAIL = 5;
    private static final int UP_LOAD_FILE_SUCCESS = 100;
    private static final int CHANGE_SUCCESS = 101;
    private static final int CHANGE_FAIL = 103;
    private static final int REFRESH = 9999;
    private static final int REFRESH_FAIL = 10000;

    private Handler handler;
    private String realname;
    private String mobilePhone;
    private int sex;
    /**
     * Set only by the constructor that takes sex, so editMyDetails can tell a real sex value of 0
     * from no sex at all.
     */
    private boolean hasSex;
    private String portrait;
    private String filePath;
    private int type;
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    /**
     * 刷新资料用
     */
    public PersonInfoService(Context context, Handler handler) {
        this.handler = handler;
    }

    /**
     * 修改商户资料用（不带性别）
     */
    public PersonInfoService(String realname, String mobilePhone, String portrait, Handler handler, int type) {
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.portrait = portrait;
        this.handler = handler;
        this.type = type;
    }

    /**
     * 修改门店、店员资料用（带性别）
     */
    public PersonInfoService(String realname, String mobilePhone, int sex, String portrait, Handler handler, int type) {
        // Delegates to the constructor without sex, then marks sex as present.
        this(realname, mobilePhone, portrait, handler, type);
        this.sex = sex;
        this.hasSex = true;
    }

    /**
     * 上传头像用
     */
    public PersonInfoService(Context context, String filePath, Handler handler, int type) {
        this.filePath = filePath;
        this.handler = handler;
        this.type = type;
    }

    /**
     * 取回自己的资料并存进 myinfo
     *
     * @param isRefresh true：页面回到前台时的刷新；false：修改成功后的刷新
     */
    public void getMyInfo(final boolean isRefresh) {
        String url = InternetUtils.getBaseUrl() + "/main/app/search-my-details";
        // The form is empty; the token header is the only input to this request.
        Request request = new Request.Builder().url(url).addHeader("token", token())
                .post(new FormBody.Builder().build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // isRefresh selects the failure code: 10000 for a foreground refresh and 5 after
                // an edit.
                handler.sendEmptyMessage(isRefresh ? REFRESH_FAIL : EDIT_REFRESH_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getBoolean("success")) {
                        // Gson maps data onto MyInfoBean; the nested details object supplies every
                        // value stored below.
                        MyInfoBean myInfoBean = new Gson().fromJson(object.getJSONObject("data").toString(), MyInfoBean.class);
                        MyInfoBean.MainSearchMyDetailsDtoBean dto = myInfoBean.getMainSearchMyDetailsDto();
                        SharedPreferences.Editor editor = MyinfoPreferences.edit()
                                .putString("realname", dto.getRealname())
                                .putString("merchantName", dto.getMerchantName())
                                .putString("mobilePhone", dto.getMobilePhone())
                                .putString("portraitUrl", dto.getPortraitUrl())
                                .putString("username", dto.getUsername());
                        // For type 0 accounts, sex and storeName are not written, so any values
                        // already stored under those keys stay as they were.
                        if (dto.getType() != 0) {
                            editor.putInt("sex", dto.getSex());
                            editor.putString("storeName", dto.getStoreName());
                        }
                        // commit writes synchronously on this worker thread before the page is
                        // notified, so the page reads the new values when it handles the message.
                        editor.commit();
                        handler.sendEmptyMessage(isRefresh ? REFRESH : EDIT_REFRESH_SUCCESS);
                    } else {
                        LogoutUtils.sendErrMsg(object, handler);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(isRefresh ? REFRESH_FAIL : EDIT_REFRESH_FAIL);
                }
            }
        });
    }

    /**
     * 修改资料：姓名、手机号，门店和店员还有性别；有新头像时带上头像地址
     */
    public void editMyDetails() {
        String url = InternetUtils.getBaseUrl() + "/main/app/edit-my-details";
        FormBody.Builder builder = new FormBody.Builder();
        // Null fields are left out of the form, so only what the caller supplied is sent. For
        // example, an instance built with a null portrait sends no portrait field.
        if (realname != null) {
            builder.add("realname", realname);
        }
        if (mobilePhone != null) {
            builder.add("mobilePhone", mobilePhone);
        }
        if (hasSex) {
            builder.add("sex", String.valueOf(sex));
        }
        if (portrait != null) {
            builder.add("portrait", portrait);
        }
        Request request = new Request.Builder().url(url).addHeader("token", token()).post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(CHANGE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getBoolean("success")) {
                        handler.sendEmptyMessage(CHANGE_SUCCESS);
                    } else {
                        LogoutUtils.sendErrMsg(object, handler);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(CHANGE_FAIL);
                }
            }
        });
    }

    /**
     * 上传头像图片，成功后把图片地址发给页面
     */
    public void upLoadFile() {
        String url = InternetUtils.getBaseUrl() + "/main/app/upload-portrait";
        // filePath comes from the upload constructor; the file is read from disk as the part's
        // body.
        File file = new File(filePath);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder().url(url).addHeader("token", token()).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(CHANGE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getBoolean("success")) {
                        Message message = Message.obtain();
                        message.what = UP_LOAD_FILE_SUCCESS;
                        // Unlike the optString calls elsewhere, getString makes a missing data
                        // field fall into the catch and report 103.
                        message.obj = object.getString("data");
                        handler.sendMessage(message);
                    } else {
                        LogoutUtils.sendErrMsg(object, handler);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(CHANGE_FAIL);
                }
            }
        });
    }

    /**
     * The token is read from MyinfoPreferences on every request, so a token saved after
     * construction is still used.
     */
    private String token() {
        return MyinfoPreferences.get().getString("token", "");
    }
}
