/*
 * Walks the store picker from the statistics screen: it lists stores under city rows, filters them
 * by a typed name and returns the picked store's name and id with result code 1001, and the
 * statistics screen then reloads for that store. The all-stores entry returns id -1.
 */
package com.ixderio.haifu.haifu.application.store;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import static com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest.rows;
import static com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a store, here for the statistics screen. */
public class SelectStoreTest extends AppTest {

    @Before
    public void grant() {
        // Each test starts with both storage permissions granted.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void pickAStoreByNameForTheStatistics() {
        loginMerchant();
        StatisticsActivity statistics = start(StatisticsActivity.class, new Intent().putExtra("isTodayOrHistory", true));
        // 114.60 is today's paid total over all stores.
        waitFor("today's figures", () -> text(statistics, R.id.tw_paid).equals("114.60"));

        click(statistics, R.id.tw_storename);
        // The picker's intent is kept so that its result can be delivered against it later.
        Intent pick = started(statistics);
        SelectStoreActivity picker = start(SelectStoreActivity.class, pick);
        ListView stores = picker.findViewById(R.id.list_storeitem);
        // Eight texts over city rows and store rows; a store row shows name and phone.
        waitFor("the stores by city", () -> rows(stores).size() == 8);
        assertEquals(Arrays.asList("成都市", "海福旗舰店", "02885550001"), rows(stores).subList(0, 3));
        assertTrue(rows(stores).contains("绵阳市"));

        type(picker, R.id.et_storename, "旗舰");
        // The filter keeps only the matching store with its city header.
        waitFor("the stores named 旗舰", () -> rows(stores).equals(Arrays.asList("成都市", "海福旗舰店", "02885550001")));
        // Position 0 is the city header, so clicking it leaves the picker open.
        shadowOf(stores).performItemClick(0);
        assertTrue("a city row is not a store", !picker.isFinishing());
        shadowOf(stores).performItemClick(1);
        assertTrue(picker.isFinishing());
        // Finishes with 1001, carrying the store's name and id as extras.
        assertEquals(1001, shadowOf(picker).getResultCode());
        Intent store = shadowOf(picker).getResultIntent();
        assertEquals("海福旗舰店", store.getStringExtra("storeName"));
        assertEquals(1, store.getIntExtra("storeId", 0));

        // the statistics of that store: 66.60 paid and 58.00 paid then refunded today
        shadowOf(statistics).receiveResult(pick, 1001, store);
        assertEquals("海福旗舰店", text(statistics, R.id.tw_storename));
        // The store's 66.60 paid plus 58.00 paid then refunded leave 66.60.
        waitFor("the store's figures", () -> text(statistics, R.id.tw_paid).equals("66.60"));

        // all stores again
        click(statistics, R.id.tw_storename);
        SelectStoreActivity again = start(SelectStoreActivity.class, started(statistics));
        click(again, R.id.tv_store_all);
        assertEquals(1001, shadowOf(again).getResultCode());
        assertEquals("全部门店", shadowOf(again).getResultIntent().getStringExtra("storeName"));
        // The all-stores choice carries id -1 in place of a store id.
        assertEquals(-1, shadowOf(again).getResultIntent().getIntExtra("storeId", 0));
    }
}
