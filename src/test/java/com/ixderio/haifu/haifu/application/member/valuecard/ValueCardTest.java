/*
 * Walks the stored-value gift rule screens in one test. The rule list is read through its adapter,
 * the add button leads to the rule editor, the editor's reward choices are switched by touch, and
 * the coupon choice opens the coupon picker. Each later screen is started from the intent the
 * previous one launched, so the steps must run in this order.
 */
package com.ixderio.haifu.haifu.application.member.valuecard;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Stored-value gift rules: the rule list, adding a rule, picking its coupon. */
public class ValueCardTest extends AppTest {

    /**
     * Sends a lone ACTION_DOWN at point (1,1), timed now, with no ACTION_UP; the assertions after
     * each call show that a reward choice switches on that down event alone.
     */
    private static void touch(View v) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void rulesListAddARuleAndPickItsCoupon() {
        ValueCardActivity rules = start(ValueCardActivity.class);
        ListView list = rules.findViewById(R.id.content);
        // Eleven adapter rows are expected, and row 1 (the second) is read by building its view
        // directly from the adapter, so no layout pass is needed.
        assertEquals(11, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("储值100.00赠送10.00", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        click(rules, R.id.iv_Function);
        RuleAddActivity add = start(RuleAddActivity.class, started(rules));
        touch(add.findViewById(R.id.ctv_integral));
        assertTrue(((CheckedTextView) add.findViewById(R.id.ctv_integral)).isChecked());
        assertFalse(((CheckedTextView) add.findViewById(R.id.ctv_money)).isChecked());
        assertEquals(View.VISIBLE, add.findViewById(R.id.et_integral).getVisibility());
        assertEquals(View.INVISIBLE, add.findViewById(R.id.et_money).getVisibility());
        touch(add.findViewById(R.id.ctv_ticket));
        assertFalse(((CheckedTextView) add.findViewById(R.id.ctv_integral)).isChecked());
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_ticket).getVisibility());

        click(add, R.id.tv_ticket);
        CouponSelectActivity coupons = start(CouponSelectActivity.class, started(add));
        assertEquals(10, ((RecyclerView) coupons.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
