/*
 * Exercises the main screen after login: tab switching, the two-press back exit, opening an order
 * from an intent extra, and the return to login when the token has expired or the login time is
 * too old. It also covers the update, notification, IP and SDK notices, the home tab's takings
 * line, notice ticker and feature grid, store selection, the weak-password reminder, the
 * online-service consent and an employee's tiles. Text in views and popups is found by walking the
 * view tree. Grid tiles only exist after the helpers measure and lay out the grid, and work done
 * in the background is observed by polling with waitFor.
 */
package com.ixderio.haifu.haifu.application.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.main.index.MainIndexFragment;
import com.ixderio.haifu.haifu.application.main.my.MenuMyFragment;
import com.ixderio.haifu.haifu.application.main.orderlist.OrderFragment;
import com.ixderio.haifu.haifu.application.menumy.changepwd.ChangePwdActivity;
import com.ixderio.haifu.haifu.application.messagecenter.systemmessage.SystemMessageActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.activity.WebAppActivitySimple;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {

    @Before
    public void grant() {
        // Grants the camera and storage permissions before every test, so no test depends on
        // answering a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void tabsBackTwiceToExitAndOrderFromPushExtra() {
        MainActivity main = loginMerchant();
        click(main, R.id.txt_tongji);
        assertTrue(content(main) instanceof OrderFragment);
        click(main, R.id.txt_my);
        assertTrue(content(main) instanceof MenuMyFragment);
        click(main, R.id.txt_main);
        assertTrue(content(main) instanceof MainIndexFragment);

        // The first back press only shows the press-again toast and leaves the activity open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // The second press calls System.exit, which would end the test JVM. This manager turns
        // checkExit into an exception carrying the status. checkPermission allows everything, so
        // installing the manager and running other code still works.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the second back did not end the program");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored even if the assertion fails, so later tests can
            // exit normally.
            System.setSecurityManager(before);
        }
        // The second press also finishes the activity before it exits.
        assertTrue(main.isFinishing());

        String number = server.data().getAsJsonArray("orders").get(0).getAsJsonObject().get("orderNumber").getAsString();
        // An orderNumber extra, like one from a push, makes the main screen open that order's
        // detail screen.
        MainActivity fromPush = start(MainActivity.class, new Intent().putExtra("orderNumber", number));
        Intent detail = startedScreen(fromPush, OrderDetailActivity.class);
        assertEquals(number, detail.getStringExtra("orderNumber"));
    }

    @Test
    public void expiredTokenOrLoginOlderThanThirtyDaysLeadsBackToLogin() {
        Intent next = login("haifu", "Haifu@2024");
        // A controller is built here instead of using start, so the test can pause and resume the
        // same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        server.expireAllTokens();
        // Resuming after the server has expired every token sends the user back to the login
        // screen.
        controller.pause().resume();
        startedScreen(controller.get(), LoginActivity.class);

        next = login("haifu", "Haifu@2024");
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        controller.pause();
        // The time is written between pause and resume so the resume check sees it. 31 days is
        // 31*24*3600*1000 = 2,678,400,000 ms, which is more than Integer.MAX_VALUE, so the final
        // 1000L keeps the product in long arithmetic.
        AccountPreferences.edit().putLong("LOGIN_TIME", System.currentTimeMillis() - 31 * 24 * 3600 * 1000L).commit();
        controller.resume();
        startedScreen(controller.get(), LoginActivity.class);
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpdate() {
        Intent next = login("haifu", "Haifu@2024");
        // The server now reports 3.9.0, newer than the 3.8.0 the client sends, so the main screen
        // shows an update popup.
        server.data().addProperty("appVersion", "3.9.0");
        start(MainActivity.class, next);
        waitFor("the update offer", () -> shadowOf(app()).getLatestPopupWindow() != null
                && shadowOf(app()).getLatestPopupWindow().isShowing());
        List<String> texts = texts(shadowOf(app()).getLatestPopupWindow().getContentView());
        // The text list is used as the failure message, so a failing run shows what the popup did
        // hold.
        assertTrue(texts.toString(), texts.toString().contains("当前网络环境"));
    }

    @Test
    public void historyDaysIpFamilyNotificationAndSdkNoticeOnce() {
        // The server returns 60 history days, and notifications are reported as disabled so the
        // permission toast appears.
        server.data().addProperty("hisDays", 60);
        shadowOf((android.app.NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        MainActivity main = loginMerchant();
        assertTrue(ShadowToast.showedToast("请授予应用通知权限，否则无法获取收款通知播报。"));
        // The history days end up in MyInfoUtils preferences under orderDayCount.
        waitFor("the history days", () -> MyInfoUtils.getInstance(main).getMySharedPreferences().getInt("orderDayCount", -1) == 60);
        waitFor("the IP toast", () -> ShadowToast.showedToast("您当前正通过IPV4网络使用本应用"));

        Dialog sdk = dialog("SDK使用说明");
        // Confirming the SDK notice closes it and stores flagSDK as "1". The shown-dialog record
        // is then cleared, so a fresh main screen can be checked for showing it again.
        sdk.findViewById(R.id.bn_ok_dialog).performClick();
        assertFalse(sdk.isShowing());
        assertEquals("1", AccountPreferences.get().getString("flagSDK", "0"));
        ShadowDialog.reset();
        start(MainActivity.class);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(texts(d.getWindow().getDecorView()).contains("SDK使用说明"));
        }
    }

    @Test
    public void homeShowsTodaysTakingsAndNoticesAndTheServerTiles() {
        MainActivity main = loginMerchant();
        TextView statistics = (TextView) main.findViewById(R.id.tv_statistics);
        waitFor("today's takings", () -> statistics.getText().toString().startsWith("今日收款"));
        // The expected line holds the totals of the server's fixture orders: 172.60 over 3
        // payments and 58.00 over 1 refund.
        assertEquals("今日收款：￥172.60（3笔） 退款：￥58.00（1笔）", statistics.getText().toString());

        ViewGroup ticker = (ViewGroup) main.findViewById(R.id.tv_msg);
        // The ticker fills in the background, so the test waits for its first child before reading
        // it.
        waitFor("the notices", () -> ticker.getChildCount() > 0);
        assertEquals("端午节期间结算安排", ((TextView) ticker.getChildAt(0)).getText().toString());
        ticker.getChildAt(0).performClick();
        startedScreen(main, SystemMessageActivity.class);

        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.rv_recycler_view);
        // The 商户贷款 tile comes from the server, and its page URL is built from the server's base
        // URL.
        waitFor("the server's tile", () -> tile(grid, "商户贷款") >= 0);
        clickTile(grid, "商户贷款");
        Intent web = startedScreen(main, WebAppActivitySimple.class);
        assertEquals("商户贷款", web.getStringExtra("title"));
        assertEquals(server.baseUrl() + "/extend/app/page/loan", web.getStringExtra("url"));
    }

    @Test
    public void merchantPicksTheStoreShown() {
        MainActivity main = loginMerchant();
        TextView store = (TextView) main.findViewById(R.id.storeId);
        assertEquals("全部门店", store.getText().toString());
        store.performClick();
        Intent pick = startedScreen(main, SelectStoreActivity.class);
        Intent result = new Intent().putExtra("storeName", "海福旗舰店").putExtra("storeId", 1);
        // This plays back the store picker's answer as request 1001 with store id 1. The label and
        // both storeIdSelect and storeNameSelect must follow it.
        shadowOf(main).receiveResult(pick, 1001, result);
        assertEquals("海福旗舰店", store.getText().toString());
        assertEquals(1, MyInfoUtils.getInstance(main).getMySharedPreferences().getInt("storeIdSelect", -1));
        assertEquals("海福旗舰店", MyInfoUtils.getInstance(main).getMySharedPreferences().getString("storeNameSelect", null));
    }

    @Test
    public void weakPasswordIsRemindedAndLeadsToChangeIt() {
        LoginActivity login = start(LoginActivity.class);
        waitFor("the captcha on the login screen", () -> captchaKey(login) != null);
        type(login, R.id.account, "clerk02");
        // clerk02 logs in with an all-digit password, which triggers the reminder popup on the
        // main screen.
        type(login, R.id.password, "12345678");
        // The answer is taken for the key the screen shows, not for the server's latest key.
        type(login, R.id.et_code, server.captchaAnswer(captchaKey(login)));
        tick(login, R.id.cb_remember_pwd);
        tick(login, R.id.cb_agreement);
        tick(login, R.id.cb_privacy);
        tick(login, R.id.cb_tianchen);
        click(login, R.id.ok_button);
        // The intent the login screen started is used to launch the main screen, as the app would.
        MainActivity main = start(MainActivity.class, started(login));
        waitFor("the reminder", () -> shadowOf(app()).getLatestPopupWindow() != null
                && texts(shadowOf(app()).getLatestPopupWindow().getContentView()).contains("密码修改提醒"));
        PopupWindow reminder = shadowOf(app()).getLatestPopupWindow();
        clickText(reminder.getContentView(), "去修改");
        Intent change = startedScreen(main, ChangePwdActivity.class);
        // The reminder's change button opens the password screen in forced mode.
        assertTrue(change.getBooleanExtra("isForceChange", false));
    }

    @Test
    public void onlineServiceAsksConsentThenOpensTheServicePage() {
        MainActivity main = loginMerchant();
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.rv_recycler_view);
        clickTile(grid, "在线客服");
        Dialog consent = dialog("是否授权？");
        consent.findViewById(R.id.bn_ok_dialog).performClick();
        Intent web = startedScreen(main, WebAppActivitySimple.class);
        assertEquals("在线客服", web.getStringExtra("title"));
        String url = web.getStringExtra("url");
        // The service URL must carry the merchant's nick or tid and the merchant's phone number.
        assertTrue(url, url.contains("nick=海福便利连锁") || url.contains("&tid=haifu&"));
        assertTrue(url, url.contains("&phone_3rd=13800000000&"));
    }

    @Test
    public void employeeSeesTheQrCodeTile() {
        Intent next = login("clerk01", "Clerk@2024");
        MainActivity main = start(MainActivity.class, next);
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.rv_recycler_view);
        // Waiting for a tile the employee always gets means the grid has loaded before the QR
        // management tile is checked.
        waitFor("the employee's tiles", () -> tile(grid, "扫码退款") >= 0);
        assertTrue(tile(grid, "二维码管理") >= 0);
    }

    // ---- helpers

    static Fragment content(MainActivity main) {
        // The fragment currently placed in ly_content is the open tab.
        return main.getSupportFragmentManager().findFragmentById(R.id.ly_content);
    }

    /** The showing dialog with this text, waited for. */
    Dialog dialog(String text) {
        // A one-element array lets the lambda hand back the dialog it found.
        final Dialog[] found = new Dialog[1];
        waitFor("a dialog " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static int tile(android.support.v7.widget.RecyclerView grid, String name) {
        // The grid is given a fixed 1080 by 5000 size and laid out so that rows far down it are
        // created as child views too. The loop then returns the index of the first child whose
        // texts include the name, or -1 if none does.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 5000);
        for (int k = 0; k < grid.getChildCount(); k++) {
            if (texts(grid.getChildAt(k)).contains(name)) {
                return k;
            }
        }
        return -1;
    }

    /** Taps the tile of this name on the home tab's feature grid. */
    public static void clickTile(android.support.v7.widget.RecyclerView grid, String name) {
        int k = tile(grid, name);
        // A missing tile fails with its name rather than with an index error.
        assertTrue("tile " + name, k >= 0);
        clickText(grid.getChildAt(k), name);
        // Idling runs the work the tile click posted before the caller checks what started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search. The loop does not stop after a match in one branch, so every TextView
     * whose full text equals the given text is clicked.
     */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }


}
