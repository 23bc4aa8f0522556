/*
 * Checks the message center under Robolectric. After login, the center must show the latest notice
 * and a trade amount, and its two rows must start the trade-message and system-message screens.
 * Each started intent is passed to start, so the next screen runs with the extras the center gave
 * it. Lists are read through rows, which renders every adapter row and gathers its non-empty texts
 * depth-first with collect. A "type" extra of "3" selects the release-note list, and the tests
 * check that the system notices and the release notes stay in separate lists.
 */
package com.ixderio.haifu.haifu.application.messagecenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.messagecenter.ordermessage.OrderMessageActivity;
import com.ixderio.haifu.haifu.application.messagecenter.systemmessage.SystemMessageActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The message center and trade notifications, system notices and version features. */
public class MessageCenterTest extends AppTest {

    /**
     * The cast is unchecked. An id whose view is not a TextView throws ClassCastException, and an
     * id the screen lacks throws NullPointerException.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of the screen's message list rows, as the list draws them. */
    static String rows(Activity screen) {
        // The pull-to-refresh wrapper holds the real ListView, and the rows come from that view's
        // adapter.
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lw_qrcodelist)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        // A null adapter, as before the list is filled, yields "[]" rather than an exception, so
        // waitFor can keep polling until data arrives.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Passing null as convertView makes the adapter inflate a fresh row on each call, so
            // the texts collected belong to position i only.
            View row = adapter.getView(i, null, list);
            if (row != null) {
                collect(row, texts);
            }
        }
        // Joined with List.toString, giving for example "[a, b, c]", so callers look for a notice
        // title with contains.
        return texts.toString();
    }

    static void collect(View view, List<String> texts) {
        // Empty TextViews are skipped, so blank fields add nothing. A Button is also a TextView,
        // so button labels are collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void messageCenterShowsTheLatestAndOpensTradeAndSystemMessages() {
        login("haifu", "Haifu@2024");
        MessageCenterActivity center = start(MessageCenterActivity.class);
        // Polls because the center loads its data asynchronously. The amount assertion below
        // relies on the data having arrived by then.
        waitFor("the latest notice", () -> "端午节期间结算安排".equals(text(center, R.id.tw_system_detail)));
        // The amount text is also passed as the failure message, so a failing run shows what the
        // field actually held.
        assertTrue(text(center, R.id.tw_trade_amount), text(center, R.id.tw_trade_amount).startsWith("支付金额"));

        click(center, R.id.rt_trade_message);
        Intent trade = started(center);
        assertEquals(OrderMessageActivity.class.getName(), trade.getComponent().getClassName());
        OrderMessageActivity trades = start(OrderMessageActivity.class, trade);
        waitFor("the trade notices", () -> rows(trades).contains("收款成功"));
        assertTrue(rows(trades), rows(trades).contains("退款成功"));

        click(center, R.id.rt_system_message);
        Intent system = started(center);
        assertEquals(SystemMessageActivity.class.getName(), system.getComponent().getClassName());
        SystemMessageActivity notices = start(SystemMessageActivity.class, system);
        waitFor("the system notices", () -> rows(notices).contains("系统升级通知"));
        // The system list must not contain the release-note title; the version-features test below
        // checks the reverse.
        assertFalse(rows(notices).contains("3.8.0版本新功能"));
    }

    /** The About screen's version features: the notices of type 3. */
    @Test
    public void versionFeaturesListTheReleaseNotes() {
        login("haifu", "Haifu@2024");
        SystemMessageActivity features = start(SystemMessageActivity.class, new Intent().putExtra("type", "3"));
        waitFor("the release notes", () -> rows(features).contains("3.8.0版本新功能"));
        assertFalse(rows(features).contains("系统升级通知"));
    }
}
