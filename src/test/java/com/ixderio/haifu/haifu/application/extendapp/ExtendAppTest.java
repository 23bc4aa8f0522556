/*
 * Checks the extension-app list and an app's web page. grid() forces layout of the RecyclerView
 * and of the GridView in its first item, so their children exist. The test clicks the second app
 * and starts WebAppActivity from the resulting intent. It checks the URL its WebView loaded, then
 * calls the page's JavaScript bridge directly with a share request.
 */
package com.ixderio.haifu.haifu.application.extendapp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.extendapp.content.WebAppActivity;
import com.ixderio.haifu.haifu.application.extendapp.list.ExtendListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 扩展应用: the list of extension apps, and an app's page opened from it. */
public class ExtendAppTest extends AppTest {

    /** Storage is granted, so the login screen's update check asks no permission first. */
    @org.junit.Before
    public void grantStorage() {
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Views are not laid out here on their own, so both lists are measured and laid out in a fixed
     * 480 by 800 box to create their item views. Returns null until the RecyclerView has its first
     * item.
     */
    private GridView grid(ExtendListActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        if (list.getChildCount() == 0) {
            return null;
        }
        GridView grid = list.getChildAt(0).findViewById(R.id.gridview);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    @Test
    public void theAppsAreListedAndAnAppsPageOpens() {
        loginMerchant();
        ExtendListActivity list = start(ExtendListActivity.class);
        // grid() is called on each poll because the data arrives after the screen starts. The
        // server data holds five apps.
        waitFor("the apps", () -> grid(list) != null && grid(list).getChildCount() == 5);
        GridView grid = grid(list);
        assertEquals("员工排班", ((TextView) grid.getChildAt(1).findViewById(R.id.tvName)).getText().toString());

        // The click goes to the item's "view" child, which handles the tap, rather than to the
        // grid item.
        grid.getChildAt(1).findViewById(R.id.view).performClick();
        Intent open = started(list);
        assertEquals(WebAppActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("员工排班", open.getStringExtra("title"));

        WebAppActivity page = start(WebAppActivity.class, open);
        WebView web = page.findViewById(R.id.ww_message);
        waitFor("the app's page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // Only the path end is checked, so the base address of the test server does not matter.
        // Page 2 belongs to the app clicked.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/extend/app/page/2"));

        // the page's share button calls the bridge; the share SDK is a stand-in that shows no board
        Object bridge = shadowOf(web).getJavascriptInterface("androidObj");
        ((WebAppActivity.JiaoHu) bridge).fun1FromAndroid("{\"name\":\"{\\\"shareModel\\\":{\\\"shareImg\\\":\\\"\\\","
                + "\\\"shareUrl\\\":\\\"http://127.0.0.1/extend/app/page/2\\\",\\\"shareTitle\\\":\\\"员工排班\\\",\\\"shareContent\\\":\\\"排班\\\"}}\"}");
    }
}
