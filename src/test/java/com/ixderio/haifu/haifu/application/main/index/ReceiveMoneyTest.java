/*
 * Checks the order-confirm screen, started directly with an amount, and the keypad's card payment,
 * reached through reflection on the main screen's index fragment. The pay-code screen is built
 * through a controller kept in a field, so the After method can pause, stop and destroy it once
 * the test ends. QR images are decoded with ReceiveMoneyScanTest.decode. The server fixture then
 * pays the decoded code, after which a success screen must start carrying the server's order
 * number.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.application.order.ReceiveSuccess;
import com.ixderio.haifu.haifu.application.pay.PayCode;
import com.ixderio.haifu.haifu.base.component.zbar.ReceiveMoneyScanActivity;
import com.ixderio.haifu.haifu.base.component.zbar.ReceiveMoneyScanTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The order-confirm screen (not opened in this version: started by its intent) and the keypad's card payment. */
public class ReceiveMoneyTest extends AppTest {

    /**
     * Holds the pay-code screen so closeScreen can tear it down. It stays null in a test that
     * never opens that screen.
     */
    private ActivityController<PayCode> payCode;

    @Before
    public void grant() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closeScreen() {
        if (payCode != null) {
            // The lifecycle is taken down in the platform's order: pause, stop, then destroy.
            payCode.pause().stop().destroy();
        }
    }

    @Test
    public void confirmScreenScansOrShowsThePayCode() throws Exception {
        loginMerchant();
        // The money extra must be shown on screen and passed on to both the scan and pay-code
        // screens.
        ReceiveMoneyActivity confirm = start(ReceiveMoneyActivity.class, new Intent().putExtra("money", "20"));
        assertEquals("20", ((TextView) confirm.findViewById(R.id.tw_money)).getText().toString());

        click(confirm, R.id.tw_scan_money);
        assertEquals("20", startedScreen(confirm, ReceiveMoneyScanActivity.class).getStringExtra("money"));

        click(confirm, R.id.tw_receive_money_card);
        Intent show = startedScreen(confirm, PayCode.class);
        payCode = Robolectric.buildActivity(PayCode.class, show).setup();
        ImageView qr = (ImageView) payCode.get().findViewById(R.id.qr_code);
        // The one-element array lets the polling lambda keep the last decoded URL for the test to
        // read.
        final String[] url = new String[1];
        waitFor("the pay QR code", () -> (url[0] = ReceiveMoneyScanTest.decode(qr)) != null);
        String first = url[0];
        // A refresh must produce a different, non-null code, and only that newer code is then
        // paid.
        click(payCode.get(), R.id.btn_refresh);
        waitFor("a new pay QR code", () -> !first.equals(url[0] = ReceiveMoneyScanTest.decode(qr)) && url[0] != null);
        String number = server.payQrCode(url[0], 0);
        Intent success = startedScreen(payCode.get(), ReceiveSuccess.class);
        // The success screen gets the server's answer as a JSON string, with the order number
        // under data.
        assertEquals(number, new JSONObject(success.getStringExtra("response")).getJSONObject("data").getString("orderNumber"));
    }

    /** The keypad's 刷卡收款 on a Centerm device (the pop-up is not opened in this version: opened by its method). */
    @Test
    public void keypadCardPaymentCreatesTheOrderAndStartsTheCardApp() {
        // The manufacturer is set before the main screen is built, so the device check sees it
        // from the start.
        ShadowBuild.setManufacturer("Centerm");
        MainActivity main = loginMerchant();
        MainIndexFragment index = ReflectionHelpers.getField(main, "fg1");
        // newPopWindow is called with the main screen as its Activity argument to open the keypad
        // pop-up directly.
        ReflectionHelpers.callInstanceMethod(index, "newPopWindow", ReflectionHelpers.ClassParameter.from(Activity.class, main));
        index.getInputCountMoney().requestFocus();
        index.getInputCountMoney().setText("25");
        View key = ((PopupWindow) ReflectionHelpers.getField(index, "popupWindow")).getContentView();
        // The order count before the tap gives the index at which the new order must appear.
        int orders = server.data().getAsJsonArray("orders").size();
        key.findViewById(R.id.card_Money_Code).performClick();

        Intent card = started(main);
        // The started intent must target the card payment app and carry the amount 25 and the
        // number of the order the server just created.
        assertEquals("com.lkl.cloudpos.payment", card.getComponent().getPackageName());
        assertEquals("25", card.getStringExtra("amt"));
        assertEquals(orders + 1, server.data().getAsJsonArray("orders").size());
        JsonObject order = server.data().getAsJsonArray("orders").get(orders).getAsJsonObject();
        assertEquals(order.get("orderNumber").getAsString(), card.getStringExtra("order_no"));
        // The amount is a double, compared within 0.001.
        assertEquals(25, order.get("orderAmount").getAsDouble(), 0.001);
        // the card app's answer comes back to the main screen
        shadowOf(main).receiveResult(card, 0, new Intent().putExtra("reason", "交易成功"));
        // The card app's result must not close the main screen.
        assertFalse(main.isFinishing());
    }
}
