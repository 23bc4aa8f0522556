/*
 * Exercises the order detail screen against the test server. The tests show an order, refund it
 * with the refund password, refresh its state by a pull, edit and print its note, open an activity
 * code from a coin scan, and return to login on an expired session. Orders are opened by order
 * number, and each open waits until that number is shown. The static helpers text and popup are
 * shared with OrderDepositTest. Server records are read with order, which looks them up by numeric
 * id, not by order number.
 */
package com.ixderio.haifu.haifu.application.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.base.component.zbar.BackScanActivity;
import com.pax.neptunelite.api.NeptuneLiteUser;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** Order detail, refund, note and printing the slip. */
public class OrderDetailTest extends AppTest {

    @Before
    public void grant() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** An order as the bills list opens it (OrderFragment's item click). */
    private OrderDetailActivity open(String orderNumber) {
        Intent intent = new Intent().putExtra("orderNumber", orderNumber).putExtra("isTodayOrHistory", true);
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent);
        // The number appears only once the detail has loaded, so every test starts from a filled
        // screen.
        waitFor("the order shown", () -> orderNumber.equals(text(detail, R.id.order_number)));
        return detail;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A view of the pop-up window on top. */
    static View popup(int id) {
        // Reads WindowManagerGlobal's private mViews field by reflection. It lists the root view
        // of every attached window, including pop-up windows that the activity's own view tree
        // does not hold.
        List<View> views = getField(WindowManagerGlobal.getInstance(), "mViews");
        // Walks from the end, where the most recently added window sits, so when two windows share
        // an id the newest one wins.
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        // Thrown as an AssertionError, so a missing pop-up fails the test with the id in the
        // message instead of returning null.
        throw new AssertionError("no pop-up shows " + id);
    }

    JsonObject order(long id) {
        // Fails with a NullPointerException naming the id when no stored order matches it.
        return Objects.requireNonNull(record("orders", "id", id), "no order " + id);
    }

    @Test
    public void detailShowsTheOrderAndRefundNeedsTheRefundPassword() {
        login("haifu", "Haifu@2024");
        OrderDetailActivity detail = open("10072024060100007919");
        // Parsed as a double and compared within 0.001, so "66.6" and "66.60" both match.
        assertEquals(66.6, Double.parseDouble(text(detail, R.id.order_amount)), 0.001);
        assertEquals("支付成功", text(detail, R.id.order_status));

        click(detail, R.id.btn_back);
        ((EditText) popup(R.id.et_money)).setText("10");
        ((EditText) popup(R.id.et_pwd)).setText("654321");
        popup(R.id.bn_backmoneyok).performClick();
        // A wrong refund password comes first. The test expects its toast, and the next line
        // checks that no refund was stored.
        waitForToast("退款密码错误");
        assertEquals(0, order(1).getAsJsonArray("refunds").size());

        click(detail, R.id.btn_back);
        ((EditText) popup(R.id.et_money)).setText("10");
        ((EditText) popup(R.id.et_pwd)).setText("123456");
        popup(R.id.bn_backmoneyok).performClick();
        waitFor("toast 退款成功", () -> ShadowToast.showedToast("退款成功"));
        // Refunding 10 of 66.6 is partial. The status text changes accordingly, and the stored
        // status must become 5 with one refund entry.
        waitFor("the refunded order", () -> "部分退款".equals(text(detail, R.id.order_status)));
        assertEquals(10, Double.parseDouble(text(detail, R.id.return_money)), 0.001);
        assertEquals(5, order(1).get("status").getAsInt());
        assertEquals(1, order(1).getAsJsonArray("refunds").size());
    }

    @Test
    public void pullToRefreshAsksTheServerForTheOrderState() {
        login("haifu", "Haifu@2024");
        OrderDetailActivity detail = open("10072024060100079190");
        // The stored status is 0 before the pull. The refresh must turn it into 1 and show the
        // paid text.
        assertEquals(0, order(10).get("status").getAsInt());
        // Takes the SwipeRefreshLayout's registered listener from its private mListener field and
        // calls it directly, standing in for a pull gesture.
        SwipeRefreshLayout.OnRefreshListener pull = getField(detail.findViewById(R.id.refreshLayout), "mListener");
        pull.onRefresh();
        waitFor("the paid state", () -> "支付成功".equals(text(detail, R.id.order_status)));
        assertEquals(1, order(10).get("status").getAsInt());
    }

    /** The note edit reloads the detail, so the reprint right after it prints the new note. */
    @Test
    public void editedNoteIsSavedShownAndPrinted() {
        String maker = Build.MANUFACTURER;
        // With the manufacturer set to PAX, the slip is expected in NeptuneLiteUser.PRINTED. The
        // real value is restored in finally.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "PAX");
        try {
            // PRINTED is static and would otherwise still hold slips from earlier tests.
            NeptuneLiteUser.PRINTED.clear();
            login("haifu", "Haifu@2024");
            OrderDetailActivity detail = open("10072024060100063352");
            click(detail, R.id.btn_edit);
            ((EditText) popup(R.id.et_content)).setText("老顾客九折");
            popup(R.id.bn_ok).performClick();
            waitForToast("提交成功");
            assertEquals("老顾客九折", order(8).get("note").getAsString());
            waitFor("the new note shown", () -> "老顾客九折".equals(text(detail, R.id.order_msg)));

            click(detail, R.id.btn_funcotion);
            // The wait is on the order number, so the note check below runs against a slip that
            // has already been printed.
            waitFor("the slip printed", () -> NeptuneLiteUser.PRINTED.toString().contains("10072024060100063352"));
            assertTrue(NeptuneLiteUser.PRINTED.toString().contains("老顾客九折"));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
    }

    /** A note of exactly 20 characters, the limit, is saved. */
    @Test
    public void noteOfTwentyCharactersIsSaved() {
        login("haifu", "Haifu@2024");
        OrderDetailActivity detail = open("10072024060100063352");
        click(detail, R.id.btn_edit);
        ((EditText) popup(R.id.et_content)).setText("老顾客九折老顾客九折老顾客九折老顾客九折");
        popup(R.id.bn_ok).performClick();
        waitForToast("提交成功");
        assertEquals("老顾客九折老顾客九折老顾客九折老顾客九折", order(8).get("note").getAsString());
    }

    /** The home tile "活动扫码" opens the scanner with the coin flag; the order's activity code is shown. */
    @Test
    public void coinScanOpensTheOrdersActivityCode() {
        login("haifu", "Haifu@2024");
        // The coin extra makes the scanner start the order detail for the scanned number instead
        // of its usual target.
        BackScanActivity scan = start(BackScanActivity.class, new Intent().putExtra("coin", true));
        QRCodeView.scan("10072024060100047514");
        Intent next = started(scan);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity detail = start(OrderDetailActivity.class, next);
        // Nothing is clicked here: the detail screen started with this intent starts the
        // activity-code screen by itself.
        Intent coin = started(detail);
        assertEquals(CoinQRCodeActivity.class.getName(), coin.getComponent().getClassName());
        // The URL passed on carries the scanned order number as its query value.
        assertEquals("https://act.example/gold?o=10072024060100047514", coin.getStringExtra("downUrl"));
        CoinQRCodeActivity code = start(CoinQRCodeActivity.class, coin);
        // The code image is drawn asynchronously, so the test waits until the image view holds a
        // drawable.
        waitFor("the activity QR code", () -> ((ImageView) code.findViewById(R.id.qr_code)).getDrawable() != null);
    }

    /** An expired session (000006) while the detail loads leads back to the login screen. */
    @Test
    public void expiredTokenLeadsToLogin() {
        login("haifu", "Haifu@2024");
        // Expired before the screen starts, so the detail request made at start-up is the first to
        // meet the expired session.
        server.expireAllTokens();
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent().putExtra("orderNumber", "10072024060100063352").putExtra("isTodayOrHistory", true));
        Intent next = started(detail);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
