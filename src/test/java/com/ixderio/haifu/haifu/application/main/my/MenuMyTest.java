/*
 * Robolectric tests for the "my" tab of MainActivity, covering two logins: the merchant and a
 * store manager. Each test logs in, taps the tab and waits for the views that load asynchronously.
 * It then checks the profile texts, the pay-sign row's visibility and the extension tiles. Finally
 * it checks which activity each entry starts, reading the most recent started intent right after
 * each click.
 */
package com.ixderio.haifu.haifu.application.main.my;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.extendapp.content.WebAppActivity;
import com.ixderio.haifu.haifu.application.extendapp.list.ExtendListActivity;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.application.menumy.about.AboutActivity;
import com.ixderio.haifu.haifu.application.menumy.paysign.PaySignActivity;
import com.ixderio.haifu.haifu.application.menumy.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MenuMyTest extends AppTest {

    /**
     * Runs before every test, so each test starts with both storage permissions already granted on
     * the shadow application.
     */
    @Before
    public void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the same activity that was logged into, so callers read the tab's views from it
     * after the click.
     */
    private MainActivity openMyTab() {
        MainActivity main = loginMerchant();
        click(main, R.id.txt_my);
        return main;
    }

    /**
     * Fails with a cast or null-pointer error if the id is missing or is not a TextView.
     */
    private String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void myTabShowsProfileAndPrinterAndOpensEntries() {
        MainActivity main = openMyTab();
        // The tab's content is not there right after the click, so the header is polled for before
        // any text is read.
        waitFor("the profile header", () -> main.findViewById(R.id.myusername) != null);
        assertEquals("王海", text(main, R.id.myusername));
        assertEquals("海福便利连锁", text(main, R.id.storename));
        assertEquals("未连接", text(main, R.id.textView5));
        // For the merchant the pay-sign row is VISIBLE; the store-manager test expects GONE for
        // the same row.
        assertEquals(View.VISIBLE, main.findViewById(R.id.pt_pay_sign).getVisibility());

        // started(main) is read right after each click, so each assertion sees only the intent
        // that click produced.
        click(main, R.id.bn_setting);
        assertEquals(SettingActivity.class.getName(), started(main).getComponent().getClassName());
        click(main, R.id.aboutlayout);
        assertEquals(AboutActivity.class.getName(), started(main).getComponent().getClassName());
        click(main, R.id.pt_pay_sign);
        assertEquals(PaySignActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void storeManagerSeesStoreNameAndNoPaySigning() {
        // This login uses store credentials instead of the merchant helper; the returned intent is
        // what MainActivity is started with.
        Intent next = login("store01", "Store@2024");
        MainActivity main = start(MainActivity.class, next);
        click(main, R.id.txt_my);
        waitFor("the profile header", () -> main.findViewById(R.id.storename) != null);
        assertEquals("李芳", text(main, R.id.myusername));
        assertEquals("海福旗舰店", text(main, R.id.storename));
        assertEquals(View.GONE, main.findViewById(R.id.pt_pay_sign).getVisibility());
    }

    @Test
    public void extensionTilesOpenTheWebAppAndTheFullList() {
        MainActivity main = openMyTab();
        // Polls three conditions in order: the layout exists, it is visible, and the first tile's
        // text has loaded. Only then is the rest of the tile row read.
        waitFor("the extension tiles", () -> main.findViewById(R.id.extendlayout) != null
                && main.findViewById(R.id.extendlayout).getVisibility() == View.VISIBLE
                && "进销存".equals(text(main, R.id.extend_tv0)));
        assertEquals("员工排班", text(main, R.id.extend_tv1));
        assertEquals("营销活动", text(main, R.id.extend_tv2));
        // The fourth tile holds the "more" string resource rather than an app name; it is the one
        // that opens the full list.
        assertEquals(main.getString(R.string.more), text(main, R.id.extend_tv3));

        click(main, R.id.extend_item1);
        Intent web = started(main);
        assertEquals(WebAppActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("员工排班", web.getStringExtra("title"));
        // The id travels as a long extra; the -1 default makes a missing extra fail the assertion.
        assertEquals(2L, web.getLongExtra("id", -1));
        WebAppActivity page = start(WebAppActivity.class, web);
        WebView view = page.findViewById(R.id.ww_message);
        // The page URL ends in /extend/app/page/2, matching the id extra of 2 passed from the
        // tile.
        waitFor("the web app's first page", () -> (server.baseUrl() + "/extend/app/page/2").equals(shadowOf(view).getLastLoadedUrl()));
        // The click goes back to the main activity, so the web page started above does not affect
        // which intent comes next.
        click(main, R.id.extend_item3);
        assertEquals(ExtendListActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
