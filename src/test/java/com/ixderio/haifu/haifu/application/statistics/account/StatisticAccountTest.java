/*
 * Drives the day-settlement screen, reached from the statistics screen's switch icon, and the
 * reconciliation screen, reached from the settlement screen's switch icon, against the seeded
 * server data after a merchant login. Each test opens its screen, then changes the employee
 * through a popup or the date range through the date dialog, and waits until the shown totals
 * match the seed's orders. The static date helpers only move the wheels of the latest dialog, so a
 * test must open the dialog before calling them and press its confirm button after. clickText and
 * footer find views by their text or by adapter position.
 */
package com.ixderio.haifu.haifu.application.statistics.account;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsActivity;
import com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsFinancialActivity;
import com.ixderio.haifu.haifu.base.component.wheelview.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest.frame;
import static com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest.rows;
import static com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Day-settlement statistics per employee over a time range; reconciling settlement over a date range. */
public class StatisticAccountTest extends AppTest {

    @Before
    public void grant() {
        // Runs before every test, so each screen starts with both storage permissions already
        // granted to the shadow application.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    StatisticAccountActivity openDaySettlement() {
        loginMerchant();
        // The extra set to true opens the statistics screen as the home grid does; its switch icon
        // then starts the day-settlement screen, whose intent started hands to start.
        StatisticsActivity statistics = start(StatisticsActivity.class, new Intent().putExtra("isTodayOrHistory", true));
        click(statistics, R.id.iv_statistic_switch);
        StatisticAccountActivity screen = start(StatisticAccountActivity.class, started(statistics));
        // The amount field ends in the unit 元 only once figures have arrived, so this waits past
        // the empty initial text.
        waitFor("today's figures", () -> text(screen, R.id.tw_statistic_order_amount).endsWith("元"));
        return screen;
    }

    /** Sets the start of the range in the open date dialog to the day (00:00:00) and confirms. */
    static void pickStart(Calendar day) {
        // Only the wheels move here; each caller presses the confirm button itself, after pickEnd
        // too when both ends change. The year item is the year minus 2010, Calendar.MONTH is
        // already zero-based and the day item is one less than the day, so the 15th of March is
        // month item 2 and day item 14.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.select_date_wheel_year_wheel)).setCurrentItem(day.get(Calendar.YEAR) - 2010);
        ((WheelView) dialog.findViewById(R.id.select_date_month_wheel)).setCurrentItem(day.get(Calendar.MONTH));
        ((WheelView) dialog.findViewById(R.id.select_date_day_wheel)).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
    }

    static void pickEnd(Calendar day) {
        // Same index arithmetic as pickStart, applied to the end-date wheels of the same latest
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.select_date_wheel_year_wheel_end)).setCurrentItem(day.get(Calendar.YEAR) - 2010);
        ((WheelView) dialog.findViewById(R.id.select_date_month_wheel_end)).setCurrentItem(day.get(Calendar.MONTH));
        ((WheelView) dialog.findViewById(R.id.select_date_day_wheel_end)).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /**
     * Counts back from the current moment, so the time of day is kept; a negative count moves
     * forward.
     */
    static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }

    @Test
    public void daySettlementStatisticsPerEmployeeOverATimeRange() {
        StatisticAccountActivity screen = openDaySettlement();
        String today = new SimpleDateFormat("yyyy-MM-d").format(daysAgo(0).getTime());
        // The default range is today from midnight to the last second, its two ends on separate
        // lines. In the figures below, the paid 114.60 is the 172.60 ordered less the 58.00
        // refunded.
        assertEquals(today + " 00:00:00\n" + today + " 23:59:59", text(screen, R.id.tw_statistics_time));
        // seed orders of today: 66.60 (0.50 off), 58.00 refunded, 48.00
        assertEquals(Arrays.asList("114.60", "0.50", "172.60元", "3笔", "58.00元", "1笔"), Arrays.asList(text(screen, R.id.tw_statistic_order_pay),
                text(screen, R.id.tw_statistic_order_back), text(screen, R.id.tw_statistic_order_amount), text(screen, R.id.tw_statistic_order_count),
                text(screen, R.id.tw_statistic_refund_amount), text(screen, R.id.tw_statistic_refund_count)));
        // Each channel row gives name, share, count and amount; the share is of the 172.60 total,
        // so 58.00 shows as 34% (33.6 rounded), 66.60 as 39% and 48.00 as 28%.
        assertEquals(Arrays.asList("支付宝", "34%", "1笔", "￥58.00", "翼支付", "39%", "1笔", "￥66.60", "微信支付宝（L）", "28%", "1笔", "￥48.00"),
                rows((ListView) screen.findViewById(R.id.lv_statistic_listview)));

        // one employee: 张伟
        click(screen, R.id.ll_employee);
        // Choosing an employee opens a popup window rather than a dialog, so the wait polls the
        // shadow application for its latest popup.
        waitFor("the employees", () -> shadowOf(app()).getLatestPopupWindow() != null);
        PopupWindow employees = shadowOf(app()).getLatestPopupWindow();
        // The all-employees entry comes first, then the five employees in the seed's order.
        assertEquals(Arrays.asList("全部员工", "李芳", "张伟", "刘洋", "陈静", "赵磊"), texts(employees.getContentView()));
        clickText(employees.getContentView(), "张伟");
        assertEquals("张伟", text(screen, R.id.tw_employee));
        // The figures reload after the name changes; 66.60 is the chosen employee's one order of
        // today.
        waitFor("张伟's figures", () -> text(screen, R.id.tw_statistic_order_amount).equals("66.60元"));

        // from yesterday 00:00 on: his 199.00 with 5.00 refunded as well
        click(screen, R.id.ll_statistics_time);
        // Only the start moves, to yesterday; the end stays as the dialog opened it.
        pickStart(daysAgo(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.select_date_sure).performClick();
        // 265.60 is today's 66.60 plus yesterday's 199.00, hence two orders, and the 5.00 refund
        // belongs to the 199.00 order.
        waitFor("张伟's figures since yesterday", () -> text(screen, R.id.tw_statistic_order_amount).equals("265.60元"));
        assertEquals("2笔", text(screen, R.id.tw_statistic_order_count));
        assertEquals("5.00元", text(screen, R.id.tw_statistic_refund_amount));
        // Only the first line of the range text is checked: the picked start at midnight.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(daysAgo(1).getTime()) + " 00:00:00", text(screen, R.id.tw_statistics_time).split("\n")[0]);

        // 陈静, a store manager: her own orders, not her store's (刘洋's 120.00 yesterday)
        click(screen, R.id.ll_employee);
        // Looked up again as the latest popup rather than reusing the window from the previous
        // pick.
        clickText(shadowOf(app()).getLatestPopupWindow().getContentView(), "陈静");
        // The range since yesterday still applies after the switch, and the manager's own total
        // there is zero although an order of her store falls in it.
        waitFor("陈静's figures since yesterday", () -> text(screen, R.id.tw_statistic_order_amount).equals("0.00元"));
        assertEquals("0笔", text(screen, R.id.tw_statistic_order_count));
        click(screen, R.id.ll_statistics_time);
        pickStart(daysAgo(3));
        ShadowDialog.getLatestDialog().findViewById(R.id.select_date_sure).performClick();
        // Moving the start three days back brings in her own 120.00 order, refunded in full: one
        // order, 120.00 refunded, one refund.
        waitFor("陈静's figures of three days", () -> text(screen, R.id.tw_statistic_order_amount).equals("120.00元"));
        assertEquals(Arrays.asList("1笔", "120.00元", "1笔"), Arrays.asList(text(screen, R.id.tw_statistic_order_count),
                text(screen, R.id.tw_statistic_refund_amount), text(screen, R.id.tw_statistic_refund_count)));
    }

    @Test
    public void aRangeMustStartBeforeItEndsSpanAtMostAMonthAndLieWithinAYear() {
        // Kept to show afterwards that no refused pick changed the displayed range.
        StatisticAccountActivity screen = openDaySettlement();
        String range = text(screen, R.id.tw_statistics_time);
        click(screen, R.id.ll_statistics_time);
        pickStart(daysAgo(1));
        // An end two days back lies before a start one day back, the first refusal.
        pickEnd(daysAgo(2));
        ShadowDialog.getLatestDialog().findViewById(R.id.select_date_sure).performClick();
        assertEquals("开始时间应该小于结束时间", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.ll_statistics_time);
        // Only the start moves; forty days back to the dialog's end passes the one-month limit.
        pickStart(daysAgo(40));
        ShadowDialog.getLatestDialog().findViewById(R.id.select_date_sure).performClick();
        assertEquals("起止跨度不能超过一个月", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.ll_statistics_time);
        pickStart(daysAgo(400));
        // A one-day span is short enough, but 399 days back lies beyond a year.
        pickEnd(daysAgo(399));
        ShadowDialog.getLatestDialog().findViewById(R.id.select_date_sure).performClick();
        assertEquals("最多查询一年以内的数据", ShadowToast.getTextOfLatestToast());
        // After three refusals the range text still equals the default read at the start.
        assertEquals(range, text(screen, R.id.tw_statistics_time));
    }

    @Test
    public void reconcileSettlementOverADateRange() {
        loginMerchant();
        // Started with an empty intent; it first shows yesterday's settlement.
        StatisticsFinancialActivity settlement = start(StatisticsFinancialActivity.class, new Intent());
        waitFor("yesterday's settlement", () -> text(settlement, R.id.tw_paid).length() > 0);
        click(settlement, R.id.iv_statistic_switch);
        // The switch icon leads to the reconciliation screen, whose title is checked below.
        StatisticFinancialAccountActivity screen = start(StatisticFinancialAccountActivity.class, started(settlement));
        assertEquals("对账", text(screen, R.id.toolbar_title));
        RecyclerView list = screen.findViewById(R.id.lv_statistic_recycler);
        waitFor("yesterday's channels", () -> list.getAdapter().getItemCount() > 0);
        // Lays the recycler out so that texts finds its child views.
        frame();
        // yesterday: 225.00 by 支付宝 and 319.00 by 微信 with 5.00 refunded; fees 0.84 + 1.19
        assertEquals(Arrays.asList("结算金额(元)", "532.47", "手续费(元)", "2.03", "交易金额", "544.00元", "支付宝", "占比", "41.36%"), texts(list).subList(0, 9));
        // The footer holds trade amount, trade count, refund amount and refund count, in that
        // order.
        assertEquals(Arrays.asList("544.00元", "4", "5.00元", "1"), footer(list));

        // the last 7 days
        click(screen, R.id.ll_statistics_time);
        // The seven-day button applies its range without touching the wheels.
        ShadowDialog.getLatestDialog().findViewById(R.id.bn_sevenday).performClick();
        waitFor("the last 7 days", () -> texts(list).contains("2650.10元"));
        // Read only after 2650.10 appears somewhere in the list, so the footer is not the previous
        // day's.
        assertEquals(Arrays.asList("2650.10元", "35", "63.00元", "2"), footer(list));
    }

    /** The trade and refund totals under the channels, scrolled to. */
    List<String> footer(RecyclerView list) {
        // findViewByPosition returns only attached views, so the list is scrolled to its last
        // position and laid out before the lookup.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        frame();
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        // The footer is the last adapter item, and its four fields are read by id in the order
        // trade amount, trade count, refund amount, refund count.
        return Arrays.asList(((TextView) footer.findViewById(R.id.trademoney_tv)).getText().toString(),
                ((TextView) footer.findViewById(R.id.tradenumber_tv)).getText().toString(),
                ((TextView) footer.findViewById(R.id.refundmoney_tv)).getText().toString(),
                ((TextView) footer.findViewById(R.id.refundnumber_tv)).getText().toString());
    }

    static void clickText(View root, String text) {
        // Depth-first over the view tree: a TextView whose text matches exactly is clicked, then
        // the main looper idles so work posted by the click runs before the search goes on.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The return only ends this branch; siblings are still visited, so every matching
            // TextView in the tree gets clicked.
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                // Only ViewGroups have children to descend into; any other non-matching view ends
                // its branch.
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
