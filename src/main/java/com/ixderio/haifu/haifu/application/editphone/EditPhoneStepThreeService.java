package com.ixderio.haifu.haifu.application.editphone;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.Toast;

import com.ixderio.haifu.haifu.application.menumy.personinfo.network.PersonInfoServer;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 修改电话最后一步：给新手机号发验证码并校验，通过即换绑成功。
 * 请求走 PersonInfoServer，结果回到主线程处理。
 */
public class EditPhoneStepThreeService {
    private Context context;
    private Toast toast;
    private String code;
    private String phone;
    private Button getBtn;

    /**
     * 校验验证码用
     */
    public EditPhoneStepThreeService(Context context, Toast toast, String code, String phone) {
        this.context = context;
        this.toast = toast;
        this.code = code;
        this.phone = phone;
    }

    /**
     * 获取验证码用
     */
    public EditPhoneStepThreeService(Context context, String phone, Toast toast, Button getBtn) {
        this.context = context;
        this.phone = phone;
        this.toast = toast;
        this.getBtn = getBtn;
    }

    /**
     * 给新手机号发送验证码，成功后按钮倒计时 60 秒
     */
    public void getCode() {
        PersonInfoServer.get().getNewPhoneCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        EditPhoneStepTowService.startTimer(getBtn);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        EditPhoneStepTowService.showToast(toast, throwable);
                    }
                });
    }

    /**
     * 校验新手机号的验证码
     */
    public void sendCode() {
        PersonInfoServer.get().checkNewPhoneCode(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        ConstraintUtils.showMessageCenter(context, "修改成功");
                        ((Activity) context).finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        EditPhoneStepTowService.showToast(toast, throwable);
                    }
                });
    }
}
