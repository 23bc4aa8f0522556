/*
 * Tests the About screen for a logged-in merchant, from the version text and release notes through
 * the whole update path. That path crosses components: the about screen's popup starts a download
 * service, the service is run by hand to write the package file, the update screen is the next
 * activity started, and its own popup builds the install intent. Storage read and write
 * permissions are granted before each test.
 */
package com.ixderio.haifu.haifu.application.menumy.about;

import android.Manifest;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.messagecenter.systemmessage.SystemMessageActivity;
import com.ixderio.haifu.haifu.application.update.UpdateActivity;
import com.ixderio.haifu.haifu.base.service.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutTest extends AppTest {

    @Before
    public void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aboutShowsVersionAndNotesAndSaysLatestWhenServerHasNoNewer() {
        loginMerchant();
        AboutActivity about = start(AboutActivity.class);
        assertEquals("版本号：3.8.0", ((TextView) about.findViewById(R.id.tw_version_code)).getText().toString());
        click(about, R.id.ll_search_update);
        // No appVersion is set on the fake server in this test, and the check answers with the
        // up-to-date toast.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        click(about, R.id.ll_version);
        Intent notes = started(about);
        assertEquals(SystemMessageActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals("3", notes.getStringExtra("type"));
    }

    @Test
    public void newerVersionIsDownloadedAndOfferedForInstall() {
        loginMerchant();
        // An appVersion of 3.9.0, above the installed 3.8.0, is what makes the update check offer
        // a download.
        server.data().addProperty("appVersion", "3.9.0");
        AboutActivity about = start(AboutActivity.class);
        // The click sits inside the waited condition, so it is repeated until the update popup
        // appears rather than assumed to work on the first try.
        waitFor("the update popup", () -> {
            click(about, R.id.ll_search_update);
            return shadowOf(app()).getLatestPopupWindow() != null;
        });
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(((TextView) popup.getContentView().findViewById(R.id.tw_internet)).getText().toString().startsWith("当前网络环境："));
        popup.getContentView().findViewById(R.id.bn_update_ok).performClick();

        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // Any package file left from an earlier run is deleted first, so the length check below
        // proves that this download wrote it.
        new File(DownloadService.getApkPath()).delete();
        // Robolectric does not run started services on its own, so the captured intent is handed
        // to the service directly.
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        assertTrue(new File(DownloadService.getApkPath()).length() > 0);

        Intent prompt = shadowOf(app()).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), prompt.getComponent().getClassName());
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        UpdateActivity update = start(UpdateActivity.class, prompt);
        // Robolectric does not give window focus by itself, so focus is delivered by hand before
        // the install popup is read.
        update.onWindowFocusChanged(true);
        PopupWindow install = shadowOf(app()).getLatestPopupWindow();
        assertEquals("已为您准备最新安装包", ((TextView) install.getContentView().findViewById(R.id.tw_internet)).getText().toString());
        install.getContentView().findViewById(R.id.bn_update_ok).performClick();
        Intent installer = started(update);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }
}
