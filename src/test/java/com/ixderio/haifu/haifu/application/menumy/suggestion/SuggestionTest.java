/*
 * Drives the feedback screen under Robolectric. A merchant logs in, and the screen is started
 * directly. Its submit button is clicked first with no message and then with a message and a
 * contact. The first test checks the refusal toast and reads the server's stored suggestions. The
 * second expires the tokens before submitting and expects the login screen to be started.
 */
package com.ixderio.haifu.haifu.application.menumy.suggestion;

import android.Manifest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback is not opened from any screen in this version: it is started by its intent. */
public class SuggestionTest extends AppTest {

    @Before
    public void grantStorage() {
        // Runs before each test, so both tests start the screen with both storage permissions
        // already granted.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void feedbackIsSubmittedAndEmptyMessageRefused() {
        loginMerchant();
        SuggestionActivity screen = start(SuggestionActivity.class);
        click(screen, R.id.btn_funcotion);
        // The toast is read at once with no wait, so the empty-message refusal must come straight
        // from the click, before any request.
        assertEquals("留言内容不能为空", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_suggestion_message, "希望增加夜间模式");
        type(screen, R.id.et_suggestion_contacts, "13800000000");
        click(screen, R.id.btn_funcotion);
        waitForToast("提交成功");
        assertTrue(screen.isFinishing());
        JsonArray saved = server.data().getAsJsonArray("suggestions");
        // The new entry is taken as the array's last element, so the test relies on the server
        // appending each submission.
        JsonObject last = saved.get(saved.size() - 1).getAsJsonObject();
        assertEquals("希望增加夜间模式", last.get("message").getAsString());
        assertEquals("13800000000", last.get("contacts").getAsString());
    }

    @Test
    public void expiredTokenLeadsBackToLogin() {
        loginMerchant();
        SuggestionActivity screen = start(SuggestionActivity.class);
        // Tokens are expired only after the screen has started, so the submit request is the one
        // that meets the expired session.
        server.expireAllTokens();
        type(screen, R.id.et_suggestion_message, "希望增加夜间模式");
        click(screen, R.id.btn_funcotion);
        assertEquals(LoginActivity.class.getName(), started(screen).getComponent().getClassName());
    }
}
