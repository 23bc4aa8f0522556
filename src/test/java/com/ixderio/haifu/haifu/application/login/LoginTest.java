/*
 * Drives the login screen, its agreement pages and the first-login reset screen through
 * Robolectric against the test server held by the base class. Each test checks the toasts shown,
 * the activity started next, the values written to the account and user preferences, and the user
 * records the server keeps. Every test begins after FreshStart.reset. Captcha answers are read
 * from the server for the key it issued last, so a test waits until the screen shows that same key
 * before typing the answer.
 */
package com.ixderio.haifu.haifu.application.login;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.component.preference.MyinfoPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen and the forced reset at first login. */
public class LoginTest extends AppTest {

    /**
     * Runs before every test, so each test starts from the state FreshStart.reset sets up rather
     * than from what the previous test left behind.
     */
    @Before
    public void freshStart() {
        FreshStart.reset(app());
    }

    @Test
    public void passwordLoginWithCaptchaOpensTheMainScreen() {
        // The intent returned by the login helper is checked as the activity the login screen
        // starts next, here the main screen.
        Intent next = login("haifu", "Haifu@2024");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(MyinfoPreferences.get().getString("token", "").isEmpty());
        // Type 0 is what a password login stores; the SMS login test below expects 1 under the
        // same key.
        assertEquals(0, MyinfoPreferences.get().getInt("type", -1));
        assertEquals("haifu", AccountPreferences.get().getString("user", null));
        // The server-side user record must carry client version 3.8.0 after this login.
        assertEquals("3.8.0", user("haifu").get("appVersion").getAsString());
    }

    @Test
    public void passwordLoginRefusesMissingConsentWrongCaptchaAndWrongPassword() {
        LoginActivity login = start(LoginActivity.class);
        // With null as the old key, any captcha counts as new, so this only waits for the first
        // captcha the screen shows.
        waitForCaptcha(login, null);
        type(login, R.id.account, "haifu");
        type(login, R.id.password, "Haifu@2024");
        // Account, password and captcha are all correct here and no consent box is ticked, so the
        // refusal toast must be the consent one.
        type(login, R.id.et_code, server.captchaAnswer(server.lastCaptchaKey()));
        click(login, R.id.ok_button);
        assertEquals("请阅读并同意《扫码支付服务协议》", ShadowToast.getTextOfLatestToast());

        tick(login, R.id.cb_agreement);
        tick(login, R.id.cb_privacy);
        tick(login, R.id.cb_tianchen);
        // With all three consent boxes ticked, a wrong captcha answer now gets as far as the
        // captcha check.
        type(login, R.id.et_code, "999");
        click(login, R.id.ok_button);
        waitForToast("图形验证码错误");

        // The spent key is kept so the wait below ends only when the refresh tap has put a
        // different captcha on screen.
        String used = server.lastCaptchaKey();
        click(login, R.id.verifycodeview);
        waitForCaptcha(login, used);
        // A fresh, correct captcha paired with a wrong password isolates the password check.
        type(login, R.id.password, "Wrong@2024");
        type(login, R.id.et_code, server.captchaAnswer(server.lastCaptchaKey()));
        click(login, R.id.ok_button);
        waitForToast("用户名或密码错误");
        // A refused login must start no activity and must leave the stored token empty.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", MyinfoPreferences.get().getString("token", ""));
    }

    @Test
    public void smsLoginWithTheCodeSentToThePhone() {
        LoginActivity login = start(LoginActivity.class);
        // Tab index 1 is SMS mode: the send-code button shows and the image captcha row is hidden.
        clickTab(login, 1);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_send_code).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.lay_auth_img).getVisibility());
        click(login, R.id.tv_send_code);
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.account, "store01");
        click(login, R.id.tv_send_code);
        // The server keeps SMS codes by phone number, so store01's code is looked up under the
        // number registered for it.
        waitFor("the SMS code", () -> server.smsCode("13800000001") != null);
        waitFor("the sent notice", () -> ShadowToast.getTextOfLatestToast().startsWith("验证码已发送"));
        // In SMS mode the password field holds the SMS code.
        type(login, R.id.password, server.smsCode("13800000001"));
        tick(login, R.id.cb_agreement);
        tick(login, R.id.cb_privacy);
        tick(login, R.id.cb_tianchen);
        assertTrue(login.findViewById(R.id.ok_button).isEnabled());
        click(login, R.id.ok_button);

        Intent next = started(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Type 1 marks an SMS login, and BY_SMS keeps the account that logged in that way.
        assertEquals(1, MyinfoPreferences.get().getInt("type", -1));
        assertTrue(AccountPreferences.get().getString("BY_SMS", "").contains("store01"));
    }

    @Test
    public void wrongSmsCodesAreRefusedAndThenAskForTheImageCode() {
        LoginActivity login = start(LoginActivity.class);
        clickTab(login, 1);
        type(login, R.id.account, "store01");
        tick(login, R.id.cb_agreement);
        tick(login, R.id.cb_privacy);
        tick(login, R.id.cb_tianchen);
        for (int n = 0; n < 2; n++) {
            // Clearing the recorded toasts first means each round has to show its own wrong-code
            // toast, not match the previous one.
            ShadowToast.reset();
            type(login, R.id.password, "0000x");
            click(login, R.id.ok_button);
            waitForToast("验证码错误");
        }
        // After two wrong codes, a third attempt asks for the image code instead. The current key
        // is kept so the captcha wait below only accepts a newer one.
        String before = server.lastCaptchaKey();
        click(login, R.id.ok_button);
        waitForToast("请输入正确的图形验证码");
        waitFor("the image code row", () -> login.findViewById(R.id.lay_auth_img).getVisibility() == View.VISIBLE);
        waitForCaptcha(login, before);
        assertNull(shadowOf(login).getNextStartedActivity());

        // Once the image row is showing, a new SMS code has to be sent and both codes must be
        // entered before the main screen opens.
        click(login, R.id.tv_send_code);
        waitFor("the SMS code", () -> server.smsCode("13800000001") != null);
        type(login, R.id.password, server.smsCode("13800000001"));
        type(login, R.id.et_code, server.captchaAnswer(server.lastCaptchaKey()));
        click(login, R.id.ok_button);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void rememberedAccountsFillTheFormAndCanBeDeleted() {
        LoginActivity first = start(LoginActivity.class);
        waitForCaptcha(first, null);
        type(first, R.id.account, "haifu");
        type(first, R.id.password, "Haifu@2024");
        type(first, R.id.et_code, server.captchaAnswer(server.lastCaptchaKey()));
        // Remember-password is ticked so this login stores the account and password for the next
        // login screen.
        tick(first, R.id.cb_remember_pwd);
        tick(first, R.id.cb_agreement);
        tick(first, R.id.cb_privacy);
        tick(first, R.id.cb_tianchen);
        click(first, R.id.ok_button);
        assertEquals(MainActivity.class.getName(), started(first).getComponent().getClassName());

        // A fresh login screen fills both fields from the remembered account and shows the
        // dropdown arrow.
        LoginActivity again = start(LoginActivity.class);
        assertEquals("haifu", text(again, R.id.account));
        assertEquals("Haifu@2024", text(again, R.id.password));
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_down).getVisibility());

        // The fields are emptied so that picking the popup row visibly fills them again.
        type(again, R.id.account, "");
        type(again, R.id.password, "");
        click(again, R.id.iv_down);
        RecyclerView rows = popupRows();
        assertEquals(1, rows.getChildCount());
        assertEquals("haifu", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        rows.getChildAt(0).performClick();
        assertEquals("haifu", text(again, R.id.account));
        assertEquals("Haifu@2024", text(again, R.id.password));

        click(again, R.id.iv_down);
        // Deleting the only remembered account hides the arrow and leaves an empty JSON array
        // under "account".
        popupRows().getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.iv_down).getVisibility());
        assertEquals("[]", AccountPreferences.get().getString("account", null));
    }

    @Test
    public void agreementsOpenAndConsentsAreKept() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_agreement);
        Intent bank = started(login);
        assertEquals(AgreementActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("file:///android_asset/PayBankAgreement.html", bank.getStringExtra("url"));
        // The started intent is launched to check that the page takes its title from the agreement
        // and loads the asset URL into its WebView.
        AgreementActivity page = start(AgreementActivity.class, bank);
        assertEquals("扫码支付服务协议", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("file:///android_asset/PayBankAgreement.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.ww_message)).getLastLoadedUrl());

        // Each agreement link opens its own asset page, passed in the "url" extra.
        click(login, R.id.tv_agreement_1);
        assertEquals("file:///android_asset/PayWingsAgreement.html", started(login).getStringExtra("url"));
        click(login, R.id.tv_privacy);
        assertEquals("file:///android_asset/PayPrivacyAgreement.html", started(login).getStringExtra("url"));
        click(login, R.id.tv_tianchen);
        assertEquals("file:///android_asset/PayAggregation.html", started(login).getStringExtra("url"));

        tick(login, R.id.cb_agreement);
        tick(login, R.id.cb_privacy);
        tick(login, R.id.cb_tianchen);
        // Ticking each box stores "1" under its key at once, without waiting for a login.
        assertEquals("1", AccountPreferences.get().getString("Agreement", null));
        assertEquals("1", AccountPreferences.get().getString("Privacyxy", null));
        assertEquals("1", AccountPreferences.get().getString("Tianchen", null));
        // A plain click on the ticked box unticks it and stores "0".
        click(login, R.id.cb_tianchen);
        assertEquals("0", AccountPreferences.get().getString("Tianchen", null));

        // A new login screen restores each checkbox from these stored flags.
        LoginActivity again = start(LoginActivity.class);
        assertTrue(((android.widget.CheckBox) again.findViewById(R.id.cb_agreement)).isChecked());
        assertTrue(((android.widget.CheckBox) again.findViewById(R.id.cb_privacy)).isChecked());
        assertFalse(((android.widget.CheckBox) again.findViewById(R.id.cb_tianchen)).isChecked());
    }

    @Test
    public void firstLoginForcesAResetOfAccountAndPassword() {
        // newshop's first login starts the reset screen instead of the main screen and passes the
        // account along in an extra.
        Intent next = login("newshop", "Init@2024");
        assertEquals(ResetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("newshop", next.getStringExtra("account"));
        ResetActivity reset = start(ResetActivity.class, next);

        type(reset, R.id.et_old_pwd, "Init@2024");
        type(reset, R.id.et_new_account, "shop88");
        // With the new password fields still empty, the reset is refused as incomplete.
        click(reset, R.id.btn_reset);
        assertEquals("请填写完整数据", ShadowToast.getTextOfLatestToast());
        // Eight lowercase letters are rejected as a weak password.
        type(reset, R.id.et_new_pwd, "abcdefgh");
        type(reset, R.id.et_new_pwd_again, "abcdefgh");
        click(reset, R.id.btn_reset);
        assertEquals("密码弱，请重新输入", ShadowToast.getTextOfLatestToast());

        // Mixed-case letters with digits pass, and the server then stores the user under the new
        // name with the new password.
        type(reset, R.id.et_new_pwd, "Shop88pay");
        type(reset, R.id.et_new_pwd_again, "Shop88pay");
        click(reset, R.id.btn_reset);
        waitForToast("重置成功");
        assertTrue(reset.isFinishing());
        JsonObject user = user("shop88");
        assertEquals("Shop88pay", user.get("password").getAsString());
        assertEquals(0, user.get("editUsernameCount").getAsInt());

        // The new account and password now log in straight to the main screen.
        assertEquals(MainActivity.class.getName(), login("shop88", "Shop88pay").getComponent().getClassName());
    }

    private JsonObject user(String name) {
        // requireNonNull turns a missing record into a failure that names the user, rather than a
        // null dereference at the later get call.
        return Objects.requireNonNull(record("users", "username", name), "no user " + name);
    }

    private String text(LoginActivity login, int id) {
        return ((EditText) login.findViewById(id)).getText().toString();
    }

    /** Taps a tab of the password / SMS tab bar. */
    private void clickTab(LoginActivity login, int index) {
        ((ViewGroup) login.findViewById(R.id.tab)).getChildAt(index).performClick();
        // Idling the main looper runs the work posted by the tab click before the test reads any
        // visibility.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits until the screen holds a captcha newer than the given key. */
    private void waitForCaptcha(LoginActivity login, String old) {
        waitFor("a captcha", () -> {
            String key = server.lastCaptchaKey();
            // All three conditions are needed. For example, if old is k1 and the server has issued
            // k2 while the screen still shows k1, the wait continues until the screen also shows
            // k2.
            return key != null && !key.equals(old) && key.equals(captchaKey(login));
        });
    }

    private RecyclerView popupRows() {
        View content = shadowOf(app()).getLatestPopupWindow().getContentView();
        RecyclerView rows = content.findViewById(R.id.lay_content);
        // A RecyclerView creates its row views only during layout, so the popup list is measured
        // at 480 wide and up to 800 high and then laid out before getChildAt can find any rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, 800);
        return rows;
    }
}
