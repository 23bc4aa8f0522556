/*
 * Handles the member form's field editing and phone verification for RegeistMemberActivity,
 * working directly on the Member held by the shared binding. Name and phone go through an edit
 * dialog, sex through a choice dialog and birthday through a date picker. Each path mutates member
 * and calls updateMessage so the views refresh. Verification-code requests and, in edit mode, a
 * full-screen phone-change popup call the server on worker threads; replies are stored in fields
 * and reported to the handler by message code. A 60-second countdown thread drives the code
 * buttons through the same handler. showPop must run before any popup button is clicked, because
 * codeBinding and popupWindow are null until then.
 */
package com.ixderio.haifu.haifu.application.member.membermanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.member.ChangePhoneBean;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.ui.PickViewTime;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogChooseYourself;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.ixderio.haifu.haifu.databinding.ActivityRegeistMemberBinding;
import com.ixderio.haifu.haifu.databinding.PopupwindowPhoneCodeBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Date;

@NBSInstrumented
public class RegeistMemberViewModel implements View.OnClickListener {
    /**
     * Message codes the worker threads post. Countdown ticks use the separate literal what value
     * seen in setTimer.
     */
    private static final int GET_CODE_DATA = 100;
    private static final int CHANGE_PHONE_DATA = 101;
    /**
     * The order matters: setSexDialog maps the first entry to sex 0 and the second to 1.
     */
    private static final String[] sexArr = {"男", "女"};
    private Context context;
    private ActivityRegeistMemberBinding bind;
    private boolean isUpdate;
    private Member member;
    private final MemberService service;

    //popupWindow用于重新修改手机号码
    private PopupwindowPhoneCodeBinding codeBinding;
    private PopupWindow popupWindow;

    //网络请求结果
    private Response codeResponse;
    private Response changePhoneResponse;

    //手机号码处于windows的最低层和最高层
    private int dp_20;
    private int dp_150;
    private int dp_250;
    /**
     * Layout params of the popup's rtCodeWindow. The field stays null until the first touch on a
     * popup field, so earlier blank clicks leave the margins alone.
     */
    private RelativeLayout.LayoutParams rtCode;

    /**
     * 请求数据更新界面
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the UI thread, since the handler was created during construction on the main
            // thread, so the worker threads reach the views only through these cases.
            switch (msg.what) {
                case GET_CODE_DATA:
                    showCodeMessage();
                    break;
                case CHANGE_PHONE_DATA:
                    showChangeMessage();
                    break;
                case 100124:
                    //更新倒计时
                    setTimerUI(msg);
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * 设置UI
     */
    private void setTimerUI(Message msg) {
        // obj is the boxed seconds value from setTimer. Any value above 0 disables both the form
        // button and the popup button and shows the number, so a countdown started from either
        // blocks both. For example, tick 60 shows "60", and tick 0 re-enables both with the normal
        // label.
        Integer mill = (Integer) msg.obj;
        if (mill > 0) {
            if (bind.bnGetCode != null) {
                bind.bnGetCode.setClickable(false);
                bind.bnGetCode.setText(String.valueOf(mill));
            }

            if (codeBinding != null && codeBinding.iwCode != null) {
                codeBinding.iwCode.setClickable(false);
                codeBinding.iwCode.setText(String.valueOf(mill));
            }
        } else {
            if (codeBinding != null && codeBinding.iwCode != null) {
                codeBinding.iwCode.setClickable(true);
                codeBinding.iwCode.setText(R.string.huoquyanzhengma);
            }
            if (bind.bnGetCode != null) {
                bind.bnGetCode.setClickable(true);
                bind.bnGetCode.setText(R.string.huoquyanzhengma);
            }
        }
    }

    //显示修改手机号信息
    private void showChangeMessage() {
        // Success copies the number typed in the popup into member, rebinds and closes the popup.
        // Failure leaves the popup open with the server's err_msg.
        if (changePhoneResponse != null) {
            if (!changePhoneResponse.isSuccess()) {
                ConstraintUtils.showMessageCenter(context, changePhoneResponse.getErr_msg());
            } else {
                ConstraintUtils.showMessageCenter(context, context.getString(R.string.xiugaichenggong));
                member.setMobile(codeBinding.etPhone.getText().toString());
                updateMessage();
                closePopupWindow();
            }
        }
    }

    //显示验证码信息
    private void showCodeMessage() {
        // Only failures are reported. The countdown is already running, so a failed send still
        // keeps the buttons disabled until it reaches 0.
        if (codeResponse != null) {
            if (!codeResponse.isSuccess()) {
                ConstraintUtils.showMessageCenter(context, codeResponse.getErr_msg());
            }
        }


    }

    /**
     * The activity must call setMember before building this, because member is taken from the
     * binding. All edits then act on that same object.
     */
    public RegeistMemberViewModel(Context context, ActivityRegeistMemberBinding bind, boolean isUpdate) {
        this.context = context;
        this.bind = bind;
        this.isUpdate = isUpdate;
        service = new MemberService(context);
        this.member = bind.getMember();
        dp_20 = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
        dp_150 = context.getResources().getDimensionPixelSize(R.dimen.dp_150);
        dp_250 = context.getResources().getDimensionPixelSize(R.dimen.dp_250);
        initClick();
    }

    private void initClick() {
        bind.cmMemName.setOnClickListener(this);
        bind.cmMemSex.setOnClickListener(this);
        bind.cmMemPhone.setOnClickListener(this);
        bind.cmMemBirth.setOnClickListener(this);
        bind.bnGetCode.setOnClickListener(this);
        bind.twAgree.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // bn_ok, bn_cancle and iw_code exist only in the popup layout and get this listener in
        // showPop. The other ids belong to the main form.
        switch (v.getId()) {
            //获取验证码
            case R.id.bn_get_code:
                // The register form sends the code to the mobile already stored in member by the
                // phone dialog, not to an unsaved typed value.
                getCode(member.getMobile());
                break;
            case R.id.tw_agree:
                context.startActivity(new Intent(context, MemberAgreeActivity.class));
                break;
            case R.id.cm_mem_name:
                setDialog(1);
                break;
            case R.id.cm_mem_sex:
                setSexDialog();
                break;
            case R.id.cm_mem_birth:
                setBirth(member.getBirthday());
                break;
            case R.id.cm_mem_phone:
                // Edit mode changes the phone through the verified popup, while registration edits
                // it freely in the dialog.
                if (isUpdate) {
                    showPop((RegeistMemberActivity) context);
                } else {
                    setDialog(2);
                }
                break;

            case R.id.bn_ok:
                //获取验证码并校验
                changePhone();
                break;
            case R.id.bn_cancle:
                closePopupWindow();
                break;
            case R.id.iw_code:

                getCode(codeBinding.etPhone.getText().toString());
                break;
            default:
                break;

        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * 向服务器发送请求
     */
    private void changePhone() {
        if (!InternetUtils.isNetworkConnected(context)) {
            ConstraintUtils.showMessageCenter(context, context.getString(R.string.wangluoweilianjie));
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Reads the member id plus the popup's phone and code fields at send time, so
                    // whatever the popup shows when OK is pressed is what gets submitted.
                    ChangePhoneBean changePhoneCommit = new ChangePhoneBean(bind.getMember().getId(),
                            codeBinding.etPhone.getText().toString(), codeBinding.etCode.getText().toString());

                    Gson gson = new Gson();
                    changePhoneResponse = service.updateMemberPhone(NBSGsonInstrumentation.toJson(gson, changePhoneCommit));
                    handler.sendEmptyMessage(CHANGE_PHONE_DATA);
                }
            }).start();
        }

    }

    /**
     * 设置关闭popusWindow
     */
    private void closePopupWindow(){
        // A no-op before showPop has ever run. full(context, false) reverses the full(context,
        // true) call in popupWindowAnimation.
        if(popupWindow!=null){
            ConstraintUtils.full(context, false);
            popupWindow.dismiss();
        }

    }
    /**
     * 获取验证码
     * 向服务器发送请求
     */
    private void getCode(final String phone) {
        // An empty or malformed number shows the same message. With no network nothing starts;
        // otherwise two threads start, one for the countdown and one for sendCode, so the
        // countdown does not wait for the server reply.
        if (!TextUtils.isEmpty(phone)) {
            if (StringUtils.testPhoneNum(phone)) {
                if (!InternetUtils.isNetworkConnected(context)) {
                    ConstraintUtils.showMessageCenter(context, context.getString(R.string.wangluoweilianjie));
                } else {

                    //开始倒计时
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            setTimer();
                        }
                    }).start();
                    //将手机号码提交给服务器
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            codeResponse = service.sendCode(phone);
                            handler.sendEmptyMessage(GET_CODE_DATA);
                        }
                    }).start();

                }
            } else {
                ConstraintUtils.showMessageCenter(context, context.getString(R.string.qingshuruzhengqueshoujihao));
            }
        } else {
            ConstraintUtils.showMessageCenter(context, context.getString(R.string.qingshuruzhengqueshoujihao));
        }
    }

    //验证码倒计时
    private void setTimer() {
        // Sends 61 ticks, 60 down to 0, about a second apart. It stops early if the activity is
        // finishing, in which case the final 0 tick that re-enables the buttons is never sent. An
        // interrupt only skips that one sleep.
        for (int i = 60; i >= 0; i--) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                break;
            }
            Message message = Message.obtain();
            message.what = 100124;
            message.obj = i;
            handler.sendMessage(message);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展现手机修改的popuwindow
     *
     * @param context
     */
    private void showPop(final Activity context) {

        // Each call inflates a fresh popup and replaces codeBinding and popupWindow, so the
        // handler and click paths always act on the latest one.
        View view = context.getLayoutInflater().inflate(R.layout.popupwindow_phone_code, null);
        codeBinding = DataBindingUtil.bind(view);

        codeBinding.bnOk.setOnClickListener(this);
        codeBinding.bnCancle.setOnClickListener(this);

        codeBinding.iwCode.setOnClickListener(this);
        // Touching either field moves the code window up via setMargin, and a blank click below
        // moves it back.
        setOnTouch(codeBinding.etPhone);
        setOnTouch(codeBinding.etCode);
        //点击空白隐藏键盘
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (rtCode != null) {
                    rtCode.setMargins(dp_20, dp_250, dp_20, 0);
                }
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(codeBinding.etPhone.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(codeBinding.etCode.getWindowToken(), 0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // MATCH_PARENT in both directions makes the popup cover the whole screen, so the
        // blank-area listener receives every touch outside the inner views.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        popupWindowAnimation(view);
    }

    private void popupWindowAnimation(View view) {
        // Focusable lets the popup's fields receive the soft keyboard. The full(context, true)
        // call here is paired with closePopupWindow.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        ConstraintUtils.full(context, true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 设置姓名或手机号
     * 1为姓名,2为手机号
     */
    private void setDialog(final int type) {
        DialogEditYourself dialogEditYourself = new DialogEditYourself((RegeistMemberActivity) context) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                String message = editText.getText().toString();
                //判断是否含有非法字符
                if (!StringUtils.isContainBlank(RegeistMemberViewModel.this.context, message,
                        RegeistMemberViewModel.this.context.getString(R.string.hanyoufeifazifu))) {
                    // The trimmed text is what gets stored. A type other than 1 or 2 stores
                    // nothing but still rebinds and returns true.
                    String trim = message.trim();
                    switch (type) {
                        case 1:
                            member.setName(trim);
                            break;
                        case 2:
                            //判断手机号码是否正确
                            if (StringUtils.testPhoneNum(trim)) {
                                member.setMobile(trim);
                            } else {
                                ConstraintUtils.showMessageCenter(RegeistMemberViewModel.this.context,
                                        RegeistMemberViewModel.this.context.getString(R.string.qingshuruzhengqueshoujihao));
                                return false;
                            }
                            break;
                    }

                    updateMessage();
                    return true;
                }
                return false;
            }


            @Override
            public void editStyleYouself(EditText editText) {
                if (type == 1) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    // For phone entry the listener accepts only the digits 0 to 9 and reports a
                    // phone input type.
                    editText.setKeyListener(new DigitsKeyListener() {
                        @Override
                        protected char[] getAcceptedChars() {
                            String digits = "0123456789";
                            return digits.toCharArray();
                        }

                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_PHONE;
                        }
                    });


                }

            }

            @Override
            public int countSizeYouself() {
                // Returns 15 for names and 11 for phone numbers.
                return type == 1 ? 15 : 11;
            }
        };

        // Sets the title and prefills the current value. A type other than 1 or 2 opens no dialog.
        if (type == 1) {
            dialogEditYourself.showTextDialog(context.getString(R.string.qingshuruxingming));
            dialogEditYourself.setTextShow(member.getName());
        } else if (type == 2) {
            dialogEditYourself.showTextDialog(context.getString(R.string.choose_employee_phone));
            dialogEditYourself.setTextShow(member.getMobile());
        }

    }

    //设置性别
    private void setSexDialog() {
        new DialogChooseYourself(context, sexArr, bind.cmMemSex) {

            @Override
            public void writeOkButtonYouselfSuccess(String message) {
                // Matches the chosen text against sexArr; any other text leaves sex unchanged but
                // still rebinds.
                if ("男".equals(message)) {
                    member.setSex(0);
                } else if ("女".equals(message)) {
                    member.setSex(1);
                }
                updateMessage();
            }
        }.showDialog();
    }

    /**
     * 更新数据
     */
    public void updateMessage() {
        // Every edit path calls this after mutating member, so the binding re-reads the changed
        // object.
        bind.setVariable(15, member);
    }

    /**
     * 设置生日信息
     */
    public void setBirth(String birthday) {
        // Hides the keyboard opened from the code field before the picker appears.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(bind.etPhoneCode.getWindowToken(), 0);
        PickViewTime pickViewTime = new PickViewTime(context, TimePickerView.Type.YEAR_MONTH_DAY);
        // Years run from 1950 to 2100. The picker starts at now when there is no birthday;
        // otherwise the stored value must parse as milliseconds.
        pickViewTime.setRange(1950, 2100);
        if (TextUtils.isEmpty(birthday)) {
            pickViewTime.setTime(new Date(System.currentTimeMillis()));
        } else {
            pickViewTime.setTime(new Date(Long.valueOf(birthday)));
        }
        pickViewTime.show();
        pickViewTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                long time = date.getTime();
                // Future dates are rejected with a message and member is left untouched. Otherwise
                // the formatted text goes to the binding and the millisecond string is stored, the
                // same format initView parses.
                if (System.currentTimeMillis() < time) {

                    ConstraintUtils.showMessageCenter(context, context.getString(R.string.bukedayu));

                } else {
                    bind.setBirth(StringUtils.getTimeForStringSec(time));

                    member.setBirthday(String.valueOf(time));
                    updateMessage();

                }

            }
        });
    }

    //当点击进入edittext的时候进行调整
    private void setOnTouch(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch carry on to normal focus and cursor handling
                // after the margin change.
                setMargin(editText);
                return false;
            }
        });
    }

    //设置显示位置
    private void setMargin(View v) {
        // Captures the params into rtCode so the popup's blank-area listener can restore the lower
        // margin later.
        if (codeBinding.rtCodeWindow != null) {
            rtCode = (RelativeLayout.LayoutParams) codeBinding.rtCodeWindow.getLayoutParams();
            if (v.getId() == R.id.et_phone || v.getId() == R.id.et_code) {
                rtCode.setMargins(dp_20, dp_150, dp_20, 0);
            } else {
                rtCode.setMargins(dp_20, dp_250, dp_20, 0);
            }
        }
    }


}
