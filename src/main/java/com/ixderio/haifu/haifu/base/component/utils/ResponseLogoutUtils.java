/*
 * Ends the user's session. logout calls the logout service on a worker thread; on success it sends
 * the user to the login screen with a cleared task stack, and otherwise it shows the error.
 * sendErrMsg and sendErrMsgYourself both route error code "000006" into that logout and differ
 * only in how they treat other codes.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.service.LogoutService;

/*
    用户注销
 */
public class ResponseLogoutUtils {

    //调用logout服务
    public static void logout(final Context context) {
        MyThreadPool myThreadPool=new MyThreadPool();
        // Without a network no request is made, and only a centred toast is shown.
        if(InternetUtils.isNetworkConnected(context)) {
           final LogoutService logoutService = new LogoutService(context);
            myThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    final Response response = logoutService.logoutResponse();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null response from logoutResponse takes the
                            // R.string.lianjiechaoshi branch below.
                            if(response!=null) {//没有访问超时
                                if(response.isSuccess()){//并且注销成功
                                    logoutClearContent(context);
                                }else{  //注销失败
                                    ConstraintUtils.showMessageCenter(context,response.getErr_msg());
                                }
                            }else{//访问超时
                                ConstraintUtils.showMessageCenter(context,context.getString(R.string.lianjiechaoshi));
                            }
                        }
                    });

                }
            });
        }else{
            Toast toast = Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    //跳转到登录页面并清空任务栈
    public static void logoutClearContent(Context context) {
        // The argument is not used; the application context from MyApplication starts the login
        // screen.
        LoginActivity.startActivityAndClearTask(MyApplication.getContext());
    }

    public static void sendErrMsg(Context context, String err_code, String err_msg) {
        //返回相应错误码参数
        if ("000006".equals(err_code)) { //清空用户登录信息
           logout(context);
        }else{
            // Any other code just shows err_msg.
            ConstraintUtils.showMessageCenter(context, err_msg);
        }
    }

    /**
     * Returns true only for 000006, after starting logout; for every other code it shows nothing
     * and returns false, leaving the message to the caller.
     */
    public static boolean sendErrMsgYourself(Context context, String err_code) {
        //返回相应错误码参数
        if ("000006".equals(err_code)) { //清空用户登录信息
            logout(context);
            return true;
        }else{
            return false;
        }
    }
}
