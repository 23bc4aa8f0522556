/*
 * Exercises deposit authorisations against the test server. The tests cover opening a deposit by
 * id, settling part of its frozen amount, refusing an over-large charge and showing the extra row
 * for channel 10. They also edit and print the note, freeze a new deposit by scanning a pay code,
 * and open a deposit by scanning its authorisation number. Pop-up fields are reached through
 * OrderDetailTest.popup, and stored state is checked through deposit. The printing test sets
 * Build.MANUFACTURER to PAX and restores the real value in finally.
 */
package com.ixderio.haifu.haifu.application.order;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.zbar.BackScanActivity;
import com.ixderio.haifu.haifu.base.component.zbar.ReceiveMoneyScanActivity;
import com.pax.neptunelite.api.NeptuneLiteUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import java.util.Objects;

import static com.ixderio.haifu.haifu.application.order.OrderDetailTest.popup;
import static com.ixderio.haifu.haifu.application.order.OrderDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deposit authorisations: take one by scanning, its detail, find one by scanning. */
public class OrderDepositTest extends AppTest {

    @Before
    public void grant() {
        // Camera is needed by the two scanning tests and storage by the rest. All are granted
        // before every test.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    JsonObject deposit(long id) {
        // Fails with a NullPointerException naming the id when no stored deposit matches, rather
        // than failing later on a null.
        return Objects.requireNonNull(record("deposits", "id", id), "no deposit " + id);
    }

    /** A deposit as the deposit list opens it (the id as "orderNumber"). */
    private OrderDetailDepositActivity open(long id) {
        // The id goes in as a String extra ("" + 4 gives "4"), the same form the scanning test
        // expects the scanner to send.
        OrderDetailDepositActivity detail = start(OrderDetailDepositActivity.class, new Intent().putExtra("orderNumber", "" + id));
        // Waits for the frozen-status text, so each caller starts from a loaded detail. A deposit
        // in another state would never satisfy this wait.
        waitFor("the deposit shown", () -> "冻结成功".equals(text(detail, R.id.order_status)));
        return detail;
    }

    @Test
    public void settleChargesPartAndUnfreezesTheRest() {
        login("haifu", "Haifu@2024");
        OrderDetailDepositActivity detail = open(1);
        click(detail, R.id.btn_back);
        ((EditText) popup(R.id.et_money)).setText("80");
        popup(R.id.bn_backmoneyok).performClick();
        // Confirming the amount in the pop-up raises a second dialog, and the request is sent from
        // that dialog's OK button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bn_ok_dialog).performClick();
        waitFor("toast 解冻成功", () -> ShadowToast.showedToast("解冻成功"));
        waitFor("the settled deposit", () -> "已完成".equals(text(detail, R.id.order_status)));
        // Settling 80 of the 200 frozen leaves 120 thawed, since 80 + 120 = 200. The refusal test
        // relies on the same 200 ceiling.
        assertEquals(4, deposit(1).get("status").getAsInt());
        assertEquals(80, deposit(1).get("realPayAmount").getAsDouble(), 0.001);
        assertEquals(120, deposit(1).get("thawAmount").getAsDouble(), 0.001);
    }

    @Test
    public void chargingMoreThanTheFrozenAmountIsRefused() {
        login("haifu", "Haifu@2024");
        OrderDetailDepositActivity detail = open(1);
        click(detail, R.id.btn_back);
        ((EditText) popup(R.id.et_money)).setText("250");
        popup(R.id.bn_backmoneyok).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Either no dialog ever opened, or the latest one is an earlier, closed one. Both cases
        // mean 250 was stopped before the confirmation step.
        assertTrue("no confirmation to charge 250 of the 200 frozen", confirm == null || !confirm.isShowing());
        // The toast is read without waiting, so the check against the frozen amount must happen
        // inside the click.
        assertEquals("金额不能大于订单金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLakalaDepositShowsItsRefundRow() {
        login("haifu", "Haifu@2024");
        // Edits the stored record before the detail opens, so the screen loads the deposit with
        // channel 10 and must show the extra row.
        deposit(1).addProperty("channel", 10);
        OrderDetailDepositActivity detail = open(1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lt_layout_lkl).getVisibility());
        click(detail, R.id.lt_layout_lkl);
        // The test ends at this click, so it covers reaching the row's pop-up and pressing its
        // confirm button, and asserts nothing after that.
        popup(R.id.bn_lkl_ok).performClick();
    }

    @Test
    public void noteIsSavedAndSlipPrinted() {
        String maker = Build.MANUFACTURER;
        // With the manufacturer set to PAX, the slip is expected in NeptuneLiteUser.PRINTED.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "PAX");
        try {
            // PRINTED is static and outlives a test, so it is emptied first; otherwise a slip from
            // an earlier test could satisfy the waits below.
            NeptuneLiteUser.PRINTED.clear();
            login("haifu", "Haifu@2024");
            OrderDetailDepositActivity detail = open(4);
            click(detail, R.id.btn_edit);
            ((EditText) popup(R.id.et_content)).setText("单反相机");
            popup(R.id.bn_ok).performClick();
            waitForToast("提交成功");
            assertEquals("单反相机", deposit(4).get("note").getAsString());
            // The stored note is checked first, then the screen is polled, because the shown note
            // changes only after the detail is reloaded.
            waitFor("the new note shown", () -> "单反相机".equals(text(detail, R.id.order_msg)));

            click(detail, R.id.btn_funcotion);
            waitFor("the deposit slip printed", () -> NeptuneLiteUser.PRINTED.toString().contains("押金小票"));
            // The slip is printed after the edit, so it must carry the new note rather than the
            // one first loaded.
            assertTrue(NeptuneLiteUser.PRINTED.toString().contains("单反相机"));
        } finally {
            // Restored in finally, so a failing assertion does not leave later tests running with
            // the PAX manufacturer.
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
    }

    /** The deposit tab's amount and note, then the customer's pay code scanned. */
    @Test
    public void scanningThePayCodeFreezesTheDeposit() {
        login("haifu", "Haifu@2024");
        // Counting the deposits first lets the new one be found at index before, as long as the
        // server appends it.
        int before = server.data().getAsJsonArray("deposits").size();
        ReceiveMoneyScanActivity scan = start(ReceiveMoneyScanActivity.class,
                new Intent().putExtra("money", "150").putExtra("isDeposit", true).putExtra("note", "雨伞押金"));
        // Hands a decoded code straight to the scanner view, as if the camera had read it.
        QRCodeView.scan("281234567890123456");
        Intent next = started(scan);
        assertEquals(ReceiveSuccess.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isDeposit", false));
        JsonObject made = server.data().getAsJsonArray("deposits").get(before).getAsJsonObject();
        assertEquals(150, made.get("freezeAmount").getAsDouble(), 0.001);
        assertEquals("雨伞押金", made.get("note").getAsString());
    }

    /** The deposit tab's scan button; an authorisation number opens its deposit. */
    @Test
    public void scanningAnAuthorisationNumberOpensTheDeposit() {
        login("haifu", "Haifu@2024");
        BackScanActivity scan = start(BackScanActivity.class, new Intent().putExtra("isDeposit", true));
        // The scanned value is an authorisation number, not the deposit id. The scanner must
        // resolve it to deposit 4 and pass that id on as the string "4".
        QRCodeView.scan("2024060100001004");
        Intent next = started(scan);
        assertEquals(OrderDetailDepositActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("orderNumber"));
    }
}
