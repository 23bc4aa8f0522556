/*
 * Tests the statistics screen against the seeded server data and holds the view helpers the other
 * statistics tests import. text reads a TextView, rows flattens a RecyclerView or ListView into
 * its texts, pages and chart pull each pie page's options out of its WebView through the page's
 * bridge, and slices turns those options into name=value strings. income recomputes a day's total
 * from the seed, so the turnover and trend checks compare against the data itself. frame advances
 * the main looper so that layouts and posted work happen before views are read.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.wheelview.view.WheelView;
import com.ixderio.haifu.haifu.base.modle.TitleViewBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** Statistics: one day's turnover with its pie charts, the recent income trend, the top 3. */
public class StatisticsTest extends AppTest {

    @Before
    public void grant() {
        // Every test starts with both storage permissions granted.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }



    public static String text(Activity screen, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of every row of a list, as it shows them when scrolled through. */
    public static List<String> rows(RecyclerView list) {
        // Each position is bound into a fresh holder of its own view type, so rows off screen
        // count too and the recycler need not be laid out.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Each holder's texts keep their on-screen order, so the result is every row's texts
            // run together.
            out.addAll(texts(holder.itemView));
        }
        return out;
    }

    public static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // With no adapter the loop never runs and the result is empty, which the waits poll
        // against.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build each row anew.
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** The chart page a WebView holds asks the "Android" bridge for its options with the flag its script passes. */
    public static String chart(WebView view) throws Exception {
        String url = shadowOf(view).getLastLoadedUrl();
        // Stripping the asset URL prefix leaves the path inside the assets.
        String path = url.replace("file:///android_asset/", "");
        String page;
        try (InputStream in = view.getContext().getAssets().open(path)) {
            // The \A delimiter makes the whole stream one token; an empty asset throws
            // NoSuchElementException.
            page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // the chart library the page loads is in the assets beside it (the build puts it there)
        Matcher script = Pattern.compile("<script src=\"([^\"]+)\"").matcher(page);
        assertTrue(url + " loads its chart library", script.find());
        // The first script src is resolved against the page's folder and opened only to prove it
        // exists; a missing asset throws.
        view.getContext().getAssets().open(path.substring(0, path.lastIndexOf('/') + 1) + script.group(1)).close();
        // The number the page passes to the bridge is reused, so the options are the ones the page
        // would draw.
        Matcher call = Pattern.compile("Android\\.getPieChartOptions\\((\\d+)\\)").matcher(page);
        assertTrue(url + " asks for its chart", call.find());
        Object bridge = shadowOf(view).getJavascriptInterface("Android");
        Method method = bridge.getClass().getMethod("getPieChartOptions", int.class);
        // getMethod finds only public methods, but invoking one through a non-public bridge class
        // still needs the access check lifted.
        method.setAccessible(true);
        return (String) method.invoke(bridge, Integer.parseInt(call.group(1)));
    }

    /** The slices of a chart's options, as "name=value". */
    public static List<String> slices(String options) {
        List<String> out = new ArrayList<>();
        // The pattern needs the exact spacing of the options: a space after each colon and none
        // after the comma. A name's escaped \n becomes a space, so label and amount read as one.
        Matcher slice = Pattern.compile("\"name\": \"([^\"]*)\",\"value\": ([0-9.]+)").matcher(options);
        while (slice.find()) {
            out.add(slice.group(1).replace("\\n", " ") + "=" + slice.group(2));
        }
        return out;
    }

    /** Lets the screen lay out its views (the pager adds its pages), as a drawn frame does. */
    public static void frame() {
        // Runs the main looper's tasks that fall due within 100 ms of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The pager's pages by title; the first page's WebView loads once the second page's has loaded, as onPageFinished does. */
    static List<TitleViewBean> pages(ViewPager pager) {
        frame();
        // Reads the adapter's field by name through reflection, so renaming that field breaks this
        // helper.
        List<TitleViewBean> pages = getField(pager.getAdapter(), "mTitleViewBeans");
        for (TitleViewBean page : pages) {
            WebView view = (WebView) page.view;
            // Views without a loaded URL or client are skipped, and the loop makes one pass in
            // page order, so a page whose load a later page's finish starts gets its URL but no
            // finish call of its own.
            if (shadowOf(view).getLastLoadedUrl() != null && shadowOf(view).getWebViewClient() != null) {
                shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
            }
        }
        return pages;
    }

    /** Income of the seed's paid orders on the day (0 today, -1 yesterday), as the app shows money. */
    String income(int day) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            int status = o.get("status").getAsInt();
            // Only orders of the given day with status 1, 3 or 5 count; today's 58.00 that was
            // refunded is among them, as the 172.60 below shows.
            if (o.get("day").getAsInt() == day && (status == 1 || status == 3 || status == 5)) {
                sum = sum.add(o.get("orderAmount").getAsBigDecimal());
            }
        }
        // setScale(2) without a rounding mode throws ArithmeticException for any amount with more
        // than two decimals; a day without orders gives "0.00".
        return sum.setScale(2).toPlainString();
    }

    StatisticsActivity openStatistics() {
        loginMerchant();
        // as the home grid item "统计" opens it
        StatisticsActivity screen = start(StatisticsActivity.class, new Intent().putExtra("isTodayOrHistory", true));
        // All three must hold, the paid text, the ranking list's adapter and the trend's data,
        // since each test reads one of them at once.
        waitFor("the day's figures and the ranking", () -> text(screen, R.id.tw_paid).length() > 0
                && ((ListView) screen.findViewById(R.id.lv_statistic_listview)).getAdapter() != null
                && ((ChartView) screen.findViewById(R.id.myView)).Data != null);
        return screen;
    }

    /** Picks a day in the screen's date dialog and confirms it. */
    static void pickDay(Activity screen, Calendar day) {
        screen.findViewById(R.id.iv_statistic_calendar).performClick();
        // Same wheel indexing as the day-settlement helpers: year minus 2010, zero-based month,
        // day minus one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.select_date_wheel_year_wheel)).setCurrentItem(day.get(Calendar.YEAR) - 2010);
        ((WheelView) dialog.findViewById(R.id.select_date_month_wheel)).setCurrentItem(day.get(Calendar.MONTH));
        ((WheelView) dialog.findViewById(R.id.select_date_day_wheel)).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        // Confirming starts the reload, so callers wait for the new figures.
        dialog.findViewById(R.id.select_date_sure).performClick();
    }

    static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        // Keeps the current time of day; a negative count moves forward.
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }

    @Test
    public void oneDaysTurnoverWithPaymentMethodAndChannelPies() throws Exception {
        StatisticsActivity screen = openStatistics();
        // seed orders of today: 66.60 翼支付 on the wing channel, 58.00 支付宝 refunded today, 48.00 by bank card on the lkl channel
        assertEquals("172.60", income(0));
        // 114.60 is the 172.60 ordered less the 58.00 refunded.
        assertEquals("114.60", text(screen, R.id.tw_paid));
        // The rows come in groups of label, amount and count: the order total, the refund, then
        // one per channel.
        assertEquals(Arrays.asList("订单金额", "￥172.60", "3", "退款金额", "￥58.00", "1", "支付宝", "￥58.00", "1",
                "翼支付", "￥66.60", "1", "微信支付宝（L）", "￥48.00", "1"), rows((RecyclerView) screen.findViewById(R.id.statistic_day_recycler)));

        // the channel page loads first, the payment-method page once it has loaded
        List<TitleViewBean> pages = pages(screen.findViewById(R.id.vp_pager));
        // Index 1 is the channel page and index 0 the payment-method page.
        assertEquals("支付渠道统计", pages.get(1).title);
        assertEquals(Arrays.asList("支付宝 ￥58.00=58.0", "翼支付 ￥66.60=66.6", "微信支付宝（L） ￥48.00=48.0"), slices(chart((WebView) pages.get(1).view)));
        assertEquals("支付方式统计", pages.get(0).title);
        // This page groups by payment method, so the 48.00 shows under bank card rather than under
        // its channel's label.
        assertEquals(Arrays.asList("支付宝 ￥58.00=58.0", "银行卡 ￥48.00=48.0", "翼支付 ￥66.60=66.6"), slices(chart((WebView) pages.get(0).view)));
        waitFor("the loader to go once the charts are drawn", () -> screen.findViewById(R.id.ll_loading).getVisibility() == View.GONE);

        // another day: yesterday's 544.00 with a 5.00 refund
        pickDay(screen, daysAgo(1));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(daysAgo(1).getTime()), text(screen, R.id.tw_statistic_calendar));
        // 539.00 is the 544.00 ordered less the 5.00 refund.
        waitFor("yesterday's figures", () -> text(screen, R.id.tw_paid).equals("539.00"));
        assertEquals("544.00", income(-1));
        // Only the order-total group, the first three texts, is compared.
        assertEquals(Arrays.asList("订单金额", "￥544.00", "4"), rows((RecyclerView) screen.findViewById(R.id.statistic_day_recycler)).subList(0, 3));
    }

    @Test
    public void aDayOverAYearBackIsRefused() {
        StatisticsActivity screen = openStatistics();
        // 366 days back lies past the one-year limit, so the pick is refused with a toast.
        pickDay(screen, daysAgo(366));
        assertEquals("最多查询一年以内的数据", ShadowToast.getTextOfLatestToast());
        // The refused pick leaves today's paid figure in place.
        assertEquals("114.60", text(screen, R.id.tw_paid));
    }

    @Test
    public void incomeTrendOfTheLastSixDays() {
        StatisticsActivity screen = openStatistics();
        ChartView trend = screen.findViewById(R.id.myView);
        List<String> labels = new ArrayList<>();
        List<String> incomes = new ArrayList<>();
        // day runs from -5 to 0, so daysAgo(-day) walks from five days back to today: six labels,
        // oldest first, each the two-digit day followed by 日.
        for (int day = -5; day <= 0; day++) {
            labels.add(new SimpleDateFormat("dd").format(daysAgo(-day).getTime()) + "日");
            incomes.add(income(day));
        }
        assertEquals(labels, Arrays.asList(trend.XLabel));
        List<String> drawn = new ArrayList<>();
        for (Double point : trend.Data) {
            // new BigDecimal(double) keeps the exact binary value, so 66.6 lies just under 66.60
            // and rounding half up to two places is needed to match income.
            drawn.add(new BigDecimal(point).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        assertEquals(incomes, drawn);
    }

    @Test
    public void topThreeEmployeesOrStoresOfTheDayWeekOrMonth() {
        StatisticsActivity screen = openStatistics();
        ListView top = screen.findViewById(R.id.lv_statistic_listview);
        // today: 张伟 66.60, 李芳 58.00, 王海 48.00 (names of five characters or more are cut)
        assertEquals(Arrays.asList("张", "张伟", "海福旗舰店...", "66.60元", "李", "李芳", "海福旗舰店...", "58.00元",
                "王", "王海", "海福便利连...", "48.00元"), rows(top));

        // An employee row shows four texts, first character, name, store name cut with an ellipsis
        // and amount; a store row shows only name and amount.
        click(screen, R.id.tw_statistic_store);
        // Four texts are two store rows; the first store's 124.60 is 66.60 + 58.00.
        waitFor("the stores of today", () -> rows(top).size() == 4);
        assertEquals(Arrays.asList("海福旗舰店...", "124.60元", "海福便利连...", "48.00元"), rows(top));

        click(screen, R.id.ll_statistic_week);
        // Six texts are three stores; the amount is checked too, so the list is not still showing
        // today's stores.
        waitFor("the stores of the last 7 days", () -> rows(top).size() == 6 && rows(top).get(1).equals("1663.20元"));
        click(screen, R.id.ll_statistic_month);
        waitFor("the stores of the last 30 days", () -> rows(top).get(1).equals("2440.80元"));
        assertEquals(Arrays.asList("海福旗舰店...", "2440.80元", "海福二店", "566.80元", "海福便利连...", "451.00元"), rows(top));

        click(screen, R.id.tw_statistic_employee);
        // Twelve texts are three employee rows, and index 1 is the first row's name.
        waitFor("the employees of the last 30 days", () -> rows(top).size() == 12 && rows(top).get(1).equals("李芳"));
        // Index 3 is the first employee's amount over 30 days.
        assertEquals("1070.00元", rows(top).get(3));
    }
}
