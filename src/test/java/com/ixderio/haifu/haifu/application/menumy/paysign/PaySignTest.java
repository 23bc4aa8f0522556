/*
 * Follows a merchant through payment signing: applying, a review period, approval, password
 * authorisation and the Alipay step. Progress is read from the two button labels. Each fresh start
 * of the screen fetches the status again, and the fake server is expected to move from under
 * review to approved between the second and third start.
 */
package com.ixderio.haifu.haifu.application.menumy.paysign;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class PaySignTest extends AppTest {

    @Before
    public void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private String label(PaySignActivity screen, int id) {
        return ((Button) screen.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text matches exactly. It
     * returns null when nothing matches, so a caller that clicks the result fails with a
     * NullPointerException.
     */
    private View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void merchantAppliesThenAuthorisesWithPasswordAndGetsTheAlipayCode() {
        loginMerchant();
        PaySignActivity screen = start(PaySignActivity.class);
        waitFor("the sign status", () -> "待申请".equals(label(screen, R.id.bn_status)));
        click(screen, R.id.bn_status);
        withText(shadowOf(app()).getLatestPopupWindow().getContentView(), "确定").performClick();
        waitFor("the application sent", () -> "审核中".equals(label(screen, R.id.bn_status)));
        // A server status of 1 goes with the under-review label.
        assertEquals(1, server.data().getAsJsonObject("paySign").get("status").getAsInt());

        PaySignActivity reviewing = start(PaySignActivity.class);
        waitFor("the status still under review", () -> "审核中".equals(label(reviewing, R.id.bn_status)));
        // Only this third start sees the approved status, so both restarts are needed.
        PaySignActivity again = start(PaySignActivity.class);
        waitFor("the approved status", () -> "申请成功".equals(label(again, R.id.bn_status)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.lt_lock).getVisibility());
        assertEquals("继续授权", label(again, R.id.bn_button));
        // A wrong password must be refused before the correct login password authorises.
        type(again, R.id.et_check_pwd, "wrong");
        click(again, R.id.bn_button);
        waitForToast("密码错误");
        type(again, R.id.et_check_pwd, "Haifu@2024");
        click(again, R.id.bn_button);
        waitFor("the Alipay button", () -> "前往支付宝".equals(label(again, R.id.bn_button)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.lt_saoma).getVisibility());
        assertNotNull(((ImageView) again.findViewById(R.id.iw_url)).getDrawable());
        // No Alipay app is installed under Robolectric, so the last tap reports that it is
        // missing.
        click(again, R.id.bn_button);
        waitForToast("系统未安装支付宝");
    }
}
