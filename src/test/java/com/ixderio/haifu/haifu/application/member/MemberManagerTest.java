/*
 * Robolectric test that opens the marketing-centre menu, checks its toolbar title, and confirms
 * that each of its three rows starts the expected members, gift-list or points-history activity.
 */
package com.ixderio.haifu.haifu.application.member;

import android.widget.TextView;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.integral.IntegralMerchantListActivity;
import com.ixderio.haifu.haifu.application.member.integral.integralsubsidiary.IntegralSubsidiaryActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.MemberActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The marketing-centre menu. */
public class MemberManagerTest extends AppTest {

    @Test
    public void menuOpensMembersGiftsAndPoints() {
        MemberManagerActivity menu = start(MemberManagerActivity.class);
        assertEquals("营销中心", ((TextView) menu.findViewById(R.id.toolbarTitle)).getText().toString());
        click(menu, R.id.rt_member);
        // Each assertion reads the most recent started intent right after its click, so the three
        // checks depend on this order.
        assertEquals(MemberActivity.class.getName(), started(menu).getComponent().getClassName());
        click(menu, R.id.rt_member2);
        assertEquals(IntegralMerchantListActivity.class.getName(), started(menu).getComponent().getClassName());
        click(menu, R.id.rt_member3);
        assertEquals(IntegralSubsidiaryActivity.class.getName(), started(menu).getComponent().getClassName());
    }
}
