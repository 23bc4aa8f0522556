/*
 * Robolectric tests for member lookup, the profile, deletion, registration with an SMS code,
 * editing, phone change, the agreement page and the inline search. Results are checked both on
 * screen and in the test server's member records, found by mobile number. Pop-up dialogs are
 * reached through the window manager's root views. Result codes and SMS codes are passed along by
 * hand between screens and the server.
 */
package com.ixderio.haifu.haifu.application.member.membermanage;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** Member lookup, profile, delete, register, edit, phone change, agreement, inline search. */
public class MemberTest extends AppTest {

    /** The right-hand text of a CommonViewItem row. */
    static String item(Activity screen, int id) {
        return ((TextView) screen.findViewById(id).findViewById(R.id.tvRightText)).getText().toString();
    }


    /** A view of the pop-up window on top. */
    static View popup(int id) {
        // Walks the windows from newest to oldest and throws when none holds the id.
        List<View> views = getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no pop-up shows " + id);
    }


    JsonObject member(String phone) {
        // Looked up by mobile number; tests pair it with assertNull after a delete or phone change
        // to show no record remains under that number.
        return record("members", "mobile", phone);
    }

    /** Types into the edit dialog a row opens and confirms it. */
    private void enter(Activity screen, int row, String text) {
        // The row's click opens an edit dialog, which answer fills and confirms; the wait then
        // polls until the row shows the new text.
        click(screen, row);
        answer(text);
        waitFor("the row showing " + text, () -> text.equals(item(screen, row)));
    }

    private MemberInfoActivity profile(String phone) {
        MemberInfoActivity info = start(MemberInfoActivity.class, new Intent().putExtra("phone", phone));
        // The profile loads asynchronously; the edit area turning visible marks it as shown.
        waitFor("the member shown", () -> info.findViewById(R.id.lt_edit).getVisibility() == View.VISIBLE);
        return info;
    }

    @Test
    public void lookupByPhoneOpensTheProfile() {
        login("haifu", "Haifu@2024");
        MemberActivity lookup = start(MemberActivity.class);
        type(lookup, R.id.et_phone, "13900000099");
        click(lookup, R.id.ok_button);
        // An unknown phone shows this toast and starts no profile.
        waitForToast("会员不存在");

        type(lookup, R.id.et_phone, "13900000001");
        click(lookup, R.id.ok_button);
        Intent next = started(lookup);
        assertEquals(MemberInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000001", next.getStringExtra("phone"));
        // After a successful lookup the phone field is emptied.
        assertEquals("", ((TextView) lookup.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void profileShowsTheMember() {
        login("haifu", "Haifu@2024");
        MemberInfoActivity info = profile("13900000001");
        assertEquals("孙丽", item(info, R.id.cm_mem_name));
        assertEquals("13900000001", item(info, R.id.cm_mem_phone));
        assertEquals("女", item(info, R.id.cm_mem_sex));
        assertEquals("MPC-88000001", item(info, R.id.cm_mem_card));
        assertEquals("1990年05月12日", item(info, R.id.cm_mem_birth));
    }

    @Test
    public void deleteAfterConfirming() {
        login("haifu", "Haifu@2024");
        MemberInfoActivity info = profile("13900000002");
        click(info, R.id.bn_delete);
        // The delete asks for confirmation; the visible 确定 button is clicked to confirm it.
        shown("确定").performClick();
        waitForToast("删除成功");
        // On success the profile closes itself and the record under that mobile is gone.
        assertTrue(info.isFinishing());
        assertNull(member("13900000002"));
    }

    @Test
    public void registerWithTheSmsCode() {
        login("haifu", "Haifu@2024");
        MemberActivity lookup = start(MemberActivity.class);
        click(lookup, R.id.iv_Function);
        RegeistMemberActivity register = start(RegeistMemberActivity.class, started(lookup));
        enter(register, R.id.cm_mem_name, "李雷");
        enter(register, R.id.cm_mem_phone, "13900000050");
        click(register, R.id.bn_get_code);
        // The code the server generated for this number is read back from the test server, since
        // no SMS is received.
        waitFor("the SMS code", () -> server.smsCode("13900000050") != null);
        String code = server.smsCode("13900000050");

        // A wrong code is submitted first, so a refusal happens before the agreement box is
        // touched.
        type(register, R.id.et_phone_code, "999999");
        click(register, R.id.btn_funcotion);
        waitForToast("验证码错误");
        click(register, R.id.cb_agree);
        click(register, R.id.btn_funcotion);
        waitForToast("请勾选会员服务协议");
        // Neither failed submit creates a member under the new number.
        assertNull(member("13900000050"));

        // With the box ticked and the server's code entered, the third submit saves the member.
        tick(register, R.id.cb_agree);
        type(register, R.id.et_phone_code, code);
        click(register, R.id.btn_funcotion);
        waitForToast("保存成功");
        assertTrue(register.isFinishing());
        assertEquals("李雷", member("13900000050").get("name").getAsString());
    }

    @Test
    public void editReloadsTheProfile() {
        login("haifu", "Haifu@2024");
        MemberInfoActivity info = profile("13900000003");
        click(info, R.id.bn_edit);
        Intent edit = started(info);
        RegeistMemberActivity editor = start(RegeistMemberActivity.class, edit);
        assertEquals("吴敏", item(editor, R.id.cm_mem_name));
        enter(editor, R.id.cm_mem_name, "吴敏敏");
        click(editor, R.id.btn_funcotion);
        waitForToast("保存成功");
        assertEquals("吴敏敏", member("13900000003").get("name").getAsString());

        // The editor's result code of 104 is passed back by hand; on it the profile reloads and
        // shows the new name.
        shadowOf(info).receiveResult(edit, 104, new Intent());
        waitFor("the profile reloaded", () -> "吴敏敏".equals(item(info, R.id.cm_mem_name)));
    }

    @Test
    public void changePhoneWithTheSmsCode() {
        login("haifu", "Haifu@2024");
        MemberInfoActivity info = profile("13900000003");
        click(info, R.id.bn_edit);
        RegeistMemberActivity editor = start(RegeistMemberActivity.class, started(info));
        // editing hides the phone row: nothing opens the pop-up, so its own handler does
        RegeistMemberViewModel model = getField(editor, "model");
        model.onClick(editor.findViewById(R.id.cm_mem_phone));
        ((EditText) popup(R.id.et_phone)).setText("13900000060");
        // The code button in the pop-up asks the server to issue a code for the new number.
        popup(R.id.iw_code).performClick();
        waitFor("the SMS code", () -> server.smsCode("13900000060") != null);

        ((EditText) popup(R.id.et_code)).setText("999999");
        popup(R.id.bn_ok).performClick();
        waitForToast("验证码错误");
        // A wrong code leaves the member's mobile unchanged on the server.
        assertEquals("13900000003", member("13900000003").get("mobile").getAsString());

        ((EditText) popup(R.id.et_code)).setText(server.smsCode("13900000060"));
        popup(R.id.bn_ok).performClick();
        waitForToast("修改成功");
        waitFor("the new phone shown", () -> "13900000060".equals(item(editor, R.id.cm_mem_phone)));
        // After the change no record remains under the old number, and the same member's name is
        // found under the new one.
        assertNull(member("13900000003"));
        assertEquals("吴敏", member("13900000060").get("name").getAsString());
    }

    @Test
    public void agreementOpensFromTheRegisterScreen() throws Exception {
        login("haifu", "Haifu@2024");
        RegeistMemberActivity register = start(RegeistMemberActivity.class);
        click(register, R.id.tw_agree);
        MemberAgreeActivity agree = start(MemberAgreeActivity.class, started(register));
        WebView page = agree.findViewById(R.id.ww_message);
        // The agreement page loads from a bundled asset, and the next check confirms that asset is
        // not empty.
        assertEquals("file:///android_asset/jsWeb/agree.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(app().getAssets().open("jsWeb/agree.html").available() > 0);
    }

    private void search(MemberDetailActivity detail, String phone) {
        type(detail, R.id.search_edit_text, phone);
        // Only an ENTER key-down event is sent, and that starts the search.
        detail.findViewById(R.id.search_edit_text).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchInlineThenDelete() throws InterruptedException {
        login("haifu", "Haifu@2024");
        MemberDetailActivity detail = start(MemberDetailActivity.class);
        click(detail, R.id.tw_search_edit);
        search(detail, "");
        waitForToast("请输入查询内容");
        Thread.sleep(600); // the screen takes searches again 500 ms after an empty one
        search(detail, "13900000099");
        waitForToast("会员不存在");
        // An unknown phone also shows the no-member panel, besides the toast.
        waitFor("the no-member panel", () -> detail.findViewById(R.id.lt_member_null).getVisibility() == View.VISIBLE);

        search(detail, "13900000001");
        waitFor("the member shown", () -> detail.findViewById(R.id.lt_edit).getVisibility() == View.VISIBLE);
        assertEquals("孙丽", item(detail, R.id.cm_mem_name));
        click(detail, R.id.bn_delete);
        shown("确定").performClick();
        waitForToast("删除成功");
        assertNull(member("13900000001"));
        // Deleting from the inline search also clears the search box.
        assertEquals("", ((TextView) detail.findViewById(R.id.search_edit_text)).getText().toString());
    }
}
