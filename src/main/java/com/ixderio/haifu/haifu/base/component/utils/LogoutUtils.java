/*
 * Runs the logout request off the UI thread and reports the outcome to the caller's Handler as
 * message codes. It also turns server error JSON into codes, giving the expired-token code its own
 * 1111 path. Messages arrive on the Handler's own looper thread, so callers can update the UI
 * there.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.service.LogoutService;

import org.json.JSONObject;

/*
    用户注销，结果经handler返回：
    1000 提示信息（msg.obj）  1001 退出成功/登陆失效，清除登录信息  1002 操作失败
    1003 后台返回的错误信息（msg.obj）  1111 登陆失效，退出账号
 */
public class LogoutUtils {

    //登陆失效错误码
    private static final String TOKEN_INVALID = "000006";

    //调用logout服务
    public static void logout(Context context, final Handler handler) {
        // With no network only a toast is shown, and no message ever reaches the handler.
        if (!InternetUtils.isNetworkConnected(context)) {
            ConstraintUtils.showMessageCenter(context, "网络未连接");
            return;
        }
        final LogoutService logoutService = new LogoutService(context);
        new MyThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                Response response = logoutService.logoutResponse();
                if (response == null) {//访问超时
                    handler.sendEmptyMessage(1002);
                } else if (response.isSuccess() || TOKEN_INVALID.equals(response.getErr_code())) {
                    handler.sendEmptyMessage(1001);
                } else {
                    // Message.obtain reuses a pooled Message; obj carries the server's err_msg
                    // text for the caller to show.
                    Message message = Message.obtain();
                    message.what = 1000;
                    message.obj = response.getErr_msg();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //跳转到登录页面并清空任务栈
    public static void logoutClearContent(Context context) {
        LoginActivity.startActivityAndClearTask(context);
    }

    //登陆失效发1111，其他错误发1003（无错误信息发1002）
    public static void sendErrMsg(JSONObject jsonObject, Handler handler) {
        if (sendErrMsgYourself(jsonObject, handler)) {
            return;
        }
        // optString returns an empty string when err_msg is missing, so that case falls through to
        // 1002.
        String errMsg = jsonObject.optString("err_msg");
        if (TextUtils.isEmpty(errMsg)) {
            handler.sendEmptyMessage(1002);
        } else {
            Message message = Message.obtain();
            message.what = 1003;
            message.obj = errMsg;
            handler.sendMessage(message);
        }
    }

    //只处理登陆失效：返回true表示已发1111，其他错误由调用者自己处理
    public static boolean sendErrMsgYourself(JSONObject jsonObject, Handler handler) {
        // This also uses optString, so a missing err_code never matches and false is returned.
        if (TOKEN_INVALID.equals(jsonObject.optString("err_code"))) {
            handler.sendEmptyMessage(1111);
            return true;
        }
        return false;
    }
}
