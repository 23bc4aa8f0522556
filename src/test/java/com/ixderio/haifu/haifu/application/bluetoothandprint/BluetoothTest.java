/*
 * Drives the print settings screen against a shadow Bluetooth adapter with one bonded device,
 * checking that counters, the print switch and the chosen device reach AccountUtils' preferences,
 * and that the test-print screen starts from a device address.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/** 打印设置 (BluetoothActivity) and the Bluetooth test print (PrintDataActivity). */
public class BluetoothTest extends AppTest {

    /**
     * Address of the fake printer; the first test expects it saved under deviceAddress, the second
     * passes it as that extra.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";

    /** Bluetooth is on and a printer is paired. */
    @Before
    public void pairPrinter() {
        // Granted before any screen starts, so the screens find these permissions already held.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // the print settings' preferences object outlives a test (a static of AccountUtils)
        AccountUtils.getInstance(app()).getMySharedPreferences().edit().clear().commit();
        // Enabling the adapter and setting one bonded device gives the paired list exactly one
        // entry.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance(ADDRESS);
        shadowOf(printer).setName("PT-210");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    private String text(BluetoothActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void printSettingsAreKept() {
        BluetoothActivity screen = start(BluetoothActivity.class);
        // Before a device is chosen, the bound-device label shows the not-connected text.
        assertEquals("未连接", text(screen, R.id.bound_device));
        click(screen, R.id.print_add);
        // Two increments and one decrement of this counter leave 2, as does the single tap on
        // print_add for the other.
        click(screen, R.id.print_add_fenshu);
        click(screen, R.id.print_add_fenshu);
        click(screen, R.id.print_subtract_fenshu);
        assertEquals("2", text(screen, R.id.print_count));
        assertEquals("2", text(screen, R.id.print_count_fenshu));
        // One tap turns the switch off, later read back as isPrinterOpenCurrent false.
        click(screen, R.id.switchview2);
        assertFalse(((SwitchView) screen.findViewById(R.id.switchview2)).getIsOpen());

        ListView paired = screen.findViewById(R.id.bondDevices);
        assertEquals("PT-210", paired.getAdapter().getItem(0));
        // Clicking row 0 binds that device: its name replaces the label and its address is stored.
        paired.performItemClick(null, 0, 0);
        assertEquals("PT-210", text(screen, R.id.bound_device));

        SharedPreferences prefs = AccountUtils.getInstance(app()).getMySharedPreferences();
        // Every change above must already be in preferences with no separate save step.
        assertEquals(2, prefs.getInt("printDelayTime", 0));
        assertEquals(2, prefs.getInt("printCount", 0));
        assertFalse(prefs.getBoolean("isPrinterOpenCurrent", true));
        assertEquals(ADDRESS, prefs.getString("deviceAddress", null));
    }

    /**
     * Nothing opens this screen in this version; it is started by its intent. The printer's
     * UUID literal in the code is empty, so connecting fails where the code fails.
     */
    @Test
    public void testTextScreenShowsThePrinterButConnectingFailsOnTheEmptyUuid() {
        PrintDataActivity screen = start(PrintDataActivity.class, new Intent().putExtra("deviceAddress", ADDRESS));
        assertEquals("未连接", ((TextView) screen.findViewById(R.id.connect_state)).getText().toString());
        // Java throws ExceptionInInitializerError when a class's static initialiser fails; the
        // test pins that outcome of tapping the command button.
        assertThrows(ExceptionInInitializerError.class, () -> screen.findViewById(R.id.command).performClick());
    }
}
