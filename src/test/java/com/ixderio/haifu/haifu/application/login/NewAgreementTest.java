/*
 * After a password login, opens the privacy-policy page with the URL and title that the My tab
 * would pass. It checks the page shows both and refuses to continue while its box is unticked.
 * Once ticked, the page stores the consent flag, starts the main screen and closes, and the
 * server's record for haifu gains a consent field. A second test stops the server before
 * consenting and expects a network toast with the page still open.
 */
package com.ixderio.haifu.haifu.application.login;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The privacy policy page (from the My tab) shows the policy and records the consent. */
public class NewAgreementTest extends AppTest {

    @Before
    public void freshStart() {
        // Every test starts from the state set up by FreshStart.reset.
        FreshStart.reset(app());
    }

    @Test
    public void consentOnThePolicyPageIsRecordedAndLeadsToTheMainScreen() {
        login("haifu", "Haifu@2024");
        Intent fromMyTab = new Intent().putExtra("url", "file:///android_asset/PayPrivacyAgreement.html")
                .putExtra("title", "用户隐私政策条款");
        NewAgreementActivity page = start(NewAgreementActivity.class, fromMyTab);
        assertEquals("用户隐私政策条款", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("file:///android_asset/PayPrivacyAgreement.html",
                shadowOf((WebView) page.findViewById(R.id.ww_message)).getLastLoadedUrl());

        // The flag is forced to "0" so the test can show that a refused tap leaves it unchanged.
        AccountPreferences.edit().putString("Privacyxy", "0").apply();
        click(page, R.id.ok_button);
        assertEquals("请同一协议后进入下一步操作", ShadowToast.getTextOfLatestToast());
        assertEquals("0", AccountPreferences.get().getString("Privacyxy", null));

        tick(page, R.id.cb_agreement);
        click(page, R.id.ok_button);
        assertEquals("1", AccountPreferences.get().getString("Privacyxy", null));
        assertEquals(MainActivity.class.getName(), started(page).getComponent().getClassName());
        waitFor("the page to close", page::isFinishing); // closes after the start, off the main thread
        // Searches the server's users for haifu and requires a consent field on that record.
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            if ("haifu".equals(u.getAsJsonObject().get("username").getAsString())) {
                assertTrue(u.getAsJsonObject().has("consent"));
            }
        }
    }

    @Test
    public void consentWithTheServerGoneIsToldAndThePageStays() {
        login("haifu", "Haifu@2024");
        NewAgreementActivity page = start(NewAgreementActivity.class,
                new Intent().putExtra("url", "file:///android_asset/PayPrivacyAgreement.html"));
        // The server is stopped only after the page is up, so only the consent request has nothing
        // to reach.
        server.stop();
        tick(page, R.id.cb_agreement);
        click(page, R.id.ok_button);
        waitForToast("网络未连接");
        assertFalse(page.isFinishing());
    }
}
