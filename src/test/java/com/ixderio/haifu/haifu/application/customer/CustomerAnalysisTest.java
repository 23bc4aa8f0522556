/*
 * Opens the customer analysis screen after a merchant login and recomputes its figures from the
 * server's seed orders: the average paid amount, the split between member and non-member orders in
 * the first chart, and the per-hour order counts in the second, whose total must equal the number
 * of paid orders.
 */
package com.ixderio.haifu.haifu.application.customer;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;

import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

import static com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest.chart;
import static com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest.slices;
import static com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Customer analysis: average ticket, new/old customers, consumption times. Nothing opens it in this version, so it starts by its intent. */
public class CustomerAnalysisTest extends AppTest {

    @Before
    public void grant() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void averageTicketNewAndOldCustomersAndConsumptionTimes() throws Exception {
        loginMerchant();
        CustomerAnalysisActivity screen = start(CustomerAnalysisActivity.class, new Intent());
        WebView ratio = screen.findViewById(R.id.ww_one);
        WebView times = screen.findViewById(R.id.ww_two);
        // The average is ready once its label is non-empty; each WebView chart is ready once it
        // has loaded a URL.
        waitFor("the figures", () -> text(screen, R.id.tw_price).length() > 0
                && shadowOf(ratio).getLastLoadedUrl() != null && shadowOf(times).getLastLoadedUrl() != null);

        // the seed's paid orders: their average, and those of members (old customers) against the others
        BigDecimal total = BigDecimal.ZERO;
        int paid = 0;
        int members = 0;
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            int status = o.get("status").getAsInt();
            // Statuses 1, 3 and 5 are the ones counted as paid here; other orders are left out of
            // all three figures.
            if (status == 1 || status == 3 || status == 5) {
                total = total.add(o.get("orderAmount").getAsBigDecimal());
                paid++;
                // An order counts as a member's when memberId is not JSON null.
                members += o.get("memberId").isJsonNull() ? 0 : 1;
            }
        }
        // The average rounds half-up to two places and gets a 元 suffix; for example 25.00 over 3
        // orders gives 8.33元.
        assertEquals(total.divide(new BigDecimal(paid), 2, RoundingMode.HALF_UP).toPlainString() + "元", text(screen, R.id.tw_price));
        // Slices are compared as name=count strings, new customers first.
        assertEquals(Arrays.asList("新顾客=" + (paid - members), "老顾客=" + members), slices(chart(ratio)));
        List<String> hours = slices(chart(times));
        int orders = 0;
        // Each hour slice reads as label=count; the number after the first '=' is summed.
        for (String hour : hours) {
            orders += Integer.parseInt(hour.substring(hour.indexOf('=') + 1));
        }
        assertEquals(paid, orders);
    }
}
