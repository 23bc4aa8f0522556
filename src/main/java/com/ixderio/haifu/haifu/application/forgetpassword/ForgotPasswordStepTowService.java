/*
 * Backs the second step of password reset. getCode asks the server to send a code to the phone for
 * the account, and sendCode checks the code the user typed. Each instance is built for one job:
 * the first constructor sets the code and the second sets the countdown button, and the fields the
 * other job needs stay null. Both methods block on the request, so they run on a worker thread.
 * They post UI work, meaning the countdown, the step three screen and toasts, to the main looper.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.utils.MyTimer;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码第二步：给账号绑定的手机号发验证码、校验验证码，通过后进入第三步。
 * 两个方法都在子线程里调用，请求同步执行，界面操作回到主线程。
 */
public class ForgotPasswordStepTowService {
    /**
     * 第三步的请求码；第三步以 999 返回时第二步也关闭。
     */
    public static final int REQUEST_STEP_THREE = 2;

    private Context context;
    private Toast toast;
    private String code;
    private String phone;
    private String username;
    /**
     * Set only by the code-fetching constructor; startTimer needs it.
     */
    private Button getBtn;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();

    /**
     * 校验验证码用
     */
    public ForgotPasswordStepTowService(Context context, Toast toast, String code, String phone, String username) {
        // getBtn stays null here, so an instance built this way is for sendCode only, because
        // getCode's success path starts the timer on the button.
        this.context = context;
        this.toast = toast;
        this.code = code;
        this.phone = phone;
        this.username = username;
    }

    /**
     * 获取验证码用
     */
    public ForgotPasswordStepTowService(Context context, String phone, String username, Toast toast, Button getBtn) {
        // code stays null here, so sendCode must use an instance from the other constructor.
        this.context = context;
        this.phone = phone;
        this.username = username;
        this.toast = toast;
        this.getBtn = getBtn;
    }

    /**
     * 获取验证码，成功后按钮倒计时 60 秒
     */
    public void getCode() {
        String url = InternetUtils.getBaseUrl() + "/main/app/forget-send-code";
        FormBody body = new FormBody.Builder()
                .add("username", username)
                .add("phone", phone)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        try {
            // Blocking call; Android rejects network calls on the main thread, so callers run this
            // on a worker.
            Response response = client.newCall(request).execute();
            JSONObject object = new JSONObject(response.body().string());
            if (object.getBoolean("success")) {
                // startTimer changes the button, so it is posted to the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startTimer();
                    }
                });
            } else {
                showToast(object.optString("err_msg"));
            }
        } catch (IOException e) {
            e.printStackTrace();
            showToast("请检查是否联网");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(null);
        }
    }

    /**
     * 校验验证码，通过后进入第三步
     */
    public void sendCode() {
        String url = InternetUtils.getBaseUrl() + "/main/app/forget-valid-code";
        FormBody body = new FormBody.Builder()
                .add("username", username)
                .add("phone", phone)
                .add("code", code)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        try {
            Response response = client.newCall(request).execute();
            JSONObject object = new JSONObject(response.body().string());
            if (object.getBoolean("success")) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // All three values go on to step three, which needs them for the final
                        // request.
                        Intent intent = new Intent(context, ForgotPasswordStepThreeActivity.class);
                        intent.putExtra("code", code);
                        intent.putExtra("phone", phone);
                        intent.putExtra("username", username);
                        ((Activity) context).startActivityForResult(intent, REQUEST_STEP_THREE);
                    }
                });
            } else {
                showToast(object.optString("err_msg"));
            }
        } catch (IOException e) {
            e.printStackTrace();
            showToast("请检查是否联网");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(null);
        }
    }

    /**
     * 倒计时期间按钮不可点，显示剩余秒数
     */
    private void startTimer() {
        // The button is locked at once, before the first tick, so another tap cannot ask for a
        // second code meanwhile.
        getBtn.setClickable(false);
        getBtn.setText(String.valueOf(MyTimer.TIME));
        new MyTimer(MyTimer.TIME, new MyTimer.TimerListener() {
            @Override
            public void nowTime(int time) {
                // Each tick above zero shows the seconds left; at zero the button is enabled again
                // and shows its get-code label.
                if (time > 0) {
                    getBtn.setClickable(false);
                    getBtn.setText(String.valueOf(time));
                } else {
                    getBtn.setClickable(true);
                    getBtn.setText(R.string.huoquyanzhengma);
                }
            }
        }).start();
    }

    /**
     * Posted to the main looper because getCode and sendCode run off it.
     */
    private void showToast(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(msg)) {
                    toast.setText(msg);
                }
                toast.show();
            }
        });
    }
}
