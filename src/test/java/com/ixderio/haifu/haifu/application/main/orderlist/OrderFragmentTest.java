/*
 * Robolectric tests for the Bills tab of MainActivity: today's orders with the status filter, the
 * printed turnover summary, and the deposit list with its store picker. List rows are read by
 * building each adapter row fresh and collecting the visible texts. Pop-up menus and dialogs are
 * reached through the window manager's root views, searched from the newest window down. The print
 * test changes static state (Build.MANUFACTURER and the PRINTED buffer) and resets it so other
 * tests are unaffected.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.pax.neptunelite.api.NeptuneLiteUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Bills tab, its turnover print and the deposit list. */
public class OrderFragmentTest extends AppTest {

    @Before
    public void grant() {
        // Grants camera and both storage permissions on the shadow application before every test.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The texts of the list's rows, as the list draws them. */
    static String rows(MainActivity main) {
        // Unwraps the pull-to-refresh widget to its inner ListView. The adapter can still be null
        // before data arrives, so the loop's guard checks it on every pass.
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lw_orderlist)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a new row for each position, so rows that
            // were never laid out on screen are read too.
            View row = adapter.getView(i, null, list);
            if (row != null) {
                collect(row, texts);
            }
        }
        // The texts are joined by List.toString, so callers test with contains on fragments such
        // as an order number.
        return texts.toString();
    }

    /**
     * Depth-first walk that prunes any subtree not VISIBLE and records each non-empty TextView's
     * text, including subclasses such as buttons.
     */
    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the item of the pop-up menu on top that shows this text. */
    static void popupItem(String text) {
        // Reads the private list of window root views through reflection. It is walked from the
        // end, so the most recently added window is searched first.
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = views.size() - 1; i >= 0; i--) {
            ArrayList<View> found = new ArrayList<>();
            views.get(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                // Only the first match in the topmost window that has one is clicked; older
                // windows are not searched after that.
                found.get(0).performClick();
                return;
            }
        }
        throw new AssertionError("no pop-up item " + text);
    }

    @Test
    public void billsShowTodaysOrdersWithDaySubtotalAndFilterByStatus() {
        MainActivity main = loginMerchant();
        click(main, R.id.txt_tongji);
        // The order number appears only once the day's data has loaded, which is why it is polled
        // for rather than read at once.
        waitFor("today's orders", () -> rows(main).contains("10072024060100007919"));
        String rows = rows(main);
        assertTrue(rows, rows.contains("今天"));
        assertTrue(rows, rows.contains("收：") && rows.contains("退："));

        click(main, R.id.ll_order_status);
        // After choosing refunded, order ...7919 must drop out of the list while refunded order
        // ...15838 stays.
        popupItem("已退款");
        waitFor("refunded orders only", () -> !rows(main).contains("10072024060100007919"));
        assertTrue(rows(main), rows(main).contains("10072024060100015838"));
    }

    @Test
    public void turnoverSummaryIsPrinted() {
        // Build.MANUFACTURER is static and is changed below, so it is saved here and restored in
        // the finally block even if an assertion fails.
        String maker = Build.MANUFACTURER;
        try {
            // PRINTED is static and accumulates, so it is cleared first; otherwise an earlier
            // test's output could satisfy the contains check.
            NeptuneLiteUser.PRINTED.clear();
            // Today's order 4 made a paid UnionPay order of 120.
            record("orders", "id", 4).addProperty("type", 5);
            record("orders", "id", 4).addProperty("status", 1);
            MainActivity main = loginMerchant();
            click(main, R.id.txt_tongji);
            waitFor("today's orders", () -> rows(main).contains("10072024060100007919"));
            // The manufacturer is switched only after the list has loaded, just before the print
            // menu is used.
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "PAX");
            click(main, R.id.iw_addview);
            popupItem("打印汇总");
            // The summary pop-up lives in its own window, so it is looked up among the window
            // roots rather than in the activity.
            waitFor("the summary pop-up", () -> windowView(R.id.tw_amount) != null);
            assertTrue(((TextView) windowView(R.id.tw_amount)).getText().toString().startsWith("流水金额"));
            windowView(R.id.bn_ok).performClick();
            waitFor("the summary printed", () -> NeptuneLiteUser.PRINTED.toString().contains("流水明细"));
            String printed = NeptuneLiteUser.PRINTED.toString();
            // (?s) lets .* span line breaks. The pattern demands one UnionPay entry of 1 order and
            // 120, which is the order edited above.
            assertTrue(printed, printed.matches("(?s).*云 闪 付 +1笔 +120元.*"));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
    }

    /**
     * Same top-down window search as popupItem, but by id. It returns null instead of throwing, so
     * it can be polled inside waitFor.
     */
    static View windowView(int id) {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void depositListShowsTheAuthorisations() {
        MainActivity main = loginMerchant();
        // Switches the main activity straight to the deposit list, without going through the Bills
        // tab.
        main.setOrderDeposit();
        waitFor("the deposits", () -> rows(main).contains("2024060100001001"));
        assertTrue(rows(main), rows(main).contains("2024060100001005") && rows(main).contains("冻结成功"));
        // The absence of a bills order number shows the list now holds deposits, not orders.
        assertFalse(rows(main), rows(main).contains("10072024060100007919"));

        // the merchant picks 海福二店, which took no deposit today
        OrderDepositFragment deposits = ReflectionHelpers.getField(main, "fgOrderDeposit");
        deposits.getView().findViewById(R.id.tv_storename).performClick();
        Intent pick = started(main);
        SelectStoreActivity picker = start(SelectStoreActivity.class, pick);
        ListView stores = picker.findViewById(R.id.list_storeitem);
        waitFor("the stores", () -> StatisticsTest.rows(stores).contains("海福二店"));
        // Each row is built and scanned for the store name; every matching row is item-clicked on
        // the shadow list.
        for (int i = 0; i < stores.getAdapter().getCount(); i++) {
            if (texts(stores.getAdapter().getView(i, null, stores)).contains("海福二店")) {
                shadowOf(stores).performItemClick(i);
            }
        }
        // Robolectric does not route the picker's result back by itself, so its result code and
        // intent are handed to the main activity for the original request.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("海福二店", ((TextView) deposits.getView().findViewById(R.id.tv_storename)).getText().toString());
        // With no deposits for that store the load-fail panel becomes visible, which is what the
        // wait polls for.
        waitFor("no deposits of 海福二店", () -> deposits.getView().findViewById(R.id.lt_loadfail).getVisibility() == View.VISIBLE);
        assertFalse(rows(main), rows(main).contains("2024060100001001"));
    }
}
