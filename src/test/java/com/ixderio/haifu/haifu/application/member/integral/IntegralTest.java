/*
 * Robolectric tests for the points and stored-value history screens, their detail records, gift
 * redemption and the points-rule switch. History screens are opened the way the member profile
 * opens them, carrying that member's id. Their rows are read through the adapter as
 * "above|below|right" strings, with "header" for each date header. Filters are applied through
 * pop-ups found among the window manager's root views, and store choices are handed back from the
 * picker by hand. Most tests log in first with the same account.
 */
package com.ixderio.haifu.haifu.application.member.integral;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberManagerActivity;
import com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary.IntegralSubsidiaryActivity;
import com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary.StoredValueSubsidiaryActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.MemberInfoActivity;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Arrays;
import java.util.List;

import static com.ixderio.haifu.haifu.application.statistics.statistics.StatisticsTest.frame;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** Points history, one points record, stored-value history, one stored-value record, gifts for points. */
public class IntegralTest extends AppTest {

    static String item(Activity screen, int id) {
        // Reads the right-hand text of a row; it fails with a null-pointer error if the row has no
        // such child.
        return ((TextView) screen.findViewById(id).findViewById(R.id.tvRightText)).getText().toString();
    }

    static View popup(int id) {
        // Searches windows from newest to oldest and throws, rather than returning null, when no
        // window holds the id.
        List<View> views = getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no pop-up shows " + id);
    }

    /** Taps the item with this text in the filter pop-up on top. */
    static void choose(String text) {
        // Unlike popup, only the topmost window is searched, and the text must match exactly.
        List<View> views = getField(WindowManagerGlobal.getInstance(), "mViews");
        View root = views.get(views.size() - 1);
        for (View v : all(root)) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no pop-up item " + text);
    }

    static List<View> all(View v) {
        // Flattens a tree in pre-order, root first, so choose clicks the first matching view in
        // drawing-tree order.
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The row of the gift list showing this gift. */
    static View gift(ListView list, String name) {
        // Uses the list's laid-out children, not the adapter, so the rows must have been laid out
        // before it is called.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tw_name);
            if (title != null && name.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no gift row shows " + name);
    }

    static ListView list(Activity screen, int id) {
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /** The history rows as "left above|left below|right below", date headers as their date. */
    static List<String> rows(Activity screen) {
        // Example: three records on three dates give six entries, a header before each record, so
        // the newest record sits at index 1.
        ListView list = list(screen, R.id.lw_integral_list);
        List<String> out = new ArrayList<>();
        if (list.getAdapter() == null) {
            return out;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each new row is followed by running the main looper's pending work before its texts
            // are read.
            shadowOf(Looper.getMainLooper()).idle();
            TextView above = row.findViewById(R.id.tw_left_above);
            out.add(above == null ? "header"
                    : above.getText() + "|" + ((TextView) row.findViewById(R.id.tw_left_bottom)).getText()
                    + "|" + ((TextView) row.findViewById(R.id.tw_right_bottom)).getText());
        }
        return out;
    }

    static void tapRow(Activity screen, int position) {
        ListView list = list(screen, R.id.lw_integral_list);
        // The freshly built row is passed along, with the position also used as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    JsonObject member(long id) {
        // Throws with the missing id in its message instead of returning null.
        return Objects.requireNonNull(record("members", "id", id), "no member " + id);
    }

    /** A history screen as the member profile opens it. */
    private <T extends Activity> T fromProfile(int row, Class<T> screen) {
        // The profile is opened for member 13900000001 and polled until its edit area is visible.
        MemberInfoActivity info = start(MemberInfoActivity.class, new Intent().putExtra("phone", "13900000001"));
        waitFor("the member shown", () -> info.findViewById(R.id.lt_edit).getVisibility() == View.VISIBLE);
        click(info, row);
        Intent intent = started(info);
        // The history intent must carry that member's id of 1 as an int extra.
        assertEquals(1, intent.getIntExtra("id", -1));
        return start(screen, intent);
    }

    /** The time filter: the last seven days hold the newest record only; cancelling it shows all again. */
    private void lastSevenDaysThenAll(Activity history, String newest, int all) {
        TextView time = history.findViewById(R.id.spinnertime);
        click(history, R.id.spinnertime);
        popup(R.id.bn_sevenday).performClick();
        // Two entries means one date header plus the newest record. The time label then holds a
        // line break, showing a range is displayed.
        waitFor("the last seven days", () -> rows(history).size() == 2 && time.getText().toString().contains("\n"));
        assertEquals(newest, rows(history).get(1));
        click(history, R.id.spinnertime);
        popup(R.id.select_date_cancel).performClick();
        // Cancelling resets the label to the word 时间 and restores the full count passed in.
        waitFor("every record again", () -> rows(history).size() == all && "时间".equals(time.getText().toString()));
    }

    @Test
    public void pointsHistoryFiltersByTimeTypeAndStore() {
        login("haifu", "Haifu@2024");
        IntegralSubsidiaryActivity history = fromProfile(R.id.lt_keyong, IntegralSubsidiaryActivity.class);
        // Six entries: three date headers and three points records.
        waitFor("three records under three dates", () -> rows(history).size() == 6);
        assertEquals("13900000001|储值|+100", rows(history).get(1));

        lastSevenDaysThenAll(history, "13900000001|储值|+100", 6);

        click(history, R.id.tw_integral_status);
        choose("兑换");
        // Two entries again means one header and the single exchange record.
        waitFor("the exchange only", () -> rows(history).size() == 2);
        assertEquals("13900000001|兑换|-200", rows(history).get(1));
        assertEquals("兑换", ((TextView) history.findViewById(R.id.tw_integral_status)).getText().toString());

        click(history, R.id.tw_integral_type);
        Intent pick = started(history);
        SelectStoreActivity stores = start(SelectStoreActivity.class, pick);
        ListView storeList = stores.findViewById(R.id.list_storeitem);
        waitFor("the stores", () -> storeList.getAdapter() != null && storeList.getAdapter().getCount() > 0);
        for (int i = 0; i < storeList.getAdapter().getCount(); i++) {
            // Store rows carry a value1 object whose storeName is read through reflection; the
            // loop clicks the first match and stops.
            Object value = getField(storeList.getAdapter().getItem(i), "value1");
            if (value != null && "海福二店".equals(getField(value, "storeName"))) {
                storeList.performItemClick(storeList.getAdapter().getView(i, null, storeList), i, i);
                break;
            }
        }
        ShadowActivity picked = shadowOf(stores);
        // The picker's result is handed to the history screen by hand, since Robolectric does not
        // deliver it.
        shadowOf(history).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        // The other store has no records, so the load-fail text 暂无更多数据 appears.
        waitFor("no records in the other store", () -> "暂无更多数据".equals(
                ((TextView) history.findViewById(R.id.tv_loadfail)).getText().toString()));
        assertEquals("海福二店", ((TextView) history.findViewById(R.id.tw_integral_type)).getText().toString());
    }

    @Test
    public void pointsRecordOpensFromTheHistory() {
        login("haifu", "Haifu@2024");
        IntegralSubsidiaryActivity history = fromProfile(R.id.lt_keyong, IntegralSubsidiaryActivity.class);
        waitFor("the records", () -> rows(history).size() == 6);
        // Index 3 is the second record (0 header, 1 record, 2 header, 3 record); it opens the
        // record with id 2.
        tapRow(history, 3);
        Intent open = started(history);
        assertEquals(2, open.getIntExtra("id", -1));
        IntegralDetailActivity detail = start(IntegralDetailActivity.class, open);
        waitFor("the record", () -> "13900000001".equals(item(detail, R.id.cm_mem_phone)));
        assertEquals("MPC-88000001", item(detail, R.id.cm_mem_card_num));
        assertEquals("海福旗舰店", item(detail, R.id.cm_store));
    }

    @Test
    public void storedValueHistoryFiltersByTimeAndType() {
        login("haifu", "Haifu@2024");
        StoredValueSubsidiaryActivity history = fromProfile(R.id.lt_chuzhi, StoredValueSubsidiaryActivity.class);
        // Four entries: two date headers and two stored-value records.
        waitFor("two records under two dates", () -> rows(history).size() == 4);
        lastSevenDaysThenAll(history, "CZ100002|消费|-229.5", 4);
        click(history, R.id.tw_integral_status);
        choose("消费");
        waitFor("the spending only", () -> rows(history).size() == 2);
        assertEquals("CZ100002|消费|-229.5", rows(history).get(1));
    }

    @Test
    public void storedValueRecordOpensFromTheHistory() {
        login("haifu", "Haifu@2024");
        StoredValueSubsidiaryActivity history = fromProfile(R.id.lt_chuzhi, StoredValueSubsidiaryActivity.class);
        waitFor("the records", () -> rows(history).size() == 4);
        // Index 1 is the first record under the first header; its intent carries id 2.
        tapRow(history, 1);
        Intent open = started(history);
        assertEquals(2, open.getIntExtra("id", -1));
        StoredValueDetailActivity detail = start(StoredValueDetailActivity.class, open);
        waitFor("the record", () -> "13900000001".equals(item(detail, R.id.cm_mem_phone)));
        assertEquals("MPC-88000001", item(detail, R.id.cm_mem_card_num));
    }

    @Test
    public void redeemPointsForAGift() {
        login("haifu", "Haifu@2024");
        MemberManagerActivity menu = start(MemberManagerActivity.class);
        click(menu, R.id.rt_member2);
        IntegralMerchantListActivity gifts = start(IntegralMerchantListActivity.class, started(menu));
        ListView list = list(gifts, R.id.lw_good_list);
        // Exactly four gifts must be listed before any row is used.
        waitFor("the gifts", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);

        // with no member a gift's 兑换 asks for the member's phone first
        frame();
        click(gift(list, "环保购物袋").findViewById(R.id.bn_conversion));
        ((EditText) popup(R.id.et_phone)).setText("13900000099");
        popup(R.id.bn_phone_ok).performClick();
        // A phone with no member is rejected with this toast, and no member's points are loaded.
        waitForToast("请输入有效的会员手机号");

        click(gift(list, "环保购物袋").findViewById(R.id.bn_conversion));
        ((EditText) popup(R.id.et_phone)).setText("13900000003");
        popup(R.id.bn_phone_ok).performClick();
        TextView points = gifts.findViewById(R.id.rl_background_item).findViewById(R.id.tw_amount);
        // Member 13900000003 holds 20 points, less than the cheapest gift of 100.
        waitFor("the member's 20 points", () -> points.getText().toString().contains("20"));
        frame();
        // Each row contributes name, cost and button text; at 20 points every button reads 积分不足.
        assertEquals(Arrays.asList("环保购物袋", "100积分", "积分不足", "保温杯", "800积分", "积分不足", "5元代金券", "500积分", "积分不足",
                "蓝牙音箱", "5000积分", "积分不足"), texts(list));

        click(gifts, R.id.bn_conversion); // 切换会员
        ((EditText) popup(R.id.et_phone)).setText("13900000001");
        popup(R.id.bn_phone_ok).performClick();
        // Switching to member 13900000001 loads 1280 points.
        waitFor("the member's 1280 points", () -> points.getText().toString().contains("1280"));
        frame();
        // the rows that read 积分不足 for the last member now offer what 1280 points buy
        assertEquals(Arrays.asList("环保购物袋", "100积分", "兑换", "保温杯", "800积分", "兑换", "5元代金券", "500积分", "兑换",
                "蓝牙音箱", "5000积分", "积分不足"), texts(list));
        // Redeeming the 100-point bag shows a confirmation pop-up, whose OK button is pressed.
        click(gift(list, "环保购物袋").findViewById(R.id.bn_conversion));
        popup(R.id.bn_ok).performClick();
        waitForToast("兑换成功");
        // The server record drops from 1280 to 1180, which is 1280 minus 100, before the screen is
        // checked for the same number.
        assertEquals(1180, member(1).get("availableScore").getAsInt());
        waitFor("the points after the exchange", () -> points.getText().toString().contains("1180"));
    }

    @Test
    public void pointsRuleOffersEnableAndForbid() {
        IntegralRuleActivity rule = start(IntegralRuleActivity.class);
        android.widget.RadioButton enable = rule.findViewById(R.id.ctv_enable);
        android.widget.RadioButton forbid = rule.findViewById(R.id.ctv_forbidden);
        // Clicking forbid checks it and unchecks enable, so the two buttons act as a single
        // choice.
        click(rule, R.id.ctv_forbidden);
        assertEquals(true, forbid.isChecked());
        assertEquals(false, enable.isChecked());
        assertEquals("积分规则", ((TextView) rule.findViewById(R.id.toolbarTitle)).getText().toString());
    }
}
