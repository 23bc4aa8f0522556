/*
 * Robolectric tests for the coupon centre and the full-cut coupon screen. The first test checks
 * the list size and the stock dialog a row opens. It then checks the first text of the pop-up that
 * the add button shows, found through the window manager's root views. The second test checks that
 * the two tabs swap their text colours on each click.
 */
package com.ixderio.haifu.haifu.application.member.coupon;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** Coupon centre and a new full-cut coupon. */
public class CouponTest extends AppTest {

    @Test
    public void couponCentreEditsStockAndOffersCouponKinds() {
        CouponCenterActivity centre = start(CouponCenterActivity.class);
        ListView list = centre.findViewById(R.id.listview);
        // The centre is expected to list exactly ten rows right after start.
        assertEquals(10, list.getAdapter().getCount());
        // A null convertView builds a new first row, whose stock control is clicked directly.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.tw_fir).performClick();
        waitFor("the stock dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog stock = ShadowDialog.getLatestDialog();
        // The stock dialog opens with the add option already checked.
        assertTrue(((RadioButton) stock.findViewById(R.id.rbn_add)).isChecked());
        stock.findViewById(R.id.right_text_view).performClick();
        // Tapping the right-hand text closes the dialog, so it no longer reports showing.
        assertFalse(stock.isShowing());

        click(centre, R.id.iw_add);
        // The last entry of the private window-root list is the newest window, which is the pop-up
        // just opened by the add button.
        List<View> windows = getField(WindowManagerGlobal.getInstance(), "mViews");
        assertEquals("满减券", first(windows.get(windows.size() - 1)));
    }

    /** The first text shown in a view tree. */
    static String first(View v) {
        // Pre-order search returning the first non-empty TextView text, or null if the tree has
        // none; unlike the visibility-aware walkers elsewhere, it ignores visibility.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String text = first(((android.view.ViewGroup) v).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void fullCutCouponSwitchesTabs() {
        FullCutCouponsActivity coupon = start(FullCutCouponsActivity.class);
        // Runs the main looper's pending work so the initial tab colours are applied before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView channel = coupon.findViewById(R.id.tw_choose_channel);
        TextView create = coupon.findViewById(R.id.tw_create_card);
        // 0xFF333333 marks the selected tab and 0xFF888888 the other; each click swaps them, which
        // the three pairs of checks trace.
        assertEquals(0xFF333333, create.getCurrentTextColor());
        assertEquals(0xFF888888, channel.getCurrentTextColor());
        click(coupon, R.id.tw_choose_channel);
        assertEquals(0xFF333333, channel.getCurrentTextColor());
        assertEquals(0xFF888888, create.getCurrentTextColor());
        click(coupon, R.id.tw_create_card);
        assertEquals(0xFF333333, create.getCurrentTextColor());
    }
}
