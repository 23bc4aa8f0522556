package com.ixderio.haifu.haifu.application.main.index;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** B31: the order-confirm screen (not opened in this version: started by its intent). */
public class ReceiveMoneyTest extends AppTest {

    private ActivityController<PayCode> payCode;

    @Before
    public void grant() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closeScreen() {
        if (payCode != null) {
            payCode.pause().stop().destroy();
        }
    }

    @Test
    public void confirmScreenScansOrShowsThePayCode() throws Exception {
        loginMerchant();
        ReceiveMoneyActivity confirm = start(ReceiveMoneyActivity.class, new Intent().putExtra("money", "20"));
        assertEquals("20", ((TextView) confirm.findViewById(R.id.tw_money)).getText().toString());

        click(confirm, R.id.tw_scan_money);
        assertEquals("20", startedScreen(confirm, ReceiveMoneyScanActivity.class).getStringExtra("money"));

        click(confirm, R.id.tw_receive_money_card);
        Intent show = startedScreen(confirm, PayCode.class);
        payCode = Robolectric.buildActivity(PayCode.class, show).setup();
        ImageView qr = (ImageView) payCode.get().findViewById(R.id.qr_code);
        final String[] url = new String[1];
        waitFor("the pay QR code", () -> (url[0] = ReceiveMoneyScanTest.decode(qr)) != null);
        String first = url[0];
        click(payCode.get(), R.id.btn_refresh);
        waitFor("a new pay QR code", () -> !first.equals(url[0] = ReceiveMoneyScanTest.decode(qr)) && url[0] != null);
        String number = server.payQrCode(url[0], 0);
        Intent success = startedScreen(payCode.get(), ReceiveSuccess.class);
        assertEquals(number, new JSONObject(success.getStringExtra("response")).getJSONObject("data").getString("orderNumber"));
    }

    /** The next screen of this class the app started, skipping the others. */
    Intent startedScreen(Activity from, Class<?> screen) {
        final Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName() + " started", () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
