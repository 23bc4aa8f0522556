package com.ixderio.haifu.haifu.application.editphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.personinfo.network.PersonInfoServer;
import com.ixderio.haifu.haifu.net.error.HttpException;
import com.ixderio.haifu.haifu.utils.MyTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 修改电话第二步：给原手机号发验证码并校验，通过后进入填写新手机号的一步。
 * 请求走 PersonInfoServer，结果回到主线程处理。
 */
public class EditPhoneStepTowService {
    private Context context;
    private Toast toast;
    private String code;
    private String phone;
    private Button getBtn;

    /**
     * 校验验证码用
     */
    public EditPhoneStepTowService(Context context, Toast toast, String code, String phone) {
        this.context = context;
        this.toast = toast;
        this.code = code;
        this.phone = phone;
    }

    /**
     * 获取验证码用
     */
    public EditPhoneStepTowService(Context context, String phone, Toast toast, Button getBtn) {
        this.context = context;
        this.phone = phone;
        this.toast = toast;
        this.getBtn = getBtn;
    }

    /**
     * 给原手机号发送验证码，成功后按钮倒计时 60 秒
     */
    public void getCode() {
        PersonInfoServer.get().getOldPhoneCode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        startTimer(getBtn);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(toast, throwable);
                    }
                });
    }

    /**
     * 校验原手机号的验证码
     */
    public void sendCode() {
        PersonInfoServer.get().checkOldPhoneCode(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Intent intent = new Intent(context, EditPhoneStepThreeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(toast, throwable);
                    }
                });
    }

    /**
     * 倒计时期间按钮不可点，显示剩余秒数
     */
    static void startTimer(final Button getBtn) {
        getBtn.setClickable(false);
        getBtn.setText(String.valueOf(MyTimer.TIME));
        new MyTimer(MyTimer.TIME, new MyTimer.TimerListener() {
            @Override
            public void nowTime(int time) {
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
     * 服务器给了错误信息就显示它，否则显示页面给的提示
     */
    static void showToast(Toast toast, Throwable throwable) {
        if (throwable instanceof HttpException && !TextUtils.isEmpty(((HttpException) throwable).getErrMsg())) {
            toast.setText(((HttpException) throwable).getErrMsg());
        }
        toast.show();
    }
}
