/*
 * Checks the Settings screen for a logged-in merchant: the name and merchant shown, the sound
 * switch kept in local preferences, and three rows that each open their own screen.
 */
package com.ixderio.haifu.haifu.application.menumy.setting;

import android.Manifest;
import android.widget.TextView;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.message.MessageActivity;
import com.ixderio.haifu.haifu.application.menumy.personinfo.PersonInfoActivity;
import com.ixderio.haifu.haifu.component.preference.MyinfoPreferences;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTest {

    @Before
    public void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void settingsShowProfileAndSwitchSoundAndOpenRows() {
        loginMerchant();
        SettingActivity setting = start(SettingActivity.class);
        assertEquals("王海", ((TextView) setting.findViewById(R.id.tw_name)).getText().toString());
        assertEquals("海福便利连锁", ((TextView) setting.findViewById(R.id.tw_store_or_merchant_name)).getText().toString());

        // The first read would also pass on a missing key, but the next two use a default opposite
        // to the asserted value, so they prove the switch really wrote false and then true.
        assertTrue(MyinfoPreferences.get().getBoolean("SoundStatus", true));
        click(setting, R.id.sound_switch_commen_btn);
        assertFalse(MyinfoPreferences.get().getBoolean("SoundStatus", true));
        click(setting, R.id.sound_switch_commen_btn);
        assertTrue(MyinfoPreferences.get().getBoolean("SoundStatus", false));

        // Each row click is checked against the next started activity before the next click, so
        // each started intent is matched to its own row.
        click(setting, R.id.ll_personal_info);
        assertEquals(PersonInfoActivity.class.getName(), started(setting).getComponent().getClassName());
        click(setting, R.id.msg_switch);
        assertEquals(MessageActivity.class.getName(), started(setting).getComponent().getClassName());
        click(setting, R.id.tw_permission);
        assertEquals(PermissionActivity.class.getName(), started(setting).getComponent().getClassName());
    }
}
