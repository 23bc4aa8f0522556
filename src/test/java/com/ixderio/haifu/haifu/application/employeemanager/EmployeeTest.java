/*
 * Exercises the employee-management screens against the test server. employees() logs in and waits
 * for the list to load. names() and row() build each row afresh through the list's adapter, so
 * rows can be read and clicked without a laid-out list. detail() opens an employee's detail screen
 * from a row click, and the add, edit and password tests check their outcome in the server's users
 * records through user(). Because every call builds new row views, a test fetches a row again
 * after the list reloads instead of reusing the old one.
 */
package com.ixderio.haifu.haifu.application.employeemanager;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.employeemanager.employeeadd.EmployeeAddActivity;
import com.ixderio.haifu.haifu.application.employeemanager.employeechangeinfo.EmployeeChangeInfoActivity;
import com.ixderio.haifu.haifu.application.employeemanager.employeechangepwd.EmployeeChangePwdActivity;
import com.ixderio.haifu.haifu.application.employeemanager.employeedetail.EmployeeDetailActivity;
import com.ixderio.haifu.haifu.application.employeemanager.employeemanagerlist.EmployeeManagerActivity;
import com.ixderio.haifu.haifu.application.store.SelectStoreActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.StroeNameSum;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** Employees: list, search and filter, enable/disable, view, add, edit, reset password. */
public class EmployeeTest extends AppTest {





    /**
     * There is no null check here, so an unknown value fails at the caller's get call.
     */
    JsonObject user(String field, String value) {
        return record("users", field, value);
    }

    /**
     * The screen's list is a pull-to-refresh wrapper, and the rows belong to the ListView it
     * wraps.
     */
    private ListView list(EmployeeManagerActivity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.lw_employeelist)).getRefreshableView();
    }

    /** The names of the listed employees, as their rows show them. */
    private List<String> names(EmployeeManagerActivity screen) {
        ListView list = list(screen);
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        // Each row is built with no recycled view, so its text can be read without any layout. A
        // null adapter, before the first response, gives an empty list, which lets waitFor poll
        // from the start.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.tw_employee_realname)).getText().toString());
        }
        return out;
    }

    /**
     * The name must be listed: otherwise indexOf gives -1 and the adapter is asked for row -1. The
     * returned view is a new one, not attached to the list.
     */
    private View row(EmployeeManagerActivity screen, String name) {
        ListView list = list(screen);
        List<String> names = names(screen);
        return list.getAdapter().getView(names.indexOf(name), null, list);
    }

    private EmployeeManagerActivity employees(int count) {
        // storage granted, so ticking the privacy box at login asks nothing
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("haifu", "Haifu@2024");
        EmployeeManagerActivity screen = start(EmployeeManagerActivity.class);
        // The wait is for an exact count, not for any rows. With five employees in the data, a
        // partly loaded list keeps the wait going.
        waitFor(count + " employees", () -> names(screen).size() == count);
        return screen;
    }

    private EmployeeDetailActivity detail(EmployeeManagerActivity screen, String name) {
        ListView list = list(screen);
        int position = names(screen).indexOf(name);
        // Clicks the row as the ListView would, passing its position as both position and id.
        list.performItemClick(row(screen, name), position, position);
        Intent next = started(screen);
        assertEquals(EmployeeDetailActivity.class.getName(), next.getComponent().getClassName());
        EmployeeDetailActivity detail = start(EmployeeDetailActivity.class, next);
        // The detail screen loads its data after it starts, so the wait holds until the info block
        // contains the name.
        waitFor("the employee shown", () -> texts(detail.findViewById(R.id.lt_employee_info)).contains(name));
        return detail;
    }

    @Test
    public void listSearchAndFilter() {
        EmployeeManagerActivity screen = employees(5);
        // containsAll checks membership only, so the order the server returns does not matter.
        assertTrue(names(screen).containsAll(Arrays.asList("李芳", "张伟", "刘洋", "陈静", "赵磊")));

        click(screen, R.id.ll_search);
        type(screen, R.id.et_input, "张伟");
        // The search runs on the input's Enter key, so a key-down event is dispatched rather than
        // a button clicked.
        screen.findViewById(R.id.et_input).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("the search result", () -> names(screen).size() == 1);
        assertEquals("张伟", names(screen).get(0));

        click(screen, R.id.ll_search);
        // Cancelling the search reloads the full list of five.
        click(screen, R.id.tw_cancel);
        waitFor("all employees again", () -> names(screen).size() == 5);
        click(screen, R.id.tw_status);
        // Picks the status filter option by its visible label. Only one employee in the data is
        // disabled.
        shown("禁用").performClick();
        waitFor("the disabled employees", () -> names(screen).size() == 1);
        assertEquals("赵磊", names(screen).get(0));
        click(screen, R.id.tw_choose_job);
        // The job filter combines with the disabled filter that is still active. No employee
        // matches both, so the list shows its empty-data text instead of rows.
        shown("店长").performClick();
        waitFor("no disabled shop manager", () -> "暂无数据".equals(((TextView) screen.findViewById(R.id.tw_loadfail)).getText().toString()));
    }

    @Test
    public void disableAndEnableAnEmployee() {
        EmployeeManagerActivity screen = employees(5);
        View row = row(screen, "张伟");
        // The row's menu label names the action it offers, so an enabled employee shows the
        // disable label.
        assertEquals("禁用", ((TextView) row.findViewById(R.id.tw_menu)).getText().toString());
        row.findViewById(R.id.ll_li).performClick();
        waitForToast("禁用成功");
        // In the server's record, enable is 1 after disabling and 0 after enabling.
        assertEquals(1, user("username", "clerk01").get("enable").getAsInt());
        // The earlier row view is never updated, so each poll builds the row again until the
        // reloaded list offers the opposite action.
        waitFor("the list reloaded", () -> names(screen).size() == 5 && "启用".equals(((TextView) row(screen, "张伟").findViewById(R.id.tw_menu)).getText().toString()));

        View again = row(screen, "张伟");
        assertEquals("启用", ((TextView) again.findViewById(R.id.tw_menu)).getText().toString());
        again.findViewById(R.id.ll_li).performClick();
        waitForToast("启用成功");
        assertEquals(0, user("username", "clerk01").get("enable").getAsInt());
    }

    @Test
    public void viewAnEmployee() {
        EmployeeDetailActivity detail = detail(employees(5), "张伟");
        List<String> shown = texts(detail.findViewById(R.id.lt_employee_info));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("男", "13800000002", "海福旗舰店", "店员", "启用")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_funcotion).getVisibility());
    }

    @Test
    public void addAnEmployee() {
        EmployeeManagerActivity screen = employees(5);
        // Saving an empty form fails first on the required name field.
        click(screen, R.id.tw_add);
        EmployeeAddActivity add = start(EmployeeAddActivity.class, started(screen));
        click(add, R.id.btn_funcotion);
        waitForToast("员工姓名不能为空");

        click(add, R.id.ll_realname);
        answer("孙悦");
        click(add, R.id.ll_phone_number);
        answer("13800000009");
        click(add, R.id.ll_sex);
        // The sex and job pickers are accepted with their preselected values. The stored type of 1
        // checked below comes from this default job.
        shown("确定").performClick();
        click(add, R.id.ll_job);
        shown("确定").performClick();
        click(add, R.id.ll_username);
        answer("sunyue");
        // The rejected username is answered again without reopening the row, so the prompt stays
        // open after a refusal.
        waitForToast("账号不符合规则，请重新输入");
        answer("sunyue01");
        click(add, R.id.ll_password);
        answer("Sun@2024x");
        click(add, R.id.btn_funcotion);
        // Every other field is filled by now, so only the store is still missing.
        waitForToast("所属门店不能为空");

        click(add, R.id.ll_storename);
        // The store is chosen on a separate screen. This intent is needed later to route its
        // result back.
        Intent pick = started(add);
        SelectStoreActivity stores = start(SelectStoreActivity.class, pick);
        ListView storeList = stores.findViewById(R.id.list_storeitem);
        waitFor("the stores", () -> storeList.getAdapter() != null && storeList.getAdapter().getCount() > 0);
        for (int i = 0; i < storeList.getAdapter().getCount(); i++) {
            StroeNameSum item = (StroeNameSum) storeList.getAdapter().getItem(i);
            if (item.value1 != null && "海福旗舰店".equals(item.value1.storeName)) {
                // Clicking the matching position makes the picker set its result. There is no row
                // view to pass, so null is given.
                storeList.performItemClick(null, i, i);
            }
        }
        // Results are not delivered between activities a test starts by hand, so the picker's
        // result code and intent are fed to the add screen's onActivityResult.
        shadowOf(add).receiveResult(pick, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());

        click(add, R.id.btn_funcotion);
        waitForToast("保存成功");
        assertTrue(add.isFinishing());
        JsonObject u = user("username", "sunyue01");
        assertEquals("孙悦", u.get("realname").getAsString());
        assertEquals("Sun@2024x", u.get("password").getAsString());
        assertEquals(1, u.get("type").getAsInt());
        assertEquals(1, u.get("storeId").getAsInt());
        // A new employee is stored enabled (0), in store 1, the store picked above.
        assertEquals(0, u.get("enable").getAsInt());
    }

    @Test
    public void editAnEmployee() {
        EmployeeDetailActivity detail = detail(employees(5), "刘洋");
        click(detail, R.id.btn_funcotion);
        EmployeeChangeInfoActivity edit = start(EmployeeChangeInfoActivity.class, started(detail));
        click(edit, R.id.ll_realname);
        answer("刘洋洋");
        // The refund permission row becomes visible only after the edit screen has loaded the
        // employee.
        waitFor("the refund permission row", () -> edit.findViewById(R.id.ll_refund_permission_status).getVisibility() == View.VISIBLE);
        click(edit, R.id.sw_refund_permission_status);
        // Turning the switch asks for confirmation, warning that the refund password will be reset
        // to the login password. The test checks the warning and confirms it.
        shown("重新打开退款权限将会重置员工退款密码为登录密码，是否打开");
        shown("确定").performClick();
        click(edit, R.id.btn_funcotion);
        // Saving asks for one more confirmation before the request is sent.
        shown("确定").performClick();
        waitForToast("保存成功");
        assertTrue(edit.isFinishing());
        assertEquals("刘洋洋", user("username", "clerk02").get("realname").getAsString());
        // The store is not touched in this edit, so it keeps its earlier value of 2.
        assertEquals(2, user("username", "clerk02").get("storeId").getAsInt());
        assertEquals(0, user("username", "clerk02").get("refundPermission").getAsInt());
        assertEquals("12345678", user("username", "clerk02").get("refundPassword").getAsString());
    }

    /** Taps the toolbar's back arrow. */
    private void back(EmployeeChangeInfoActivity edit) {
        // The back arrow is found as the first ImageButton child of the toolbar, and the method
        // fails if there is none.
        Toolbar toolbar = edit.findViewById(R.id.toolbar_back_w);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no back arrow");
    }

    @Test
    public void leavingTheEditorWarnsOnlyOfARealChange() {
        EmployeeDetailActivity detail = detail(employees(5), "刘洋");
        click(detail, R.id.btn_funcotion);
        EmployeeChangeInfoActivity edit = start(EmployeeChangeInfoActivity.class, started(detail));
        click(edit, R.id.ll_realname);
        // Answers with the name the employee already has.
        answer("刘洋");
        back(edit);
        assertTrue(edit.isFinishing());

        click(detail, R.id.btn_funcotion);
        EmployeeChangeInfoActivity again = start(EmployeeChangeInfoActivity.class, started(detail));
        waitFor("the refund permission row", () -> again.findViewById(R.id.ll_refund_permission_status).getVisibility() == View.VISIBLE);
        click(again, R.id.sw_refund_permission_status);
        shown("确定").performClick();
        back(again);
        shown("当前设置未保存，确定退出？");
        // The warning dialog holds the screen open until it is answered.
        assertFalse(again.isFinishing());
    }

    @Test
    public void resetAnEmployeesLoginPassword() {
        EmployeeDetailActivity detail = detail(employees(5), "张伟");
        click(detail, R.id.btn_change_pwd);
        EmployeeChangePwdActivity reset = start(EmployeeChangePwdActivity.class, started(detail));
        // A password of only lowercase letters breaks the rule, and that is reported before the
        // two entries are compared.
        type(reset, R.id.et_new_pwd, "abcdefgh");
        type(reset, R.id.et_new_pwd_again, "abcdefgh");
        click(reset, R.id.btn_change);
        waitForToast("您修改的密码不符合规则，请重新输入。");
        type(reset, R.id.et_new_pwd, "Zhang@2025");
        // Both entries pass the rule but differ, so the mismatch message is shown.
        type(reset, R.id.et_new_pwd_again, "Zhang@2026");
        click(reset, R.id.btn_change);
        waitForToast("两次输入不一致");

        type(reset, R.id.et_new_pwd_again, "Zhang@2025");
        click(reset, R.id.btn_change);
        waitForToast("修改成功");
        assertTrue(reset.isFinishing());
        // The new login password is stored for clerk01, the account shown as this employee.
        assertEquals("Zhang@2025", user("username", "clerk01").get("password").getAsString());
    }
}
