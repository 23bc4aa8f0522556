/*
 * Checks the settlement screen, which opens on yesterday, and its per-channel detail screen
 * against the seeded orders after a merchant login. openSettlement waits until the paid figure has
 * text; the tests then read the day's rows, the pager's chart page and its options through helpers
 * shared from StatisticsTest. Another day is picked through the same date dialog as on the
 * statistics screen.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.TitleViewBean;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import static com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest.chart;
import static com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest.daysAgo;
import static com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest.pages;
import static com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest.pickDay;
import static com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest.rows;
import static com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest.slices;
import static com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Settlement: one day's settlement and its per-channel detail. */
public class SettlementTest extends AppTest {

    @Before
    public void grant() {
        // Every test starts with both storage permissions granted.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    StatisticsFinancialActivity openSettlement() {
        loginMerchant();
        // as the home grid item "结算信息" opens it
        StatisticsFinancialActivity screen = start(StatisticsFinancialActivity.class, new Intent());
        // The paid field stays empty until yesterday's figures arrive.
        waitFor("yesterday's settlement", () -> text(screen, R.id.tw_paid).length() > 0);
        return screen;
    }

    @Test
    public void oneDaysSettlement() throws Exception {
        StatisticsFinancialActivity screen = openSettlement();
        // seed orders of yesterday: 120.00 and 199.00 by 微信 (199.00 with 5.00 refunded), 199.00 and 26.00 by 支付宝, 4.50 off
        assertEquals(new SimpleDateFormat("MM-d/yyyy").format(daysAgo(1).getTime()), text(screen, R.id.tw_statistic_calendar));
        // 539.50 is the 544.00 traded less the 4.50 off; the 5.00 refund is not deducted here.
        assertEquals("539.50", text(screen, R.id.tw_paid));
        assertEquals(Arrays.asList("交易总金额", "544.00元", "交易笔数", "4", "退款总金额", "5.00元", "退款笔数", "1"),
                rows((RecyclerView) screen.findViewById(R.id.statistic_day_recycler)));
        // pages lays the pager out and reads its page list.
        List<TitleViewBean> pages = pages(screen.findViewById(R.id.vp_pager));
        // Only one chart page here, for channels, where the statistics screen has two.
        assertEquals(1, pages.size());
        assertEquals("支付渠道统计", pages.get(0).title);
        // Each slice name holds the channel and its formatted amount, and the value holds the
        // number: 120.00 + 199.00 gives 319.00 and 199.00 + 26.00 gives 225.00.
        assertEquals(Arrays.asList("支付宝 ￥225.00=225.0", "微信 ￥319.00=319.0"), slices(chart((WebView) pages.get(0).view)));

        // the day before: 58.00 + 58.00 + 88.00 paid, and the 120.00 refunded of an older order
        pickDay(screen, daysAgo(2));
        assertEquals(new SimpleDateFormat("MM-dd/yyyy").format(daysAgo(2).getTime()), text(screen, R.id.tw_statistic_calendar));
        // 204.00 is 58.00 + 58.00 + 88.00 over three trades; the 120.00 refund counts on the day
        // it happened, though its order is older.
        waitFor("the settlement of the day before", () -> rows((RecyclerView) screen.findViewById(R.id.statistic_day_recycler))
                .equals(Arrays.asList("交易总金额", "204.00元", "交易笔数", "3", "退款总金额", "120.00元", "退款笔数", "1")));
    }

    @Test
    public void perChannelDetailOfTheSettlementDay() {
        StatisticsFinancialActivity settlement = openSettlement();
        click(settlement, R.id.statistics_detail_ll);
        // The detail row launches the detail screen, started here from the intent the settlement
        // screen sent.
        StatisticsDetailActivity screen = start(StatisticsDetailActivity.class, started(settlement));
        RecyclerView detail = screen.findViewById(R.id.statistic_detail_recycler);
        // One item per channel, five in all. Each channel gives 19 texts, so the first 43 are two
        // full channels and the start of the third; the two settlements 220.66 + 311.81 add up to
        // the 532.47 total.
        waitFor("the five channels", () -> detail.getAdapter().getItemCount() == 5);
        // yesterday's 225.00 by 支付宝 and 319.00 by 微信 (5.00 refunded), less the 0.38% fee, to the card ending 1234
        assertEquals(Arrays.asList("支付宝", "占比", "41.36%", "交易金额", "225.0元", "交易笔数", "2", "退款金额", "0.0元", "退款笔数", "0",
                "优惠金额", "0.0元", "手续费", "0.84元", "结算金额", "220.66元", "结算账户尾号", "1234",
                "微信", "占比", "58.64%", "交易金额", "319.0元", "交易笔数", "2", "退款金额", "5.0元", "退款笔数", "1",
                "优惠金额", "0.0元", "手续费", "1.19元", "结算金额", "311.81元", "结算账户尾号", "1234",
                "翼支付", "占比", "0.00%", "交易金额", "0.0元"), rows(detail).subList(0, 43));
    }
}
