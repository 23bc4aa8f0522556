/*
 * Handles the keys of a pop-up money keypad. Digits, dot, add, equals, delete and clear build an
 * amount in countMoney, or a phone number in etPhoneNumber when the amount field lacks focus.
 * Three buttons then turn the amount into a card payment, a shown pay code or a scan screen. The
 * amount keeps a running sum across + and = in fields shared by addNumber, caculaterMethod,
 * numberDel and clearText. An 11-digit phone number starts a member lookup on a worker thread, and
 * its result comes back through the handler and sets the member id sent with later payments.
 * setSound must run before the first key press.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.pay.PayCode;
import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.zbar.ReceiveMoneyScanActivity;
import com.ixderio.haifu.haifu.base.modle.member.DataMember;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.member.sub.Phone;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 选择输入金额进行收钱
 *
 */

@NBSInstrumented
public class ReceiveMenoyAction implements View.OnClickListener {

    /**
     * Amount saved when a card payment starts, before the field is cleared, so payForLakaLa can
     * still send it when message 14 arrives.
     */
    private String money;
    /**
     * Read from shared preferences once, at construction; the text "null" is used when no token is
     * stored.
     */
    private String token;
    private Activity activity;

    // 上一次点击的运算符（"+" 或 "="）
    private String methodStatus = "";

    /**
     * Latest running total, formatted with at most two decimals, as shown after + or =.
     */
    private String inputCount = "";
    /**
     * Characters of the operand being typed; emptied after + or = so the next key starts a new
     * operand.
     */
    private String nowInput = "";
    private Double nowInputN = 0d;
    private Double nowInputNPlus = 0d;
    /**
     * Sum of the operands added so far; set to zero by clear, by delete after an operator, and by
     * a digit typed after =.
     */
    private Double inputCountN = 0d;
    /**
     * True while an operand is being typed and false right after + or =, so the next digit starts
     * a fresh operand instead of extending the shown total.
     */
    private Boolean inputStatus = true;
    private PopupWindow popupWindow;

    // 输入中的临时字符串
    private String nowInputBuffer = "";

    private EditText countMoney;

    private CardPayService cardPayService;
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    // 声音池
    private SoundPool sp;
    /**
     * Sound id returned by SoundPool.load in setSound and played on key presses.
     */
    private int music;
    // 会员id
    private Integer id;
    // 会员信息
    private Response response;
    // 会员手机号
    private EditText etPhoneNumber;
    /**
     * Phone digits typed so far; each phone edit rewrites etPhoneNumber from this string.
     */
    private String nowInputPhone = "";
    /**
     * Message code the lookup thread sends once it has stored response.
     */
    private static final int CODE_RP = 1200;
    private static final int REQUEST_CODE_SCAN = 0;
    /* 用来存储设置信息的参数 Start */
    SharedPreferences mySharedPreferences;

    /* 用来存储设置信息的参数 Over */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            // Codes 13 and 14 carry a String in obj, a message to show or an order number to pay
            // with; CODE_RP carries nothing and reads the shared response field instead.
            switch (msg.what) {

                case 13:
                    // 显示返回的提示信息
                    String data = (String) msg.obj;
                    if (data != null) {
                        ConstraintUtils.showMessageCenter(activity, data);
                    }
                    break;
                case 14:
                    // 以返回的订单号调起拉卡拉收款
                    String tid = (String) msg.obj;
                    // payForLakaLa sends the amount saved in money when the card button was
                    // pressed.
                    payForLakaLa(tid);
                    break;

                case CODE_RP:
                    // id is reset first, so a failed lookup leaves no member id from an earlier
                    // number on later payments.
                    id = null;
                    if (null != response) {
                        if (response.isSuccess()) {
                            // On success the data is cast to DataMember, the class addPhoneNumber
                            // passes to checkMember.
                            DataMember dataMember = (DataMember) response.getData();
                            Member member = dataMember.getMemberInfo();
                            id = member.getId();
                        } else {
                            ConstraintUtils.showMessageCenter(activity, response.getErr_msg());
                        }
                    }
                    break;
            }
        }
    };

    public ReceiveMenoyAction(Activity activity, EditText countMoney,
                              PopupWindow popupWindow, EditText etPhoneNumber) {
        super();
        // Only the token is read here; the sound pool is created in setSound.
        mySharedPreferences = MyInfoUtils.getInstance(activity).getMySharedPreferences();
        token = mySharedPreferences.getString("token", "null");
        this.activity = activity;
        this.countMoney = countMoney;
        this.popupWindow = popupWindow;
        this.etPhoneNumber = etPhoneNumber;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Digit, operator, delete and clear keys play the key sound after updating the input; back
        // and the three payment buttons do not.
        switch (v.getId()) {
            case R.id.btn_back:
                // Closing the keypad empties the amount and drops its focus; the running total
                // fields keep their values.
                popupWindow.dismiss();
                countMoney.setText("");
                countMoney.clearFocus();
                break;

            case R.id.btn_zero:
                addNumber("0");
                openOrCloseSound();
                break;
            case R.id.btn_1:
                addNumber("1");
                openOrCloseSound();
                break;
            case R.id.btn_2:
                addNumber("2");
                openOrCloseSound();
                break;
            case R.id.btn_3:
                addNumber("3");
                openOrCloseSound();
                break;
            case R.id.btn_4:
                addNumber("4");
                openOrCloseSound();
                break;
            case R.id.btn_5:
                addNumber("5");
                openOrCloseSound();
                break;
            case R.id.btn_6:
                addNumber("6");
                openOrCloseSound();
                break;
            case R.id.btn_7:
                addNumber("7");
                openOrCloseSound();
                break;
            case R.id.btn_8:
                addNumber("8");
                openOrCloseSound();
                break;
            case R.id.btn_9:
                addNumber("9");
                openOrCloseSound();
                break;
            case R.id.btn_dot:
                addNumber(".");
                openOrCloseSound();
                break;

            case R.id.btn_add:
                caculaterMethod("+");
                openOrCloseSound();
                break;
            case R.id.btn_caculadt:
                caculaterMethod("=");
                openOrCloseSound();
                break;
            case R.id.btn_del:
                numberDel();
                openOrCloseSound();
                break;
            case R.id.btn_clear:
                clearText();
                openOrCloseSound();
                break;
            case R.id.card_Money_Code:
                // 刷卡收款
                cardPayService = new CardPayService(handler, token);
                money = countMoney.getText().toString();
                // 检测金额，输入的金额不为空，并且金额大于0
                if (!"".equals(money)) {
                    // An amount of zero or less does nothing here: no prompt is shown and the
                    // keypad stays open.
                    float index = Float.valueOf(Float.parseFloat(money));
                    if (index > 0) {
                        popupWindow.dismiss();
                        countMoney.setText("");
                        countMoney.clearFocus();
                        // money was read above before the field was cleared, and that saved value
                        // is what payForLakaLa sends.
                        cardPayService.creatOrderNumber(money);
                    }
                }
                break;
            case R.id.get_Scan_Code:
                // 展示收款码
                getScanCode();
                break;
            case R.id.scan_Money_Code:
                // 扫描收款码获取到的金额收钱
                scanCodeAndReceiveMoney();
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // 点击展示收款码按钮
    private void getScanCode() {
        String countText = countMoney.getText().toString();
        // An empty amount and an amount of zero both show the prompt string here.
        if (!"".equals(countText) && Float.parseFloat(countText) > 0) {
            Intent intent = new Intent(activity, PayCode.class);
            intent.putExtra("countMoney", countText);
            // id is null unless a member lookup has succeeded; the extra is put either way.
            intent.putExtra("id", id);
            intent.putExtra("token", token);
            activity.startActivity(intent);
            popupWindow.dismiss();
            countMoney.setText("");
            countMoney.clearFocus();
        } else {
            ConstraintUtils.showMessageCenter(activity,
                    activity.getString(R.string.qingshurushoukuanjine));
        }
    }

    // 扫描收款钱收钱
    public void scanCodeAndReceiveMoney() {
        Intent intent = new Intent(activity, ReceiveMoneyScanActivity.class);
        String countText = countMoney.getText().toString();
        // Only an empty field shows the prompt here; an amount of zero neither opens the scanner
        // nor shows a prompt.
        if (!"".equals(countText)) {
            float index = Float.parseFloat(countText);
            if (index > 0) {
                popupWindow.dismiss();
                countMoney.setText("");
                countMoney.clearFocus();
                intent.putExtra("money", countText);
                intent.putExtra("id", id);
                activity.startActivity(intent);
            }
        } else {
            ConstraintUtils.showMessageCenter(activity,
                    activity.getString(R.string.qingshurushoukuanjine));
        }
    }

    // 加法运算
    private void caculaterMethod(String status) {

        // Operators act only while the amount field has focus, because the same keypad also types
        // the phone number.
        if (countMoney.hasFocus()) {

            // With the pattern #.## at most two decimals are kept and trailing zeros are dropped,
            // so 15.50 shows as 15.5 and 12.0 as 12.
            DecimalFormat dfFour = new DecimalFormat("#.##");
            if ("+".equals(status)) {
                // 加法运算
                methodStatus = "+";

                // Example: typing 12 then + adds 12 to a total of 0 and shows 12; typing 3.5 then
                // = shows 15.5. A second + in a row adds nothing, because nowInput was emptied by
                // the first.
                if (nowInput.length() > 0) {
                    nowInputN = Double.parseDouble(nowInput);
                    inputCountN = inputCountN
                            + nowInputN;
                    inputCount = dfFour.format(inputCountN);

                    countMoney.setText(inputCount);
                } else if (!inputStatus) {
                    // 当前已经有数字
                    String inputCounts = countMoney.getText().toString();
                    // When no new operand follows an earlier operator, the total is read back from
                    // the screen so further additions start from what is shown.
                    if (!"".equals(inputCounts)) {
                        inputCountN = Double.parseDouble(inputCounts);
                    }
                }
                nowInput = "";
            } else if ("=".equals(status)) {
                // = with no new operand leaves the total and the display unchanged but still sets
                // the state, so the next digit starts a fresh sum.
                if (nowInput.length() > 0) {
                    nowInputN = Double.parseDouble(nowInput);
                    inputCountN = inputCountN + nowInputN;
                    inputCount = dfFour.format(inputCountN);
                    countMoney.setText(inputCount);
                }
                methodStatus = "=";
                nowInput = "";
            }
            inputStatus = false;
        }
    }

    // 根据手机号查询会员信息
    public <T> Response checkMember(String json, Class<T> c) {
        // Sends json and the stored token to the member search path under the base URL;
        // addPhoneNumber calls this from a worker thread with DataMember as c.
        String url = InternetUtils.getBaseUrl() + "/app/member/searchMemberInfo";
        return DataLoader.getInstance().getDataBean2(url, c, json, token);
    }

    // 删除数字
    private void numberDel() {
        // Without amount focus, delete removes the last phone digit and puts the cursor at the
        // end.
        if (!countMoney.hasFocus()) {
            // 删除手机号码键盘
            if (nowInputPhone.length() > 0) {
                nowInputPhone = nowInputPhone.substring(0,
                        nowInputPhone.length() - 1);
                etPhoneNumber.setText(nowInputPhone);
                etPhoneNumber.setSelection(nowInputPhone.length());
            }
        } else {
            // While an operand is being typed, delete removes its last character; after + or = it
            // empties the display and sets the total to 0, so 12 then + then delete leaves an
            // empty field and a total of 0.
            if (inputStatus) {
                if (nowInput.length() > 0) {
                    nowInputBuffer = nowInput.substring(0,
                            nowInput.length() - 1);
                    nowInput = nowInputBuffer;
                    countMoney.setText(nowInputBuffer);
                }
            } else {
                nowInput = "";
                nowInputBuffer = nowInput;
                countMoney.setText(nowInputBuffer);
                inputCountN = 0d;
            }
        }
    }

    // 清除输入的金额
    private void clearText() {
        // Clearing the amount resets the whole sum, so the next digit starts a new operand and a
        // later + adds it to 0.
        if (!countMoney.hasFocus()) {
            // 清除手机号码
            nowInputPhone = "";
            etPhoneNumber.setText(nowInputPhone);
        } else {
            nowInput = "";
            nowInputBuffer = nowInput;
            inputCount = nowInput;
            countMoney.setText(nowInput);
            inputCountN = 0d;
            inputCount = "";
            inputStatus = true;
        }
    }

    // 键盘输入数字
    private void addNumber(String number) {

        countMoney.hasFocus();
        etPhoneNumber.hasFocus();
        // Whenever the amount field lacks focus, digits go to the phone number and a dot is
        // ignored.
        if (!countMoney.hasFocus()) {
            if (!".".equals(number)) {
                // 手机键盘
                addPhoneNumber(number);
            }
        } else {
            // inputStatus false means the last key was + or =, so this digit starts a new operand;
            // after = the total is also set to 0, while after + it is kept so the new operand adds
            // to it.
            if (inputStatus) {
                nowInputBuffer = nowInput;
                addNumberCode(number);
            } else {
                nowInput = "";
                inputStatus = true;
                nowInputBuffer = nowInput;
                if ("+".equals(methodStatus)) {
                    // 不做处理
                } else if ("=".equals(methodStatus)) {
                    inputCountN = 0d;
                }
                addNumberCode(number);
            }
        }
    }

    // 输入数字字符方法
    private void addNumberCode(String digit) {
        // The character is added to a scratch copy and kept only if the result still fits the
        // amount pattern, so a key that would break the pattern leaves the display as it was.
        nowInputBuffer = nowInputBuffer + digit;
        // 正则表达式验证
        String str = "((^[1-9][0-9]{0,4})(\\.[0-9]{0,2})?$)|(^0(\\.((0[1-9]?)|([1-9][0-9]?))?)?$)";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(nowInputBuffer);
        if (m.matches()) {
            nowInput = nowInputBuffer;
            countMoney.setText(nowInputBuffer);
        }
    }

    // 添加手机号码
    private void addPhoneNumber(String str) {
        // 检测手机号码的长度是否不超过11位
        if (etPhoneNumber.length() < 11) {
            // Once 11 digits are present, further digits are ignored.
            nowInputPhone += str;
            etPhoneNumber.setText(nowInputPhone);
            etPhoneNumber.setSelection(nowInputPhone.length());
            // Reaching exactly 11 digits starts one lookup on a new thread, whose result reaches
            // the handler only through the response field and the CODE_RP message.
            if (etPhoneNumber.length() == 11) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        Phone phone = new Phone(etPhoneNumber.getText()
                                .toString());
                        String checkJson = !(gson instanceof Gson) ? gson.toJson(phone)
                                : NBSGsonInstrumentation.toJson((Gson) gson, phone);
                        response = checkMember(checkJson, DataMember.class);
                        handler.sendEmptyMessage(CODE_RP);
                    }
                }).start();
            }
        }
    }

    /* 拉卡拉收款 */

    public void payForLakaLa(String tid) {
        // Launches a fixed external payment app by package and activity name with the saved amount
        // and the given order number as extras; an exception, such as the app being absent, is
        // caught and ignored.
        try {
            ComponentName componetName = new ComponentName(
                    // 这里第一个是包名 第二个是要启动类的全名(完整的命名空间)
                    "com.lkl.cloudpos.payment",
                    "com.lkl.cloudpos.payment.activity.MainMenuActivity");
            Intent shortcutIntent = new Intent();
            shortcutIntent.setComponent(componetName);
            Bundle bundle = new Bundle();
            bundle.putString("msg_tp", "0200");
            bundle.putString("pay_tp", "0");
            bundle.putString("proc_tp", "00");
            bundle.putString("proc_cd", "000000");
            bundle.putString("amt", money);
            bundle.putString("order_no", tid);
            bundle.putString("appid", "YOUR_APP_ID");
            bundle.putString("time_stamp", "20160930035201");
            bundle.putString("order_info", "订单商品明细单价等 但是发生x");
            shortcutIntent.putExtras(bundle);
            // The external app's result comes back to the activity's onActivityResult with request
            // code 1.
            activity.startActivityForResult(shortcutIntent, 1);
        } catch (Exception e) {

        }
    }

    // 调起拉卡拉应用，交易处理码 200000
    public void backForLakaLa() {
        // Launches the same external app with the same kind of extras as payForLakaLa but
        // processing code 200000, a fixed order number, a print text and no amount; launch
        // exceptions are likewise ignored.
        try {
            ComponentName componetName = new ComponentName(
                    // 这里第一个是包名 第二个是要启动类的全名(完整的命名空间)
                    "com.lkl.cloudpos.payment",
                    "com.lkl.cloudpos.payment.activity.MainMenuActivity");

            Intent shortcutIntent = new Intent();
            shortcutIntent.setComponent(componetName);

            Bundle bundle = new Bundle();
            bundle.putString("msg_tp", "0200");
            bundle.putString("pay_tp", "0");
            bundle.putString("proc_tp", "00");
            bundle.putString("proc_cd", "200000");
            bundle.putString("order_no", "893847");
            bundle.putString("appid", "YOUR_APP_ID");
            bundle.putString("time_stamp", "20170228152120");
            bundle.putString("order_info", "订单商品明细单价等 但是发生x");
            bundle.putString("print_info", "订单商品明细单价等 但是发生x");
            shortcutIntent.putExtras(bundle);

            activity.startActivityForResult(shortcutIntent, 1);
        } catch (Exception e) {

        }
    }

    // 初始化声音
    public void setSound() {
        // 初始化声音
        sp = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        // The pool plays at most one key sound at a time.
        music = sp.load(activity, R.raw.test, 1);
    }

    // 点击点击播放声音
    private void openOrCloseSound() {
        /* 用来存储设置信息的参数 Start */
        SharedPreferences preferences = MyInfoUtils.getInstance(activity)
                .getMySharedPreferences();
        /* 用来存储设置信息的参数 Over */
        boolean isOpenVoice = preferences.getBoolean("SoundStatus", true);
        // The sound is on unless the SoundStatus preference is false, and the preference is read
        // on every press, so a settings change takes effect at once.
        if (isOpenVoice) {
            // Plays once at full volume on both channels and at normal speed.
            sp.play(music, 1, 1, 0, 0, 1);
        }
    }

}
