/*
 * Checks the permission list with only the camera granted. The camera row reads as enabled while
 * row 3 offers to go to settings, and the two kinds of row lead to different places: the app's
 * system details page or the permission library's request screen.
 */
package com.ixderio.haifu.haifu.application.menumy.setting;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PermissionTest extends AppTest {

    /**
     * Reads a text view from a bound row; the view holder exists only after the list has been laid
     * out.
     */
    private TextView row(RecyclerView list, int position, int id) {
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void rowsShowLiveGrantsAndLeadToTheSystemPageOrARequest() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        PermissionActivity screen = start(PermissionActivity.class);
        assertEquals("权限管理", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // Robolectric does no layout by itself, so the list is measured and laid out at 480 by 800
        // to bind its visible rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("相机权限", row(list, 0, R.id.tv_title).getText().toString());
        assertEquals("已开启", row(list, 0, R.id.tv_go_setting).getText().toString());
        assertEquals("去设置", row(list, 3, R.id.tv_go_setting).getText().toString());

        row(list, 0, R.id.tv_go_setting).performClick();
        Intent page = started(screen);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        assertEquals("package:" + app().getPackageName(), page.getDataString());

        row(list, 3, R.id.tv_go_setting).performClick();
        assertEquals(com.yanzhenjie.permission.PermissionActivity.class.getName(), started(screen).getComponent().getClassName());
    }
}
