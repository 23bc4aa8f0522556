/*
 * Tests the profile screen for two roles. The merchant test edits the contact name through a
 * dialog and then replaces the portrait by answering the camera intent with a small bitmap. The
 * store manager test flips gender through a confirm dialog. Each change is checked on screen and
 * in the server's users record.
 */
package com.ixderio.haifu.haifu.application.menumy.personinfo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonInfoTest extends AppTest {

    @Before
    public void grant() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Fetches the server user record by username and fails with the name when none exists.
     */
    private JsonObject user(String name) {
        return Objects.requireNonNull(record("users", "username", name), name);
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void merchantEditsNameAndTakesAPortraitPhoto() {
        loginMerchant();
        PersonInfoActivity info = start(PersonInfoActivity.class);
        assertEquals("haifu", text(info, R.id.tw_account_number));
        assertEquals("王海", text(info, R.id.tw_contacts));
        assertEquals("海福便利连锁", text(info, R.id.tw_merchant));

        click(info, R.id.ll_contacts);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_edit_yourself)).setText("");
        edit.findViewById(R.id.btn_ok).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_edit_yourself)).setText("王小海");
        edit.findViewById(R.id.btn_ok).performClick();
        waitForToast("修改成功");
        assertEquals("王小海", user("haifu").get("realname").getAsString());
        assertEquals("王小海", text(info, R.id.tw_contacts));

        ShadowToast.reset(); // the portrait's own 修改成功 is waited for below, not the name's
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(info, R.id.ll_personal_info);
        ShadowDialog.getLatestDialog().findViewById(R.id.tw_camera).performClick();
        // The camera is never really opened; the request is taken from the shadow activity and
        // answered by hand.
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An 8 by 8 red ARGB_8888 bitmap is returned in the data extra, the form that a thumbnail
        // result from ACTION_IMAGE_CAPTURE takes.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The portrait counts as updated once the server record's path contains /files/.
        waitFor("the new portrait", () -> user("haifu").get("portrait").getAsString().contains("/files/"));
        waitForToast("修改成功");
    }

    @Test
    public void storeManagerChangesGender() {
        login("store01", "Store@2024");
        PersonInfoActivity info = start(PersonInfoActivity.class);
        // Gender is waited for as the sign that the profile has loaded; this user starts as 女.
        waitFor("the profile", () -> "女".equals(text(info, R.id.tw_gender)));
        assertEquals("李芳", text(info, R.id.tw_name));
        assertEquals("海福旗舰店", text(info, R.id.tw_store_name));

        click(info, R.id.ll_gender);
        ShadowDialog.getLatestDialog().findViewById(R.id.tw_alert_dialog_ensure).performClick();
        waitForToast("修改成功");
        // The confirm dialog switches 女 to 男, which is stored as sex 0.
        assertEquals(0, user("store01").get("sex").getAsInt());
        assertEquals("男", text(info, R.id.tw_gender));
    }
}
