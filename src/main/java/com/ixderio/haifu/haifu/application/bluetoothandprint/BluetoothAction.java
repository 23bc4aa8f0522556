/*
 * Bridges the print-settings screen and BluetoothService: it keeps the screen's views, hands most
 * of them to a BluetoothService it creates, and answers clicks on the screen's controls. initView
 * loads the saved delay, copy count, three printer switches and device name from the account's
 * SharedPreferences, and chooses whether to start a device search or hide the search UI. onClick
 * dispatches on the clicked view's id, adjusts the two counters, and then writes both counters
 * back to the preferences. The remaining public methods forward straight to the service, which is
 * how the activity reaches it.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BluetoothAction implements View.OnClickListener {

    private TextView switchBT = null;
    private SwitchView switchViewPrint = null;
    private SwitchView backPrint = null;
    private SwitchView detailPrint = null;
    private TextView searchDevices = null;
    private Activity activity = null;
    private ListView unbondDevices = null;
    private ListView bondDevices = null;
    private Context context = null;
    private BluetoothService bluetoothService = null;
    private TextView printAdd = null;
    private TextView printCount = null;
    private TextView printSubtract = null;
    private TextView printAddFenshu = null;
    private TextView printCountFenshu = null;
    private TextView printSubtractFenshu = null;
    private TextView boundDevice = null;
    /**
     * Switch states for the three printer toggles, set only in initView; the default used for a
     * never-saved key depends on which branch initView takes.
     */
    private boolean printSwitch;
    private boolean backSwitch;
    private boolean detailSwitch;
    private String deviceName;
    /**
     * Boxed counters stay null until initView reads them, and onClick unboxes them, so initView
     * must run before any click reaches this listener.
     */
    private Integer timePrint;
    private Integer countPrint;
    private ProgressBar searchDeviceProgressBar;
    private ImageView searchDeviceImageView;
    private SharedPreferences mySharedPreferences;

    /**
     * The service is given the views it needs at construction, and the plus and minus buttons are
     * kept only here; the preferences come from the account utility's shared instance.
     */
    public BluetoothAction(Context context, ListView unbondDevices,
                    ListView bondDevices, TextView switchBT,
                    SwitchView switchViewPrint, SwitchView backPrint, SwitchView detailPrint,
                    TextView searchDevices, Activity activity, TextView printAdd,
                    TextView printCount, TextView printSubtract, TextView printAddFenshu,
                    TextView printCountFenshu, TextView printSubtractFenshu, TextView boundDevice,
                    ProgressBar searchDeviceProgressBar, ImageView searchDeviceImageView) {
        this.context = context;
        this.unbondDevices = unbondDevices;
        this.bondDevices = bondDevices;
        this.switchBT = switchBT;
        this.switchViewPrint = switchViewPrint;
        this.backPrint = backPrint;
        this.detailPrint = detailPrint;
        this.searchDevices = searchDevices;
        this.activity = activity;
        this.boundDevice = boundDevice;
        this.printCount = printCount;
        this.printCountFenshu = printCountFenshu;
        this.searchDeviceProgressBar = searchDeviceProgressBar;
        this.searchDeviceImageView = searchDeviceImageView;

        bluetoothService = new BluetoothService(this.context,
                this.unbondDevices, this.bondDevices, this.switchBT, this.switchViewPrint,this.backPrint,this.detailPrint,
                this.searchDevices, this.boundDevice, this.printCount, this.printCountFenshu,
                this.searchDeviceProgressBar, this.searchDeviceImageView);
        this.printAdd = printAdd;
        this.printSubtract = printSubtract;
        this.printAddFenshu = printAddFenshu;
        this.printSubtractFenshu = printSubtractFenshu;

        mySharedPreferences = AccountUtils.getInstance(context).getMySharedPreferences();
    }


    /**
     * Replaces only this class's reference; the BluetoothService built in the constructor keeps
     * the view it was given.
     */
    public void setSearchDevices(TextView searchDevices) {
        this.searchDevices = searchDevices;
    }

    /**
     * As with the search view, the list view held by the service is left unchanged.
     */
    public void setUnbondDevices(ListView unbondDevices) {
        this.unbondDevices = unbondDevices;
    }

    public void initView() {
        // Key printCount holds the copy count and printDelayTime the delay; both default to 1 when
        // never saved, which matches the lower bound onClick keeps.
        countPrint = mySharedPreferences.getInt("printCount", 1);
        timePrint = mySharedPreferences.getInt("printDelayTime", 1);
        // The search UI is hidden only when Bluetooth is off and the device is none of the three
        // special types, so on those device types the search branch runs even with Bluetooth off.
        // The branches differ only in the default for unsaved switch states: off here, on in the
        // else branch.
        if(!bluetoothService.isOpen() && !StringUtils.isSunmi() && !StringUtils.isM2() && !StringUtils.isPAX()){
            printSwitch = mySharedPreferences.getBoolean("isPrinterOpenCurrent", false);
            backSwitch = mySharedPreferences.getBoolean("isBackPrinterOpenCurrent", false);
            detailSwitch = mySharedPreferences.getBoolean("isDetailPrinterOpenCurrent", false);
            bluetoothService.setDeviceSearchUIGone();
        }else{
            bluetoothService.searchDevices();
            bluetoothService.setDeviceSearchUIShow();
            printSwitch = mySharedPreferences.getBoolean("isPrinterOpenCurrent", true);
            backSwitch = mySharedPreferences.getBoolean("isBackPrinterOpenCurrent", true);
            detailSwitch = mySharedPreferences.getBoolean("isDetailPrinterOpenCurrent", true);
            System.out.println("蓝牙开时:我取出来的printSwitch"+printSwitch);
        }
        deviceName = mySharedPreferences.getString("deviceName", "未连接设备");

        switchViewPrint.setSwitchStatus(printSwitch);
        backPrint.setSwitchStatus(backSwitch);
        detailPrint.setSwitchStatus(detailSwitch);
        boundDevice.setText(deviceName);
        // The printCount view shows the delay and printCountFenshu shows the copy count, the same
        // pairing onClick uses when it updates them.
        printCount.setText(timePrint.toString());
        printCountFenshu.setText(countPrint.toString());
        switchBT.setText("连接蓝牙");
        // Re-reads the saved name and passes it to the service so it can update its bound-device
        // display after the label set above.
        setBoundDevice();
    }

    public void searchDevices() {
        bluetoothService.searchDevices();
    }

    public void searchDevicesInit() {
        bluetoothService.searchDevicesInit();
    }
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // These id checks are separate from the switch below, and neither id is a case there, so
        // each click takes at most one branch. finish() does not end this method, so the return
        // button still reaches the preference write.
        if (view.getId() == R.id.searchDevices) {
            searchDevices();
        } else if (view.getId() == R.id.return_Bluetooth_btn) {

            activity.finish();
        }
        switch (view.getId()) {
            case R.id.openBluetooth_tb:
                context.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                break;
            case R.id.print_add:// 时间加
                timePrint++;
                printCount.setText("" + String.valueOf(timePrint));
                break;
            case R.id.print_subtract:// 时间减
                // Keeps the delay at 1 or more: from 3 a press gives 2, and from 1 nothing
                // changes. The matching increment has no upper bound.
                if (timePrint > 1) {
                    timePrint--;
                    printCount.setText("" + String.valueOf(timePrint));
                }
                break;
            case R.id.print_add_fenshu:
                countPrint++;
                printCountFenshu.setText("" + String.valueOf(countPrint));
                break;
            case R.id.print_subtract_fenshu:
                if (countPrint > 1) {
                    countPrint--;
                    printCountFenshu.setText("" + String.valueOf(countPrint));
                }
                break;
            case R.id.bound_device:
                setBoundDevice();
                break;
        }
        // Runs after every click, not only counter clicks, so both values are rewritten each time;
        // commit writes synchronously.
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt("printDelayTime", timePrint).commit();
        editor.putInt("printCount", countPrint).commit();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setBoundDevice() {

        // The fallback name differs from the one initView puts on the label; whichever is used is
        // handed to the service.
        String name = mySharedPreferences.getString("deviceName", "未连接");
        bluetoothService.changeBoundServiceUI(name);

    }

    /**
     * The activity calls this, closePrint and searchDevicesInit on each resume.
     */
    public void clickView() {
        bluetoothService.clickMyView();
    }

    public void closePrint() {
        bluetoothService.closePrint();
    }

    /**
     * Called from the activity's onDestroy before the superclass teardown.
     */
    public void unRegisterBlueReceiver() {
        bluetoothService.unRegisterBroadcastReceiver();
    }
}
