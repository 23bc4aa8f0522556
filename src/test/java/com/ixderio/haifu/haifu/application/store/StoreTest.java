/*
 * Drives the store screens against the test server and checks both the screens and the server's
 * saved records. stores() logs in as a merchant and waits for the three seeded stores, and
 * detail() opens one of them from the list. The tests then go list → detail → edit, or list → add.
 * A screen another one launches is started by hand from the intent it fired (started). A result
 * such as a picked address or QR code is passed back with receiveResult. Row text is always read
 * by building each row through the list's adapter, not from views on screen.
 */
package com.ixderio.haifu.haifu.application.store;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.qrcode.qrcodelist.SelectQRCodeListActivity;
import com.ixderio.haifu.haifu.application.store.addandupdate.AddAndUpdateActivity;
import com.ixderio.haifu.haifu.application.store.addandupdate.SelectAddressActivity;
import com.ixderio.haifu.haifu.application.store.addandupdate.StoreDetailActivity;
import com.ixderio.haifu.haifu.application.store.storelist.StoreListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** Stores: list, search and filter, enable/disable, view and call, add, edit, address on the map, link a QR code. */
public class StoreTest extends AppTest {





    /**
     * Reads the store's saved record on the server by its storeName, so a test can check fields
     * such as enable, city or qrcodeId after a save.
     */
    JsonObject store(String name) {
        return record("stores", "storeName", name);
    }

    /**
     * The store list reuses the lw_qrcodelist id; the pull-to-refresh widget wraps the real
     * ListView, and only that inner view has the adapter with the rows.
     */
    private ListView list(StoreListActivity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.lw_qrcodelist)).getRefreshableView();
    }

    /**
     * Builds a fresh view for each row (null convertView) and reads its qrcode_name text. A null
     * adapter, as before the first load, gives an empty list, so waitFor can poll this until rows
     * arrive.
     */
    private List<String> names(StoreListActivity screen) {
        ListView list = list(screen);
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.qrcode_name)).getText().toString());
        }
        return out;
    }

    /**
     * The name must be in the list, or indexOf gives -1 and getView fails. Each call builds a new
     * view, so after the list reloads a test asks again instead of reusing an older row.
     */
    private View row(StoreListActivity screen, String name) {
        ListView list = list(screen);
        return list.getAdapter().getView(names(screen).indexOf(name), null, list);
    }

    /**
     * Storage permissions are granted before login so the screens do not stop at a permission
     * request. The wait for exactly 3 names matches the seeded stores.
     */
    private StoreListActivity stores() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginMerchant(); // the home screen opens the store list (it reads the preferences the home screen set up)
        StoreListActivity screen = start(StoreListActivity.class);
        waitFor("3 stores", () -> names(screen).size() == 3);
        return screen;
    }

    /**
     * The row's position is passed as both position and id. The detail screen is then started from
     * the intent the click fired, and the wait lasts until the name shows anywhere inside the
     * detail scroll view.
     */
    private StoreDetailActivity detail(StoreListActivity screen, String name) {
        int position = names(screen).indexOf(name);
        list(screen).performItemClick(row(screen, name), position, position);
        StoreDetailActivity detail = start(StoreDetailActivity.class, started(screen));
        waitFor("the store shown", () -> texts(detail.findViewById(R.id.sw_qrcode_detail)).contains(name));
        return detail;
    }

    @Test
    public void listSearchAndFilter() {
        StoreListActivity screen = stores();
        assertEquals(Arrays.asList("海福旗舰店", "海福二店", "海福三店"), names(screen));

        // Opens the search bar, types the query and sends Enter, which runs the search.
        click(screen, R.id.lt_search_input_click);
        type(screen, R.id.tw_qrcode_search_input_click, "二店");
        screen.findViewById(R.id.tw_qrcode_search_input_click).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("the search result", () -> names(screen).size() == 1);
        assertEquals("海福二店", names(screen).get(0));
        // Opening the bar again and tapping tw_search_click brings back the full list of three.
        click(screen, R.id.lt_search_input_click);
        click(screen, R.id.tw_search_click);
        waitFor("all stores again", () -> names(screen).size() == 3);

        // The status filter's 禁用 option leaves only the disabled store; the realname field of a
        // row shows its status.
        click(screen, R.id.ll_qrcode_status);
        shown("禁用").performClick();
        waitFor("the disabled store", () -> names(screen).size() == 1);
        assertEquals("海福三店", names(screen).get(0));
        assertEquals("禁用", ((TextView) row(screen, "海福三店").findViewById(R.id.realname)).getText().toString());

        click(screen, R.id.ll_qrcode_status);
        shown("全部").performClick();
        waitFor("every store listed", () -> names(screen).size() == 3);
        // ll_qrcode_employee opens the city list here. shown throws AssertionError until the entry
        // exists, so the catch turns it into a false result and waitFor keeps polling.
        click(screen, R.id.ll_qrcode_employee);
        waitFor("the city list", () -> {
            try {
                shown("绵阳市").performClick();
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
        waitFor("the stores of 绵阳市", () -> names(screen).equals(Arrays.asList("海福二店")));
    }

    @Test
    public void disableAndEnableAStore() {
        StoreListActivity screen = stores();
        View row = row(screen, "海福二店");
        // An enabled row shows 启用 as its status and offers 禁用 as its action; tapping ll_li
        // switches it.
        assertEquals("启用", ((TextView) row.findViewById(R.id.realname)).getText().toString());
        assertEquals("禁用", ((TextView) row.findViewById(R.id.tw_menu)).getText().toString());
        row.findViewById(R.id.ll_li).performClick();
        waitForToast("禁用成功");
        // The server saves enable as 1 for a disabled store and 0 for an enabled one: after 禁用成功
        // it is 1, and after 启用成功 it is back to 0.
        assertEquals(1, store("海福二店").get("enable").getAsInt());
        waitFor("the row disabled", () -> names(screen).contains("海福二店") && "禁用".equals(((TextView) row(screen, "海福二店").findViewById(R.id.realname)).getText().toString()));

        // The row is built again because the list reloaded after the first switch.
        row(screen, "海福二店").findViewById(R.id.ll_li).performClick();
        waitForToast("启用成功");
        assertEquals(0, store("海福二店").get("enable").getAsInt());
    }

    @Test
    public void viewAStoreAndCallIt() {
        StoreDetailActivity detail = detail(stores(), "海福旗舰店");
        List<String> shown = texts(detail.findViewById(R.id.sw_qrcode_detail));
        // The whole text list is the failure message, so a missing value shows what was displayed.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("HF001", "启用", "日用百货", "收银台1号")));
        // The detail screen joins province, city and district with spaces, then adds the street;
        // it loads after the rest, hence the wait.
        waitFor("the address", () -> ((TextView) detail.findViewById(R.id.tw_store_address)).getText().toString()
                .equals("四川省 成都市 武侯区 成都市武侯区人民南路1号"));
        // The store's QR image loads later; tapping it shows the lt_enlarge overlay.
        waitFor("the store's QR code", () -> ((ImageView) detail.findViewById(R.id.iw_store_qrcode)).getDrawable() != null);
        click(detail, R.id.iw_store_qrcode);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lt_enlarge).getVisibility());
        click(detail, R.id.lt_enlarge);

        // The phone icon asks first; after 确定 the screen fires ACTION_DIAL with a tel: URI, which
        // opens the dialer and does not place the call.
        click(detail, R.id.iw_store_phone);
        shown("拨打电话：02885550001");
        shown("确定").performClick();
        Intent call = started(detail);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:02885550001"), call.getData());
    }

    @Test
    public void addAStore() {
        StoreListActivity screen = stores();
        click(screen, R.id.iw_addview);
        AddAndUpdateActivity add = start(AddAndUpdateActivity.class, started(screen));
        // Saving a blank form gives 未修改, and name, number and phone without an address give 资料不完整;
        // each field is filled through what answer() replies to the prompt its tap opens.
        click(add, R.id.btn_funcotion);
        waitForToast("未修改");
        click(add, R.id.tw_store_no);
        answer("HF004");
        click(add, R.id.tw_store_name);
        answer("海福四店");
        click(add, R.id.tw_store_phone);
        answer("02885550004");
        click(add, R.id.btn_funcotion);
        waitForToast("资料不完整，保存失败");

        // the address screen: region from the picker, then the street; with no pin on the map it refuses
        click(add, R.id.tw_store_address);
        Intent pick = started(add);
        SelectAddressActivity address = start(SelectAddressActivity.class, pick);
        // The region picker's 确定 with its first entries gives 北京市市辖区东城区, shown without spaces on
        // this screen.
        click(address, R.id.tw_store_address);
        waitFor("the region picker", () -> {
            try {
                shown("选择城市");
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
        shown("确定").performClick();
        assertEquals("北京市市辖区东城区", ((TextView) address.findViewById(R.id.tw_store_address)).getText().toString());
        waitForToast("自动定位失败，请手动定位"); // the map search for the region answers offline with an error
        type(address, R.id.tw_store_detail_address, "东长安街1号");
        // A street with no pin on the map is refused with the pin hint; an empty street gives
        // 请填写完整数据 instead.
        click(address, R.id.btn_funcotion);
        waitForToast("请点击前往，在地图上标出门店地址，方便顾客准确导航到店");
        type(address, R.id.tw_store_detail_address, "");
        click(address, R.id.btn_funcotion);
        waitForToast("请填写完整数据");

        // offline the map cannot be pinned: hand back what the screen returns once it is
        shadowOf(add).receiveResult(pick, 1007, new Intent().putExtra("province", "110000").putExtra("city", "110100")
                .putExtra("dis", "110101").putExtra("address", "东长安街1号").putExtra("longitude", "116.40")
                .putExtra("latitude", "39.90").putExtra("addrNote", ""));
        // With the address result in place, the save goes through and closes the add screen. The
        // new store is saved enabled (enable 0), with city 110100 and the street taken from the
        // handed-back extras.
        click(add, R.id.btn_funcotion);
        waitForToast("保存成功");
        assertTrue(add.isFinishing());
        JsonObject st = store("海福四店");
        assertEquals("HF004", st.get("storeNo").getAsString());
        assertEquals("02885550004", st.get("mobilePhone").getAsString());
        assertEquals(110100, st.get("city").getAsInt());
        assertEquals("东长安街1号", st.get("address").getAsString());
        assertEquals(0, st.get("enable").getAsInt());
    }

    @Test
    public void editAStoreWithItsAddressOnTheMapAndALinkedQrCode() {
        StoreDetailActivity detail = detail(stores(), "海福旗舰店");
        // Waits for the address before opening the editor, so the editor starts with the store's
        // full data.
        waitFor("the address", () -> ((TextView) detail.findViewById(R.id.tw_store_address)).getText().length() > 0);
        click(detail, R.id.btn_funcotion);
        AddAndUpdateActivity edit = start(AddAndUpdateActivity.class, started(detail));
        assertEquals("海福旗舰店", ((TextView) edit.findViewById(R.id.tw_store_name)).getText().toString());

        click(edit, R.id.tw_store_address);
        Intent pickAddress = started(edit);
        SelectAddressActivity map = start(SelectAddressActivity.class, pickAddress);
        // The map screen gets the store's region and street; the region has no spaces here, while
        // the editor shows it with spaces.
        assertEquals("四川省成都市武侯区", ((TextView) map.findViewById(R.id.tw_store_address)).getText().toString());
        assertEquals("成都市武侯区人民南路1号", ((EditText) map.findViewById(R.id.tw_store_detail_address)).getText().toString());
        assertEquals(View.VISIBLE, map.findViewById(R.id.iv_center).getVisibility());
        type(map, R.id.tw_store_detail_address, "成都市武侯区人民南路2号");
        type(map, R.id.et_landmark, "银行对面");
        // Saving on the map screen sets result code 1007. Robolectric does not pass results
        // between activities by itself, so the result intent is handed back to the editor by hand.
        click(map, R.id.btn_funcotion);
        assertEquals(1007, shadowOf(map).getResultCode());
        shadowOf(edit).receiveResult(pickAddress, 1007, shadowOf(map).getResultIntent());
        assertEquals("四川省 成都市 武侯区 成都市武侯区人民南路2号", ((TextView) edit.findViewById(R.id.tw_store_address)).getText().toString());

        click(edit, R.id.tw_store_qrcode_name);
        Intent pickCode = started(edit);
        SelectQRCodeListActivity codes = start(SelectQRCodeListActivity.class, pickCode);
        ListView list = codes.findViewById(R.id.list_storeitem);
        // The picker lists the store's two codes; clicking position 1 with a null view picks the
        // second, whose name the editor then shows.
        waitFor("the store's codes", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("水果区定额码", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tw_item)).getText().toString());
        list.performItemClick(null, 1, 1);
        shadowOf(edit).receiveResult(pickCode, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
        assertEquals("水果区定额码", ((TextView) edit.findViewById(R.id.tw_store_qrcode_name)).getText().toString());

        click(edit, R.id.btn_funcotion);
        waitForToast("保存成功");
        JsonObject st = store("海福旗舰店");
        assertEquals("成都市武侯区人民南路2号", st.get("address").getAsString());
        assertEquals("银行对面", st.get("addrNote").getAsString());
        // dis 510107 and the landmark come from the map screen's result, and qrcodeId 2 is the
        // picked code.
        assertEquals(510107, st.get("dis").getAsInt());
        assertEquals(2, st.get("qrcodeId").getAsInt());

        // A detail screen opened fresh with id "1" must show the linked code, so the link is read
        // back from the server and not left over from the editor.
        StoreDetailActivity again = start(StoreDetailActivity.class, new Intent().putExtra("id", "1"));
        waitFor("the linked code", () -> "水果区定额码".equals(((TextView) again.findViewById(R.id.tw_store_qrcode_name)).getText().toString()));
    }
}
