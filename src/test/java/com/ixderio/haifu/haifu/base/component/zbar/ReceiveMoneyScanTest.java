/*
 * Runs the checkout scan screen the home tab opens with a typed amount. It covers both ways to
 * collect: scanning the customer's code, and showing a pay QR code that the test server then pays.
 * A successful payment starts ReceiveSuccess with the server's response. The order number in that
 * response is checked against the server's orders, and decode() reads the on-screen QR bitmap back
 * into text. The screen is built through a kept ActivityController so @After can run its shutdown
 * lifecycle.
 */
package com.ixderio.haifu.haifu.base.component.zbar;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.application.order.ReceiveSuccess;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import com.pax.neptunelite.api.NeptuneLiteUser;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The amount typed on the home tab reaches the scan screen as a string extra, unchanged.
 */
public class ReceiveMoneyScanTest extends AppTest {

    @Before
    public void grant() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Types the amount on the home tab and taps 收款: the scan screen the app opens. */
    private ReceiveMoneyScanActivity openScan(String amount) {
        MainActivity main = loginMerchant();
        type(main, R.id.countMoney, amount);
        click(main, R.id.getMoneyMsg);
        Intent scan = startedScreen(main, ReceiveMoneyScanActivity.class);
        assertEquals(amount, scan.getStringExtra("money"));
        // The screen is built here and not with start, so the controller stays in screen for
        // closeScreen.
        screen = Robolectric.buildActivity(ReceiveMoneyScanActivity.class, scan).setup();
        return screen.get();
    }

    private ActivityController<ReceiveMoneyScanActivity> screen;

    /** The screen goes away as Android ends it (it finishes itself on success). */
    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void scanningTheCustomersCodeCollectsThePayment() throws Exception {
        ReceiveMoneyScanActivity scan = openScan("12.5");
        // This code is accepted: an order for the typed amount, with type 0, is saved, and
        // ReceiveSuccess gets the response JSON.
        QRCodeView.scan("134567890123456789");
        Intent success = startedScreen(scan, ReceiveSuccess.class);
        JSONObject data = new JSONObject(success.getStringExtra("response")).getJSONObject("data");
        JsonObject order = order(data.getString("orderNumber"));
        assertEquals(12.5, order.get("orderAmount").getAsDouble(), 0.001);
        assertEquals(0, order.get("type").getAsInt());
        waitFor("the scan screen to close", scan::isFinishing); // closes after the start, off the main thread
    }

    @Test
    public void unknownOrRefusedCodesAreToldAndScanningGoesOn() {
        ReceiveMoneyScanActivity scan = openScan("8");
        // Neither code may create an order: 99887766 gives the canshuyichang string and 1345 gives
        // the invalid-code toast, and the screen stays open to scan again.
        int orders = server.data().getAsJsonArray("orders").size();
        QRCodeView.scan("99887766");
        waitForToast(scan.getString(R.string.canshuyichang));
        QRCodeView.scan("1345");
        waitForToast("付款码无效，请重新扫码");
        assertEquals(orders, server.data().getAsJsonArray("orders").size());
        assertTrue(!scan.isFinishing());
    }

    @Test
    public void aOneDigitCodeIsToldAsUnknown() {
        // A single digit also gives the canshuyichang message and keeps the screen open.
        ReceiveMoneyScanActivity scan = openScan("8");
        QRCodeView.scan("7");
        waitForToast(scan.getString(R.string.canshuyichang));
        assertTrue(!scan.isFinishing());
    }

    /** The QR tab's code, refreshed once (刷新二维码), then paid by the customer. */
    @Test
    public void showingTheQrCodeCollectsWhenTheCustomerPays() throws Exception {
        ReceiveMoneyScanActivity scan = openScan("30");
        ((ViewGroup) scan.findViewById(R.id.tab_pay)).getChildAt(1).performClick();
        // Child 1 of tab_pay switches to the QR tab. The one-element array lets the lambda keep
        // the last decoded URL, and waitFor polls until a readable code appears.
        ImageView qr = (ImageView) scan.findViewById(R.id.qr_code);
        final String[] url = new String[1];
        waitFor("the pay QR code", () -> (url[0] = decode(qr)) != null);
        assertEquals("30", ((TextView) scan.findViewById(R.id.tw_money)).getText().toString());
        String first = url[0];
        // After 刷新二维码 the decoded URL must be a new one; only that new URL is paid.
        click(scan, R.id.btn_refresh);
        waitFor("a new pay QR code", () -> !first.equals(url[0] = decode(qr)) && url[0] != null);
        // The server pays the shown URL as a customer would and returns the new order's number,
        // which must match the response passed to ReceiveSuccess.
        String number = server.payQrCode(url[0], 1);
        Intent success = startedScreen(scan, ReceiveSuccess.class);
        JSONObject data = new JSONObject(success.getStringExtra("response")).getJSONObject("data");
        assertEquals(number, data.getString("orderNumber"));
        assertEquals(30, order(number).get("orderAmount").getAsDouble(), 0.001);
    }

    @Test
    public void paymentResultIsShownAndTheReceiptPrinted() throws Exception {
        // The manufacturer is set to PAX and the printed log cleared before the screen starts, so
        // only this payment's receipts are checked.
        ShadowBuild.setManufacturer("PAX");
        NeptuneLiteUser.PRINTED.clear();
        ReceiveMoneyScanActivity scan = openScan("12.5");
        QRCodeView.scan("284567890123456789");
        Intent success = startedScreen(scan, ReceiveSuccess.class);
        ReceiveSuccess result = start(ReceiveSuccess.class, success);
        String number = new JSONObject(success.getStringExtra("response")).getJSONObject("data").getString("orderNumber");
        assertEquals(number, ((TextView) result.findViewById(R.id.result_order)).getText().toString());
        waitFor("the receipt", () -> NeptuneLiteUser.PRINTED.toString().contains(number));
        assertTrue(NeptuneLiteUser.PRINTED.toString(), NeptuneLiteUser.PRINTED.toString().contains("付款凭证"));
        NeptuneLiteUser.PRINTED.clear();
        // btn_funcotion prints again and the copy is marked (补打); button_qure closes the result
        // screen.
        click(result, R.id.btn_funcotion);
        waitFor("the reprint", () -> NeptuneLiteUser.PRINTED.toString().contains("付款凭证(补打)"));
        click(result, R.id.button_qure);
        assertTrue(result.isFinishing());
    }

    // ---- helpers

    private JsonObject order(String number) {
        // Fails with the missing number in the message, not with a later NullPointerException.
        return Objects.requireNonNull(record("orders", "orderNumber", number), "no order " + number);
    }

    /** What the customer's wallet reads from the QR code on the screen (null while there is none). */
    public static String decode(ImageView qr) {
        // Anything other than a bitmap drawable, for example no image yet, counts as no code.
        if (!(qr.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // ZXing takes the pixels as one packed ARGB int array, row by row, with the bitmap width
        // as stride.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        try {
            // Any decode failure gives null, so waitFor simply keeps polling until a readable code
            // is drawn.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
