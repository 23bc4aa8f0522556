/*
 * Exercises the payment QR code screens against the test server. The tests list the four stored
 * codes and view and save one. They print a receipt when a payment push arrives, add a code with a
 * store and an employee, bind a physical code by scanning, and edit a code. Screens hand over by
 * intent: each test takes the intent the current screen started, starts the target with it, and
 * passes picker results back through receiveResult. rows turns each list row into its texts, and
 * code reads a stored code by one of its fields.
 */
package com.ixderio.haifu.haifu.application.qrcode;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.qrcode.addqrcode.AddQRcodeActivity;
import com.ixderio.haifu.haifu.application.qrcode.detailqrcode.DownQRCodeActivity;
import com.ixderio.haifu.haifu.application.qrcode.detailqrcode.QRCodeDetailActivity;
import com.ixderio.haifu.haifu.application.qrcode.qrcodelist.QRCodeListActivity;
import com.ixderio.haifu.haifu.application.qrcode.qrcodelist.SelectEmployeeActivity;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.getui.PushIntentService;
import com.ixderio.haifu.haifu.base.component.http.bean.StroeNameSum;
import com.ixderio.haifu.haifu.base.component.zbar.ActivateQrcodeActivity;
import com.pax.neptunelite.api.NeptuneLiteUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** Payment QR codes: list, view, download and print, add and bind by scanning, edit, pick the employee. */
public class QRCodeTest extends AppTest {





    /**
     * Has no null check, unlike deposit and order elsewhere, so a code that was never saved fails
     * at the first get on the result.
     */
    JsonObject code(String field, String value) {
        return record("qrcodes", field, value);
    }

    private void loginAsMerchant() {
        // Camera is included for the scanning test. Permissions are granted before login, so no
        // screen stops to ask for them.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        loginMerchant();
    }

    /** The texts of each row of a list. */
    private static List<List<String>> rows(ListView list) {
        List<List<String>> out = new ArrayList<>();
        // The adapter is checked on each pass, so a list with no adapter yet gives an empty result
        // and the waits can keep polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each row becomes its own list of texts, so tests can compare a row's columns in
            // order.
            out.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    private QRCodeListActivity codes() {
        loginAsMerchant();
        QRCodeListActivity screen = start(QRCodeListActivity.class);
        ListView list = screen.findViewById(R.id.lw_qrcodelist);
        // Waits for exactly four rows, the number of codes the server holds for this merchant; a
        // partly filled list keeps the wait going.
        waitFor("4 codes", () -> rows(list).size() == 4);
        return screen;
    }

    private QRCodeDetailActivity detail(String id) {
        // The id travels as a String extra, the same form the list screen sends in
        // listTheCodesAndOpenOne.
        QRCodeDetailActivity detail = start(QRCodeDetailActivity.class, new Intent().putExtra("qrcodeId", id));
        // The image gets a drawable only after the code has loaded, so this wait marks a ready
        // screen.
        waitFor("the code shown", () -> ((ImageView) detail.findViewById(R.id.iw_qrcode_image)).getDrawable() != null);
        return detail;
    }

    /** Picks the store in the store picker the screen opened, and hands its answer back. */
    private void pickStore(android.app.Activity from, String name) {
        Intent pick = started(from);
        SelectStoreActivity stores = start(SelectStoreActivity.class, pick);
        ListView list = stores.findViewById(R.id.list_storeitem);
        waitFor("the stores", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Checks every row and clicks each one whose store name matches, skipping rows with no
        // value1. If nothing matches, nothing is clicked and the picker's result stays empty.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StroeNameSum item = (StroeNameSum) list.getAdapter().getItem(i);
            if (item.value1 != null && name.equals(item.value1.storeName)) {
                list.performItemClick(null, i, i);
            }
        }
        // Delivers the picker's result code and intent to the opening screen, as the system would
        // when the picker finishes. Without this step, the chosen store never reaches that screen.
        shadowOf(from).receiveResult(pick, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
    }

    @Test
    public void listTheCodesAndOpenOne() {
        QRCodeListActivity screen = codes();
        List<List<String>> rows = rows(screen.findViewById(R.id.lw_qrcodelist));
        // Columns in row order are name, amount text, store, employee and enabled text. The first
        // code has no fixed amount, and the second has a fixed amount of 10.
        assertEquals(Arrays.asList("收银台1号", "非固定金额", "海福旗舰店", "张伟", "启用"), rows.get(0));
        assertEquals(Arrays.asList("水果区定额码", "10元", "海福旗舰店", "李芳", "启用"), rows.get(1));
        // The fourth code is the disabled one, and index 4 is its status column.
        assertEquals("禁用", rows.get(3).get(4));

        ListView list = screen.findViewById(R.id.lw_qrcodelist);
        list.performItemClick(null, 1, 1);
        Intent next = started(screen);
        assertEquals(QRCodeDetailActivity.class.getName(), next.getComponent().getClassName());
        // Clicking position 1 opens the second code, which is passed on as id "2".
        assertEquals("2", next.getStringExtra("qrcodeId"));
    }

    @Test
    public void viewDownloadAndPrintReceipts() {
        loginAsMerchant();
        QRCodeDetailActivity open = detail("1");
        List<String> shown = texts(open.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("收银台1号", "非固定金额", "海福旗舰店", "张伟", "前台收银", "启用")));

        click(open, R.id.iw_qrcode_image);
        Intent down = started(open);
        assertEquals("收银台1号", down.getStringExtra("qrcodeName"));
        // The download URL ends with the code's content, HFQR0001, the same value the edit test
        // uses to find this code.
        assertTrue(down.getStringExtra("downUrl").endsWith("/qrcode/pay/HFQR0001"));
        DownQRCodeActivity save = start(DownQRCodeActivity.class, down);
        waitFor("the code shown", () -> ((ImageView) save.findViewById(R.id.iw_qrcode_image)).getDrawable() != null);
        click(save, R.id.btn_down);
        waitForToast("已保存到相册");
        // The saved image is named after the code, in a QRCode folder on external storage. A
        // non-zero length shows that the file was written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "QRCode/收银台1号.jpg").length() > 0);

        // a payment on the code arrives by push: the open detail screen prints its receipt
        String maker = Build.MANUFACTURER;
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "PAX");
        try {
            NeptuneLiteUser.PRINTED.clear();
            GTTransmitMessage push = new GTTransmitMessage();
            // The JSON payload carries a message type, an order number and an amount, as a real
            // push would.
            push.setPayload("{\"msgType\":1,\"orderNumber\":\"10072024060100007919\",\"orderAmount\":66.6}".getBytes());
            // A fresh service instance is set up and its callback is called directly, standing in
            // for push delivery.
            Robolectric.setupService(PushIntentService.class).onReceiveMessageData(app(), push);
            // The wait is on the order number in the printed output; only after it does the test
            // check for the slip heading.
            waitFor("the receipt printed", () -> NeptuneLiteUser.PRINTED.toString().contains("10072024060100007919"));
            assertTrue(NeptuneLiteUser.PRINTED.toString().contains("付款凭证"));

            // with the server gone, the order's detail can't be had: the failure is told
            server.stop();
            Robolectric.setupService(PushIntentService.class).onReceiveMessageData(app(), push);
            waitForToast("操作失败");
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
    }

    @Test
    public void addACodeOfAStoreAndAnEmployee() {
        QRCodeListActivity screen = codes();
        click(screen, R.id.btn_funcotion);
        AddQRcodeActivity add = start(AddQRcodeActivity.class, started(screen));
        click(add, R.id.btn_edit);
        // Saving with no store is refused first. Choosing an employee before a store is then
        // refused with its own toast.
        waitForToast("请选择门店");
        click(add, R.id.order_employee);
        waitForToast("请先选择门店");

        click(add, R.id.tw_qrcode_store);
        pickStore(add, "海福二店");
        click(add, R.id.order_employee);
        Intent pick = started(add);
        // The employee picker receives the chosen store's id, which is 2 for the second store.
        assertEquals(2, pick.getIntExtra("storeId", -1));
        SelectEmployeeActivity employees = start(SelectEmployeeActivity.class, pick);
        ListView list = employees.findViewById(R.id.list_storeitem);
        // Only that store's two employees are listed, and each row holds a single text.
        waitFor("the store's employees", () -> rows(list).size() == 2);
        assertEquals(Arrays.asList(Arrays.asList("刘洋"), Arrays.asList("陈静")), rows(list));
        list.performItemClick(null, 0, 0);
        // Hands the picked employee back the same way pickStore hands back a store.
        shadowOf(add).receiveResult(pick, shadowOf(employees).getResultCode(), shadowOf(employees).getResultIntent());
        assertEquals("刘洋", ((TextView) add.findViewById(R.id.order_employee)).getText().toString());

        click(add, R.id.tw_qrcode_name);
        answer("二店定额码");
        click(add, R.id.tw_qrcode_amount);
        // Each answer is validated in turn. A lone point and 12.345 (three decimals) are rejected
        // as malformed, 100000 is over the 99999.99 ceiling, and 12.5 is accepted.
        answer(".");
        waitForToast("请输入正确金额");
        answer("100000");
        waitForToast("金额在99999.99 和 0之间");
        answer("12.345");
        waitForToast("请输入正确金额");
        answer("12.5");
        click(add, R.id.btn_edit);
        waitForToast("保存成功");
        assertTrue(add.isFinishing());
        JsonObject q = code("qrcodeName", "二店定额码");
        assertEquals(2, q.get("storeId").getAsInt());
        // The stored storeUserId, 4, belongs to the employee picked at row 0.
        assertEquals(4, q.get("storeUserId").getAsInt());
        // A delta of 0 works because 12.5 is exact in binary, so the stored amount must equal it
        // precisely.
        assertEquals(12.5, q.get("amount").getAsDouble(), 0);
    }

    @Test
    public void bindAPhysicalCodeByScanningIt() {
        loginAsMerchant();
        AddQRcodeActivity add = start(AddQRcodeActivity.class);
        click(add, R.id.tw_qrcode_store);
        pickStore(add, "海福旗舰店");
        click(add, R.id.tw_qrcode_name);
        answer("门口码牌");

        click(add, R.id.btn_back);
        // The bind button asks for confirmation first, and its OK button starts the scanner.
        ShadowDialog.getLatestDialog().findViewById(R.id.bn_ok_dialog).performClick();
        Intent scan = started(add);
        assertEquals(ActivateQrcodeActivity.class.getName(), scan.getComponent().getClassName());
        ActivateQrcodeActivity scanner = start(ActivateQrcodeActivity.class, scan);
        // HFQR0001 is already one of the listed codes, so the scanner refuses it with a toast and
        // closes.
        QRCodeView.scan("HFQR0001");
        waitForToast("该码牌已被激活");
        assertTrue(scanner.isFinishing());

        // A second scanner is started with the same intent, because the first one has finished.
        ActivateQrcodeActivity again = start(ActivateQrcodeActivity.class, scan);
        QRCodeView.scan("HFQR0099");
        waitFor("the code bound", () -> again.isFinishing());
        // Binding ends the scanner with result code 1004. That same code is handed back to the add
        // screen, which then finishes.
        assertEquals(1004, shadowOf(again).getResultCode());
        shadowOf(add).receiveResult(scan, 1004, shadowOf(again).getResultIntent());
        assertTrue(add.isFinishing());
        JsonObject q = code("content", "HFQR0099");
        assertEquals("门口码牌", q.get("qrcodeName").getAsString());
        assertEquals(1, q.get("storeId").getAsInt());
        // The newly bound code is stored with enable 0, under the store picked above.
        assertEquals(0, q.get("enable").getAsInt());
    }

    @Test
    public void editACode() {
        loginAsMerchant();
        QRCodeDetailActivity detail = detail("1");
        click(detail, R.id.btn_funcotion);
        AddQRcodeActivity edit = start(AddQRcodeActivity.class, started(detail));
        assertEquals("非固定金额", ((TextView) edit.findViewById(R.id.tw_qrcode_amount)).getText().toString());
        assertEquals("张伟", ((TextView) edit.findViewById(R.id.order_employee)).getText().toString());
        click(edit, R.id.btn_funcotion);
        // Confirming with nothing changed brings a not-modified toast instead of a save.
        shown("确定").performClick();
        waitForToast("未修改");

        click(edit, R.id.tw_qrcode_amount);
        answer("8.8");
        // The amount and the enable switch are both changed before saving, and the stored enable
        // becomes 1.
        click(edit, R.id.sn_store_enable);
        click(edit, R.id.btn_funcotion);
        shown("确定").performClick();
        waitForToast("保存成功");
        JsonObject q = code("content", "HFQR0001");
        assertEquals(8.8, q.get("amount").getAsDouble(), 0);
        assertEquals(1, q.get("enable").getAsInt());
        // storeUserId stays 3, the employee the code already had, because only the amount and the
        // switch were edited.
        assertEquals(3, q.get("storeUserId").getAsInt());
    }
}
