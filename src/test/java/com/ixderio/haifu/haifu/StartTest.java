/*
 * Walks the first launch as a user would: the privacy dialog over LaunchActivity, the agreement
 * screen it links to, the guide, the login screen and finally the main screen. Robolectric only
 * records startActivity calls, so each next screen is started by hand from the intent the previous
 * one recorded, and show prints and saves a picture of every step.
 */
package com.ixderio.haifu.haifu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixderio.haifu.haifu.application.launch.LaunchActivity;
import com.ixderio.haifu.haifu.application.launch.introducer.GuideActivity;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.login.NewAgreementActivity;
import com.ixderio.haifu.haifu.application.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start, as on a fresh install: MyApplication, then LaunchActivity and the screens it leads
 * to. Each screen reached is printed with its visible texts and saved as target/screens/N-name.png.
 * README: `mvn -B test -Dtest=StartTest` is the start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    /**
     * Counts the screens shown so far; it numbers both the printed lines and the PNG file names.
     */
    private int shots;

    @Test
    public void freshInstallLeadsThroughPrivacyAndGuideToLoginAndMain() throws IOException {
        LaunchActivity launch = start(LaunchActivity.class);
        show("LaunchActivity", launch.getWindow().getDecorView());
        // The dialog may appear only after queued main-looper work runs, so it is polled for
        // instead of read at once.
        waitFor("the privacy dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("privacy dialog", privacy.getWindow().getDecorView());

        privacy.findViewById(R.id.tv_agreement).performClick();
        // The agreement link's recorded intent is started as a screen of its own; ticking,
        // confirming and finishing it returns the flow to the dialog.
        Intent policy = started(launch);
        NewAgreementActivity agreement = start(NewAgreementActivity.class, policy);
        show("NewAgreementActivity", agreement.getWindow().getDecorView());
        tick(agreement, R.id.cb_agreement);
        click(agreement, R.id.ok_button);
        agreement.finish();

        privacy.findViewById(R.id.tv_agree).performClick();
        GuideActivity guide = start(GuideActivity.class, started(launch));
        show("GuideActivity", guide.getWindow().getDecorView());
        click(guide, R.id.btn_start);
        LoginActivity login = start(LoginActivity.class, started(guide));
        show("LoginActivity", login.getWindow().getDecorView());

        // loginMerchant opens its own LoginActivity, so the one started from the guide is only
        // pictured.
        MainActivity main = loginMerchant();
        show("MainActivity", main.getWindow().getDecorView());
        // The six show calls above each add one, so shots is 6 here.
        assertTrue(shots >= 6);
    }

    /** Prints the screen's visible texts and saves a PNG of it. */
    private void show(String name, View root) throws IOException {
        System.out.println("screen " + (++shots) + ": " + name + " " + texts(root));
        // A view that was never laid out has zero size, and Bitmap.createBitmap rejects zero
        // sizes, so 480 by 800 is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Spaces become dashes, so the second shot is saved as 2-privacy-dialog.png.
        try (FileOutputStream out = new FileOutputStream(new File(dir, shots + "-" + name.replace(' ', '-') + ".png"))) {
            // compress returns false when encoding fails; NATIVE graphics mode makes draw produce
            // real pixels.
            assertEquals(true, bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
