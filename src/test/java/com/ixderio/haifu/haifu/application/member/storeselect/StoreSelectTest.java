/*
 * Drives the store-selection screen: it checks that the list holds ten rows and that tapping the
 * select-all label turns the separate check box on, then off again.
 */
package com.ixderio.haifu.haifu.application.member.storeselect;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Select stores. */
public class StoreSelectTest extends AppTest {

    @Test
    public void selectAllTogglesTheBox() {
        StoreSelectActivity select = start(StoreSelectActivity.class);
        assertEquals(10, ((RecyclerView) select.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        CheckBox all = select.findViewById(R.id.cb_select_all);
        assertFalse(all.isChecked());
        // The click goes to the text label, not to the check box, so this proves the label drives
        // the box's state.
        click(select, R.id.tv_select_all);
        assertTrue(all.isChecked());
        click(select, R.id.tv_select_all);
        assertFalse(all.isChecked());
    }
}
