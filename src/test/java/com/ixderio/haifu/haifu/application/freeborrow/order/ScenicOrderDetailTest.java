/*
 * Tests the rental order detail screen against the server's rentals data. open() logs in as a
 * merchant and starts the screen for an order id. text() reads a TextView that may be absent, and
 * rental() finds the order in the server data to check what an action stored. The cases are
 * showing an order, a merchant cancelling through a confirm dialog, and a return confirmed with
 * compensation.
 */
package com.ixderio.haifu.haifu.application.freeborrow.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * 免押借 order detail. Nothing in this version opens the screen: it is started by its intent
 * (extra "id"), as its list screen would.
 */
public class ScenicOrderDetailTest extends AppTest {

    /** Storage is granted, so the login screen's update check asks no permission first. */
    @org.junit.Before
    public void grantStorage() {
        org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    private ScenicOrderDetailActivity open(int id) {
        loginMerchant();
        return start(ScenicOrderDetailActivity.class, new Intent().putExtra("id", id));
    }

    /**
     * Returns null instead of throwing when the view is absent, so the lambdas passed to waitFor
     * can call it at any time.
     */
    private String text(ScenicOrderDetailActivity screen, int id) {
        TextView view = screen.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Scans the rentals array on every call, so it reads the state after an action. Returns null
     * when no order has the id.
     */
    private JsonObject rental(int id) {
        for (JsonElement r : server.data().getAsJsonArray("rentals")) {
            if (r.getAsJsonObject().get("id").getAsInt() == id) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aRentalOrderIsShown() {
        ScenicOrderDetailActivity screen = open(2);
        // The status text appears once the order has loaded. Order 2 is overdue and not yet
        // returned.
        waitFor("the order", () -> "延期待归还".equals(text(screen, R.id.tv_status)));
        assertEquals("订单编号：RT2024060100002", text(screen, R.id.tv_order_num));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_sh).getVisibility());
    }

    @Test
    public void aMerchantCancelsAnOrderWaitingForPickUp() {
        ScenicOrderDetailActivity screen = open(1);
        // The button is checked for null and for visibility, since it shows only for an order
        // awaiting pick-up once loaded.
        waitFor("the cancel button", () -> screen.findViewById(R.id.btn_cancel) != null
                && screen.findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE);
        click(screen, R.id.btn_cancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.bn_ok_dialog).performClick();
        waitFor("the cancelled order", () -> "商家已取消".equals(text(screen, R.id.tv_status)));
        // A merchant cancel is stored as orderStatus 5 with closeType 2.
        assertEquals(5, rental(1).get("orderStatus").getAsInt());
        assertEquals(2, rental(1).get("closeType").getAsInt());
    }

    @Test
    public void aReturnIsConfirmedWithCompensation() {
        ScenicOrderDetailActivity screen = open(2);
        waitFor("the order", () -> "延期待归还".equals(text(screen, R.id.tv_status)));
        click(screen, R.id.btn_sh);
        // The receipt dialog is built after the click, so the wait holds until it has its
        // compensation field.
        waitFor("the receipt dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_pcj) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("¥10.00", ((TextView) dialog.findViewById(R.id.tv_zu)).getText().toString());
        assertEquals("*该物品的最大赔偿金额为¥100.00", ((TextView) dialog.findViewById(R.id.tv_pcj)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_pcj)).setText("20");
        dialog.findViewById(R.id.bn_ok_dialog).performClick();
        waitFor("the returned order", () -> "租物已归还,待支付".equals(text(screen, R.id.tv_status)));
        assertEquals(20.0, rental(2).get("damageAmount").getAsDouble(), 0.001);
        assertEquals(30.0, rental(2).get("paidAmount").getAsDouble(), 0.001);
    }
}
