/*
 * Drives the phone-change flow end to end. Each step's screen is started from the intent the
 * previous step launched, so extras travel between screens as they do in the app. SMS codes are
 * read back from the server's record of codes it sent. Success and refusal are checked both by
 * toasts and by the account's stored mobilePhone.
 */
package com.ixderio.haifu.haifu.application.editphone;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.FreshStart;
import com.ixderio.haifu.haifu.application.menumy.personinfo.PersonInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bound phone is changed from the personal info page, with codes to the old and the new phone. */
public class EditPhoneTest extends AppTest {

    /**
     * The phone bound to the haifu account: step one must show it, and the refusal test expects it
     * still bound at the end.
     */
    private static final String OLD = "13800000000";
    /**
     * The number the first test moves the account to.
     */
    private static final String NEW = "13700000077";

    @Before
    public void freshStart() {
        // Clears the static singletons that a previous test left holding its own Application, so
        // this test's login is written to this test's preference files.
        FreshStart.reset(app());
    }

    @Test
    public void boundPhoneIsChangedWithCodesToTheOldAndTheNewPhone() {
        login("haifu", "Haifu@2024");
        PersonInfoActivity info = start(PersonInfoActivity.class);
        click(info, R.id.ll_phone_number);
        // The "account" extra of this intent carries the bound phone into step one, which shows it
        // for confirmation.
        Intent toOne = started(info);
        assertEquals(OLD, toOne.getStringExtra("account"));

        EditPhoneStepOneActivity one = start(EditPhoneStepOneActivity.class, toOne);
        assertEquals(OLD, ((TextView) one.findViewById(R.id.account_check)).getText().toString());
        click(one, R.id.confirmaccount);
        Intent toTwo = started(one);

        EditPhoneStepTowActivity two = start(EditPhoneStepTowActivity.class, toTwo);
        // No getCode click comes before this wait, so opening step two is enough to send a code to
        // the old phone.
        waitFor("the code to the old phone", () -> server.smsCode(OLD) != null);
        type(two, R.id.verification, server.smsCode(OLD));
        click(two, R.id.getOk);
        Intent toThree = started(two);
        // Step two closes itself as it opens step three.
        assertTrue(two.isFinishing());

        EditPhoneStepThreeActivity three = start(EditPhoneStepThreeActivity.class, toThree);
        type(three, R.id.account_check, NEW);
        click(three, R.id.getCode);
        // Unlike step two, step three requests a code only when getCode is clicked.
        waitFor("the code to the new phone", () -> server.smsCode(NEW) != null);
        type(three, R.id.verification, server.smsCode(NEW));
        click(three, R.id.getOk);
        waitForToast("修改成功");
        assertTrue(three.isFinishing());
        assertEquals(NEW, user("haifu").get("mobilePhone").getAsString());
    }

    @Test
    public void wrongPhoneShortOrWrongCodesAreRefused() {
        login("haifu", "Haifu@2024");
        EditPhoneStepTowActivity two = start(EditPhoneStepTowActivity.class, new Intent().putExtra("phoneNumber", OLD));
        waitFor("the code to the old phone", () -> server.smsCode(OLD) != null);
        // The toast is read right after the click, with no wait, because a number that differs
        // from the bound one is refused on the device.
        type(two, R.id.account_check, "13800000099");
        click(two, R.id.getCode);
        assertEquals("手机号与账号不匹配", ShadowToast.getTextOfLatestToast());
        // A two-digit code fails the length check before any request is made, so the toast is
        // again read at once.
        type(two, R.id.verification, "12");
        click(two, R.id.getOk);
        assertEquals("验证码长度不合法", ShadowToast.getTextOfLatestToast());
        // A code of the right length but the wrong value reaches the server, so the test waits for
        // the server's refusal, and no next step may have started.
        type(two, R.id.verification, "x000");
        click(two, R.id.getOk);
        waitForToast("验证码错误");
        assertNull(shadowOf(two).getNextStartedActivity());

        EditPhoneStepThreeActivity three = start(EditPhoneStepThreeActivity.class, new Intent());
        type(three, R.id.account_check, "1370000");
        click(three, R.id.getCode);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(three, R.id.account_check, NEW);
        click(three, R.id.getCode);
        // The server will not send a code to the new number while the old phone is unverified in
        // this session, so the binding stays on OLD.
        waitForToast("请先验证原手机号");
        assertEquals(OLD, user("haifu").get("mobilePhone").getAsString());
    }

    private JsonObject user(String name) {
        // requireNonNull fails with the missing user's name instead of a NullPointerException at
        // the later get call.
        return Objects.requireNonNull(record("users", "username", name), "no user " + name);
    }
}
