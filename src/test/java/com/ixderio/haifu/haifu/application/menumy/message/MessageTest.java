/*
 * Tests the message settings screen for a merchant. Two voice switches take their state from the
 * fake server and save changes back to it, while the push switch is kept in local preferences and
 * asks for confirmation before it turns off.
 */
package com.ixderio.haifu.haifu.application.menumy.message;

import android.Manifest;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTest {

    @Before
    public void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private SwitchViewCommen switchOf(MessageActivity screen, int id) {
        return (SwitchViewCommen) screen.findViewById(id);
    }

    /**
     * Reads the local push flag, which counts as on when the key has never been written.
     */
    private boolean pushOn() {
        return MyInfoUtils.getInstance(app()).getMySharedPreferences().getBoolean("ReceiveMessageStatus", true);
    }

    @Test
    public void voiceSwitchesFollowTheServerAndPushNeedsConfirmToTurnOff() {
        loginMerchant();
        MessageActivity screen = start(MessageActivity.class);
        // The switches are filled from the server's voice settings, so their states are read only
        // after this block turns visible.
        waitFor("the voice switches", () -> screen.findViewById(R.id.main_ll).getVisibility() == View.VISIBLE);
        assertTrue(switchOf(screen, R.id.main_sound).getIsOpen());
        assertTrue(switchOf(screen, R.id.clerk_sound).getIsOpen());

        click(screen, R.id.main_sound);
        waitForToast("语音播报已关闭");
        // The server keeps voice settings per user; the asserts show that self follows the main
        // switch and child follows the clerk switch.
        JsonObject voice = server.data().getAsJsonObject("voice").getAsJsonObject("haifu");
        assertEquals("off", voice.get("self").getAsString());
        assertEquals("on", voice.get("child").getAsString());
        click(screen, R.id.clerk_sound);
        // This step polls the server value directly instead of waiting on a toast.
        waitFor("the clerk switch saved", () -> "off".equals(voice.get("child").getAsString()));

        click(screen, R.id.main_message);
        PopupWindow confirm = shadowOf(app()).getLatestPopupWindow();
        // Cancelling the confirm popup must leave both the switch and the stored flag on; only the
        // OK button turns push off.
        confirm.getContentView().findViewById(R.id.bn_close_push_cancle).performClick();
        assertTrue(switchOf(screen, R.id.main_message).getIsOpen());
        assertTrue(pushOn());
        click(screen, R.id.main_message);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.bn_close_push_ok).performClick();
        assertFalse(pushOn());
    }
}
