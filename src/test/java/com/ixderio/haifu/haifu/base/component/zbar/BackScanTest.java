/*
 * Reaches the refund scanner from the home grid's 扫码退款 tile and checks how it handles order
 * numbers. A number the server does not know gives a toast and the scanner stays open. A number
 * typed into the manual-entry dialog opens the order detail screen. With the server stopped, the
 * loading overlay is hidden again after the network error.
 */
package com.ixderio.haifu.haifu.base.component.zbar;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.application.main.MainTest;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner is always reached the way a user gets there: merchant login, then the grid tile.
 */
public class BackScanTest extends AppTest {

    @Before
    public void grant() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void scannedOrTypedOrderNumberOpensTheOrder() {
        MainActivity main = loginMerchant();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rv_recycler_view);
        MainTest.clickTile(grid, "扫码退款");
        BackScanActivity scan = start(BackScanActivity.class, startedScreen(main, BackScanActivity.class));

        // A real order number is taken from the server's first order, and the scanned number is
        // one it does not hold.
        String number = server.data().getAsJsonArray("orders").get(0).getAsJsonObject().get("orderNumber").getAsString();
        QRCodeView.scan("10072024069999999999");
        waitForToast("订单不存在");
        assertFalse(scan.isFinishing());

        // tw_card_input_number opens a dialog; its text field and OK button are reached through
        // Robolectric's latest dialog.
        click(scan, R.id.tw_card_input_number);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_edit_yourself)).setText(number);
        dialog.findViewById(R.id.btn_ok).performClick();
        // The detail screen gets the number as the orderNumber extra, with coin false; true is the
        // default so a missing extra would fail.
        Intent detail = startedScreen(scan, OrderDetailActivity.class);
        assertEquals(number, detail.getStringExtra("orderNumber"));
        assertFalse(detail.getBooleanExtra("coin", true));
    }

    @Test
    public void scanWhileOfflineHidesTheLoaderAgain() {
        MainActivity main = loginMerchant();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rv_recycler_view);
        MainTest.clickTile(grid, "扫码退款");
        BackScanActivity scan = start(BackScanActivity.class, startedScreen(main, BackScanActivity.class));

        // With the server stopped, the scan ends in 网络异常 and loading_pay must be GONE again, not
        // left showing.
        server.stop();
        QRCodeView.scan("10072024069999999999");
        waitForToast("网络异常");
        assertEquals(View.GONE, scan.findViewById(R.id.loading_pay).getVisibility());
    }
}
