/*
 * Checks the two ways a session ends: an explicit logout from Settings and a request made with an
 * expired token. Each test starts from a reset app state and must end on the login screen with a
 * re-login toast and an empty stored token.
 */
package com.ixderio.haifu.haifu.application.menumy.setting;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.FreshStart;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.menumy.changepwd.ChangePwdActivity;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;
import com.ixderio.haifu.haifu.component.preference.MyinfoPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out from Settings; a request with an expired token (000006) leads back to the login. */
public class LogoutTest extends AppTest {

    @Before
    public void freshStart() {
        FreshStart.reset(app());
    }

    @Test
    public void logoutFromSettingsClearsTheSessionAndOpensTheLogin() {
        login("haifu", "Haifu@2024");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.tw_logout);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        // The popup has to show its question before 确定 is looked up by text and clicked.
        assertNotNull(find(popup, "确定退出登录吗？"));
        find(popup, "确定").performClick();

        Intent next = started(setting);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen must be opened with FLAG_ACTIVITY_CLEAR_TASK, so earlier screens are
        // dropped from the task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        // Logout empties the token and sets Privacyxy to 0, but keeps the user name haifu in the
        // account preferences.
        assertEquals("", MyinfoPreferences.get().getString("token", ""));
        assertEquals("0", AccountPreferences.get().getString("Privacyxy", null));
        assertEquals("haifu", AccountPreferences.get().getString("user", null));
    }

    @Test
    public void expiredTokenLeadsBackToTheLogin() {
        login("clerk01", "Clerk@2024");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.tw_change_pwd);
        ChangePwdActivity change = start(ChangePwdActivity.class, started(setting));
        // Expiring every token after the screen is open makes the password change the request that
        // meets the expired token.
        server.expireAllTokens();
        type(change, R.id.et_old_pwd, "Clerk@2024");
        type(change, R.id.et_new_pwd, "Clerk@2025");
        type(change, R.id.et_new_pwd_again, "Clerk@2025");
        click(change, R.id.btn_change);

        Intent next = started(change);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", MyinfoPreferences.get().getString("token", ""));
    }

    /** The view in the tree that shows exactly this text. */
    private static View find(View view, String text) {
        // Searches depth-first, so the first match in child order wins, and null means no view
        // shows that text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
