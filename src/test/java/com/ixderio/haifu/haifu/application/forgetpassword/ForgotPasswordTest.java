/*
 * Drives the three-step forgotten-password flow from the login screen and from settings. Each step
 * is started from the intent its predecessor launched, and the SMS code is read from the server's
 * record of sent codes. After step three finishes, its result is handed to step two and then step
 * two's to step one, to check that the earlier steps close too. Refusals are checked one step at a
 * time with hand-made intents.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.FreshStart;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.menumy.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forgotten password is reset in three steps, from the login screen. */
public class ForgotPasswordTest extends AppTest {

    @Before
    public void freshStart() {
        // Drops singletons a previous test left bound to its Application, so this test starts with
        // empty preferences.
        FreshStart.reset(app());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSentToTheBoundPhone() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.account, "clerk01");
        // The account typed on the login screen is carried into step one and shown there.
        click(login, R.id.tv_foget_password);
        ForgotPasswordStepOneActivity one = start(ForgotPasswordStepOneActivity.class, started(login));
        assertEquals("clerk01", ((TextView) one.findViewById(R.id.account_check)).getText().toString());
        click(one, R.id.confirmaccount);
        Intent toTwo = started(one);
        // Step one passes the confirmed account on under the "username" key.
        assertEquals("clerk01", toTwo.getStringExtra("username"));

        ForgotPasswordStepTowActivity two = start(ForgotPasswordStepTowActivity.class, toTwo);
        // The user must enter the bound phone, and the code is sent only on the getCode click.
        type(two, R.id.account_check, "13800000002");
        click(two, R.id.getCode);
        waitFor("the SMS code", () -> server.smsCode("13800000002") != null);
        type(two, R.id.verification, server.smsCode("13800000002"));
        click(two, R.id.getOk);
        Intent toThree = started(two);

        ForgotPasswordStepThreeActivity three = start(ForgotPasswordStepThreeActivity.class, toThree);
        type(three, R.id.newPassword, "Clerk@2025");
        type(three, R.id.newPasswordTow, "Clerk@2025");
        click(three, R.id.submit_ok_btn);
        waitForToast("密码修改成功");
        assertTrue(three.isFinishing());
        assertEquals("Clerk@2025", user("clerk01").get("password").getAsString());

        // Results are not passed between activities the test starts, so they are delivered by
        // hand. Step three's result code makes step two finish, and step two's result then makes
        // step one finish.
        shadowOf(two).receiveResult(toThree, shadowOf(three).getResultCode(), null);
        assertTrue(two.isFinishing());
        shadowOf(one).receiveResult(toTwo, shadowOf(two).getResultCode(), null);
        assertTrue(one.isFinishing());
    }

    @Test
    public void eachStepRefusesWhatTheServerOrTheRulesReject() {
        Intent fromSettings = new Intent().putExtra("account", "nobody");
        // Step one reads the account from the "account" extra. An unknown account is refused by
        // the server, so the test waits for the toast.
        ForgotPasswordStepOneActivity one = start(ForgotPasswordStepOneActivity.class, fromSettings);
        click(one, R.id.confirmaccount);
        waitForToast("账号不存在");
        assertNull(shadowOf(one).getNextStartedActivity());

        ForgotPasswordStepTowActivity two = start(ForgotPasswordStepTowActivity.class,
                new Intent().putExtra("username", "clerk01"));
        type(two, R.id.account_check, "13800000009");
        click(two, R.id.getCode);
        // A phone that is not bound to clerk01 is refused by the server before any code is sent.
        waitForToast("手机号与账号不匹配");
        type(two, R.id.account_check, "13800000002");
        click(two, R.id.getCode);
        waitFor("the SMS code", () -> server.smsCode("13800000002") != null);
        // The code has the right form but is not the one sent, so the server refuses it and step
        // three never starts.
        type(two, R.id.verification, "0000x");
        click(two, R.id.getOk);
        waitForToast("验证码错误");
        assertNull(shadowOf(two).getNextStartedActivity());

        // Step three takes the code, phone and username as extras. The real code is passed so that
        // only the password checks are tested.
        ForgotPasswordStepThreeActivity three = start(ForgotPasswordStepThreeActivity.class, new Intent()
                .putExtra("code", server.smsCode("13800000002")).putExtra("phone", "13800000002").putExtra("username", "clerk01"));
        type(three, R.id.newPassword, "Clerk@2025");
        type(three, R.id.newPasswordTow, "Clerk@2026");
        click(three, R.id.submit_ok_btn);
        // Differing entries are refused on the device, so the toast is read at once.
        assertEquals("请输入合法密码，并且两次输入相同", ShadowToast.getTextOfLatestToast());
        type(three, R.id.newPasswordTow, "Clerk@2025");
        // Both entries match but break the password rule, which has its own message.
        type(three, R.id.newPassword, "clerk2025");
        type(three, R.id.newPasswordTow, "clerk2025");
        click(three, R.id.submit_ok_btn);
        assertEquals("您修改的密码不符合规则，请重新输入。", ShadowToast.getTextOfLatestToast());
        // The stored password is still the one from the data, since every attempt was refused.
        assertEquals("Clerk@2024", user("clerk01").get("password").getAsString());
    }

    @Test
    public void settingsOpenTheFirstStepAfterAnSmsLogin() {
        LoginActivity login = start(LoginActivity.class);
        // The second tab switches the login to SMS codes, so the password field then takes the
        // code.
        click(((ViewGroup) login.findViewById(R.id.tab)).getChildAt(1));
        type(login, R.id.account, "store01");
        click(login, R.id.tv_send_code);
        waitFor("the SMS code", () -> server.smsCode("13800000001") != null);
        type(login, R.id.password, server.smsCode("13800000001"));
        // All three consent boxes are ticked before the login is accepted.
        tick(login, R.id.cb_agreement);
        tick(login, R.id.cb_privacy);
        tick(login, R.id.cb_tianchen);
        click(login, R.id.ok_button);
        started(login);

        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.tw_forget_pwd);
        ForgotPasswordStepOneActivity one = start(ForgotPasswordStepOneActivity.class, started(setting));
        // Opened from settings, the account field starts empty, unlike the login path, which fills
        // it.
        assertEquals("", ((TextView) one.findViewById(R.id.account_check)).getText().toString());
        type(one, R.id.account_check, "store01");
        click(one, R.id.confirmaccount);
        assertEquals("store01", started(one).getStringExtra("username"));
    }

    private JsonObject user(String name) {
        return Objects.requireNonNull(record("users", "username", name), "no user " + name);
    }
}
