/*
 * Tests both password changes reached from Settings against the fake server's user records. Each
 * test first resets the app to a fresh-start state, then logs in, fills the three password fields
 * through changeTo and taps the change button. Results are checked two ways: by toasts and the
 * next started screen, and by reading the stored password straight from the server's users table
 * through user.
 */
package com.ixderio.haifu.haifu.application.menumy.changepwd;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.FreshStart;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.application.menumy.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The login password and the refund password are changed from Settings. */
public class ChangePwdTest extends AppTest {

    @Before
    public void freshStart() {
        FreshStart.reset(app());
    }

    @Test
    public void loginPasswordIsChangedAndTheNewOneLogsIn() {
        login("clerk01", "Clerk@2024");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.tw_change_pwd);
        ChangePwdActivity change = start(ChangePwdActivity.class, started(setting));
        changeTo(change, "Clerk@2024", "Clerk@2025", "Clerk@2025");
        Intent next = started(change);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The server record proves the new password was stored, and a real login with it must then
        // reach the main screen.
        assertEquals("Clerk@2025", user("clerk01").get("password").getAsString());
        assertEquals(MainActivity.class.getName(), login("clerk01", "Clerk@2025").getComponent().getClassName());
    }

    @Test
    public void loginPasswordRulesAndAWrongOldPasswordAreRefused() {
        login("clerk01", "Clerk@2024");
        ChangePwdActivity change = start(ChangePwdActivity.class);
        // These four refusals are read with a plain toast assert right after the click, unlike the
        // wrong-password case below, which needs waitForToast.
        changeTo(change, "", "Clerk@2025", "Clerk@2025");
        assertEquals("原始密码不能为空", ShadowToast.getTextOfLatestToast());
        changeTo(change, "Clerk@2024", "Clerk@2025", "Clerk@2026");
        assertEquals("新密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
        changeTo(change, "Clerk@2024", "Clerk@2024", "Clerk@2024");
        assertEquals("新旧密码不能一样", ShadowToast.getTextOfLatestToast());
        // Differs from the accepted Clerk@2025 only by lacking the capital letter and the @ sign,
        // and is refused with the rule message.
        changeTo(change, "Clerk@2024", "clerk2025", "clerk2025");
        assertEquals("您修改的密码不符合规则，请重新输入。", ShadowToast.getTextOfLatestToast());
        changeTo(change, "Wrong@2024", "Clerk@2025", "Clerk@2025");
        waitForToast("原密码错误");
        // After the refusal, the stored password must still be the original one.
        assertEquals("Clerk@2024", user("clerk01").get("password").getAsString());
    }

    @Test
    public void refundPasswordIsChangedOrResetToTheLoginPassword() {
        login("haifu", "Haifu@2024");
        SettingActivity setting = start(SettingActivity.class);
        // The refund password row is not visible at once, so the test waits for it before
        // clicking.
        waitFor("the refund password row", () -> setting.findViewById(R.id.tw_change_refund_pwd).getVisibility() == View.VISIBLE);
        click(setting, R.id.tw_change_refund_pwd);
        ChangeRefundPwdActivity refund = start(ChangeRefundPwdActivity.class, started(setting));

        // A wrong old refund password is tried first; 123456 is the value the fake server is
        // expected to hold for haifu.
        changeTo(refund, "654321", "Refund@2025", "Refund@2025");
        waitForToast("原退款密码错误");
        changeTo(refund, "123456", "Refund@2025", "Refund@2025");
        waitForToast("修改成功");
        assertTrue(refund.isFinishing());
        assertEquals("Refund@2025", user("haifu").get("refundPassword").getAsString());

        // A new screen is started because the previous one is finishing; its function button
        // resets the refund password after the confirm dialog, and the stored value then equals
        // the login password.
        refund = start(ChangeRefundPwdActivity.class);
        assertEquals(View.VISIBLE, refund.findViewById(R.id.btn_funcotion).getVisibility());
        click(refund, R.id.btn_funcotion);
        ShadowDialog.getLatestDialog().findViewById(R.id.bn_ok_dialog).performClick();
        waitForToast("重置成功");
        assertEquals("Haifu@2024", user("haifu").get("refundPassword").getAsString());
    }

    /**
     * The field and button ids are the same on ChangePwdActivity and ChangeRefundPwdActivity, so
     * this helper takes any Activity and serves both screens.
     */
    private void changeTo(android.app.Activity screen, String old, String pwd, String again) {
        type(screen, R.id.et_old_pwd, old);
        type(screen, R.id.et_new_pwd, pwd);
        type(screen, R.id.et_new_pwd_again, again);
        click(screen, R.id.btn_change);
    }

    /**
     * Looks up the server's users record by username and fails with a message naming the user when
     * none matches.
     */
    private JsonObject user(String name) {
        return Objects.requireNonNull(record("users", "username", name), "no user " + name);
    }
}
