/*
 * Runs the QR-plate activation screen with a bean naming store 1 and a plate name, feeds it a
 * scanned content and checks the server's qrcodes. A new content is saved under the given name and
 * the screen closes with result 1004. A content already in the data is refused and nothing is
 * added.
 */
package com.ixderio.haifu.haifu.base.component.zbar;

import android.Manifest;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.base.modle.ActivateQrcodeBean;

import org.junit.Before;
import org.junit.Test;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Activate a payment QR plate by scanning it, as the add-QR-code screen starts it. */
public class ActivateQrcodeTest extends AppTest {

    @Before
    public void grant() {
        // The camera and storage are granted before each test so the scanner starts without a
        // permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The bean travels as the "ActivateQrcodeBean" extra, with amount 0 and type 0.
     */
    private ActivateQrcodeActivity scanner() {
        ActivateQrcodeBean bean = new ActivateQrcodeBean();
        bean.setStoreId(1);
        bean.setName("收银台5号");
        bean.setAmount(0f);
        bean.setType(0);
        return start(ActivateQrcodeActivity.class, new Intent().putExtra("ActivateQrcodeBean", bean));
    }

    /**
     * True only if a plate with this content exists and carries this name.
     */
    private boolean hasPlate(String content, String name) {
        JsonObject plate = record("qrcodes", "content", content);
        return plate != null && name.equals(plate.get("qrcodeName").getAsString());
    }

    @Test
    public void scannedPlateIsActivated() {
        login("haifu", "Haifu@2024");
        ActivateQrcodeActivity scan = scanner();
        // QRCodeView.scan hands the text to the open scanner as if the camera had read it.
        QRCodeView.scan("HFQR9001");
        waitFor("the screen closed", scan::isFinishing);
        assertEquals(1004, shadowOf(scan).getResultCode());
        assertTrue(hasPlate("HFQR9001", "收银台5号"));
    }

    @Test
    public void activePlateIsRefused() {
        login("haifu", "Haifu@2024");
        // HFQR0001 is a plate that is already active, so the count of qrcodes must not change.
        int before = server.data().getAsJsonArray("qrcodes").size();
        ActivateQrcodeActivity scan = scanner();
        QRCodeView.scan("HFQR0001");
        waitForToast("该码牌已被激活");
        assertEquals(before, server.data().getAsJsonArray("qrcodes").size());
    }
}
