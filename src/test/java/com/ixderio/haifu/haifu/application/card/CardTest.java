/*
 * Tests coupon redemption against the replacement server after a merchant login: the list of
 * redeemed coupons by day, with search and paging; finding a coupon from the scanner or a typed
 * number; and the detail screen, whose redemption is checked both on screen and in the server's
 * coupon record. Coupon numbers refer to seed records, such as 100000000007 listed for today and
 * 100000000006 for yesterday.
 */
package com.ixderio.haifu.haifu.application.card;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.card.carddetail.CardDetailActivity;
import com.ixderio.haifu.haifu.application.card.maincard.MainCardActivity;
import com.ixderio.haifu.haifu.application.card.scancard.CardScanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 卡券核销: the day's redeemed coupons, finding a coupon by scan or by its number, redeeming it. */
public class CardTest extends AppTest {

    /** Storage is granted, so the login screen's update check asks no permission first. */
    @org.junit.Before
    public void grantStorage() {
        org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * The pull-to-refresh widget wraps a plain ListView; rows and the adapter live on that inner
     * list.
     */
    private ListView rows(MainCardActivity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.lw_qrcodelist)).getRefreshableView();
    }

    private String numberAt(ListView list, int row) {
        // Gives the list a size before the adapter builds a row view against it; a measure spec of
        // 0 means unspecified in both directions.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Builds the row's view fresh, with no recycled view, and reads its card number.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tw_card_num)).getText().toString();
    }

    /**
     * Linear search of the server's coupons by discountNumber, returning the first match or null.
     */
    private JsonObject coupon(String number) {
        for (com.google.gson.JsonElement c : server.data().getAsJsonArray("coupons")) {
            if (number.equals(c.getAsJsonObject().get("discountNumber").getAsString())) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void redeemedCouponsOfADayAreListedSearchedAndPaged() {
        loginMerchant();
        MainCardActivity screen = start(MainCardActivity.class);
        ListView list = rows(screen);
        // The adapter is set asynchronously, so both its presence and today's single row are
        // polled.
        waitFor("today's coupons", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("100000000007", numberAt(list, 0));

        // The back arrow moves the date one day back; the label changes at once, while the rows
        // arrive later and are waited for.
        click(screen, R.id.iw_icon_back_row);
        assertEquals("昨天", ((TextView) screen.findViewById(R.id.tw_select_card_time)).getText().toString());
        waitFor("yesterday's coupons", () -> "100000000006".equals(numberAt(list, 0)));

        // Opens the search box; ENTER submits the phrase, which matches nothing on yesterday and
        // yields the no-data toast.
        click(screen, R.id.lt_search_input_click);
        EditText search = screen.findViewById(R.id.tw_qrcode_search_input_click);
        search.setText("满100");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitForToast("暂无数据");
        // Moving forward to today must show the single coupon 100000000007 again.
        click(screen, R.id.iw_icon_go_row);
        waitFor("today's search", () -> list.getAdapter().getCount() == 1 && "100000000007".equals(numberAt(list, 0)));

        ((PullToRefreshListView) screen.findViewById(R.id.lw_qrcodelist)).pull(false);
        // The pull above asks for more rows; with nothing further the end-of-list toast appears
        // and the list keeps its one row.
        waitForToast("加载到最后一条");
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aCouponIsFoundByScanningOrTypingItsNumber() {
        loginMerchant();
        CardScanActivity scan = start(CardScanActivity.class);
        // After scanning a pending coupon, the scanner must start the detail screen with the
        // number as cardNumber and finish itself.
        QRCodeView.scan("100000000001");
        Intent detail = started(scan);
        assertEquals(CardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("100000000001", detail.getStringExtra("cardNumber"));
        assertTrue(scan.isFinishing());

        CardScanActivity typed = start(CardScanActivity.class);
        // Tapping the typed-entry link opens the edit dialog used below.
        click(typed, R.id.tw_card_input_number);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue("an empty number keeps the dialog open", dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_edit_yourself)).setText("999999999999");
        dialog.findViewById(R.id.btn_ok).performClick();
        // An unknown number yields the not-found toast and the scanner stays open for another try.
        waitForToast("卡券不存在");
        assertFalse(typed.isFinishing());
    }

    @Test
    public void aRedeemedCouponLeavesTheScannerReadyForTheNext() {
        loginMerchant();
        CardScanActivity scan = start(CardScanActivity.class);
        // 100000000007 is already listed as redeemed today; since started returns the first
        // recorded intent and it carries 100000000001, scanning 007 must have started no screen.
        QRCodeView.scan("100000000007");
        QRCodeView.scan("100000000001");
        Intent detail = started(scan);
        assertEquals("100000000001", detail.getStringExtra("cardNumber"));
    }

    @Test
    public void aVoucherWithoutAThresholdIsShown() {
        loginMerchant();
        // Removing leastCost from the seed voucher before the screen loads makes it a voucher
        // without a threshold.
        coupon("100000000006").remove("leastCost");
        CardDetailActivity screen = start(CardDetailActivity.class, new Intent().putExtra("cardNumber", "100000000006"));
        TextView note = screen.findViewById(R.id.tw_card_note);
        // Title and note fill in after the detail request returns, so the title is polled and the
        // note checked once it appears.
        waitFor("the voucher", () -> "无门槛5元券".equals(((TextView) screen.findViewById(R.id.tw_card_title)).getText().toString()));
        assertEquals("价值5.00元代金券一张，无门槛使用", note.getText().toString());
    }

    @Test
    public void aCouponIsShownAndRedeemedWithANote() {
        loginMerchant();
        CardDetailActivity screen = start(CardDetailActivity.class, new Intent().putExtra("cardNumber", "100000000001"));
        TextView status = screen.findViewById(R.id.tw_car_status);
        // The status text signals that the coupon has loaded; title, note and time window are
        // asserted only after it shows.
        waitFor("the coupon", () -> "待核销".equals(status.getText().toString()));
        assertEquals("满50减10代金券", ((TextView) screen.findViewById(R.id.tw_card_title)).getText().toString());
        assertEquals("价值10.00元代金券一张，消费满50.00元可用", ((TextView) screen.findViewById(R.id.tw_card_note)).getText().toString());
        assertEquals("周一至周五 09:00-21:00", ((TextView) screen.findViewById(R.id.tw_card_time_cut)).getText().toString());

        // The typed note is sent with the redemption and must be saved on the server record.
        type(screen, R.id.et_card_note, "桌号8");
        click(screen, R.id.ok_button);
        // Redemption is confirmed by the button's text changing; afterwards the button must be
        // disabled.
        waitFor("the redeemed coupon", () -> "已核销".equals(((TextView) screen.findViewById(R.id.ok_button)).getText().toString()));
        assertEquals("核销成功", status.getText().toString());
        assertFalse(screen.findViewById(R.id.ok_button).isEnabled());
        // The server record must now hold canConsume 1, the note, and a cancelTime identical to
        // the time shown on screen.
        JsonObject coupon = coupon("100000000001");
        assertEquals(1, coupon.get("canConsume").getAsInt());
        assertEquals("桌号8", coupon.get("note").getAsString());
        assertEquals(coupon.get("cancelTime").getAsString(), ((TextView) screen.findViewById(R.id.tw_card_time)).getText().toString());
    }
}
