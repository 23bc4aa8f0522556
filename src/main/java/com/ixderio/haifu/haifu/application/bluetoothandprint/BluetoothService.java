package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchView;

import java.util.ArrayList;
import java.util.Set;

/**
 * 打印设置界面的蓝牙部分：搜索设备，列出已配对和未配对的设备，
 * 点未配对的设备去配对，点已配对的设备选为打印机（存 deviceAddress、deviceName），
 * 三个打印开关的状态存到 account 里。
 */
public class BluetoothService {
    private Context context = null;
    private ListView unbondDevices = null;
    private ListView bondDevices = null;
    private TextView switchBT = null;
    private SwitchView switchViewPrint = null;
    private SwitchView backPrint = null;
    private SwitchView detailPrint = null;
    private TextView searchDevices = null;
    private TextView boundDevice = null;
    private TextView printCount = null;
    private TextView printCountFenshu = null;
    private ProgressBar searchDeviceProgressBar = null;
    private ImageView searchDeviceImageView = null;
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private ArrayList<BluetoothDevice> unbondDevicesList = new ArrayList<>();
    private ArrayList<BluetoothDevice> bondDevicesList = new ArrayList<>();
    private SharedPreferences mySharedPreferences;
    private boolean isRegister = false;

    public BluetoothService(Context context, ListView unbondDevices, ListView bondDevices,
                            TextView switchBT, SwitchView switchViewPrint, SwitchView backPrint,
                            SwitchView detailPrint, TextView searchDevices, TextView boundDevice,
                            TextView printCount, TextView printCountFenshu,
                            ProgressBar searchDeviceProgressBar, ImageView searchDeviceImageView) {
        this.context = context;
        this.unbondDevices = unbondDevices;
        this.bondDevices = bondDevices;
        this.switchBT = switchBT;
        this.switchViewPrint = switchViewPrint;
        this.backPrint = backPrint;
        this.detailPrint = detailPrint;
        this.searchDevices = searchDevices;
        this.boundDevice = boundDevice;
        this.printCount = printCount;
        this.printCountFenshu = printCountFenshu;
        this.searchDeviceProgressBar = searchDeviceProgressBar;
        this.searchDeviceImageView = searchDeviceImageView;
        mySharedPreferences = AccountUtils.getInstance(context).getMySharedPreferences();
    }

    /**
     * 蓝牙是否打开
     */
    public boolean isOpen() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * 列出已配对的设备，并注册搜索和配对的广播
     */
    public void searchDevicesInit() {
        bondDevicesList.clear();
        unbondDevicesList.clear();
        if (isOpen()) {
            Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
            if (devices != null) {
                bondDevicesList.addAll(devices);
            }
        }
        addBondDevicesToListView();
        addUnbondDevicesToListView();
        if (!isRegister) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            context.registerReceiver(receiver, intentFilter);
            isRegister = true;
        }
    }

    /**
     * 搜索蓝牙设备
     */
    public void searchDevices() {
        if (!isOpen()) {
            ConstraintUtils.showMessageCenter(context, "请先打开蓝牙");
            return;
        }
        searchDevicesInit();
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter.startDiscovery();
    }

    /**
     * 隐藏搜索设备的控件
     */
    public void setDeviceSearchUIGone() {
        searchDevices.setVisibility(View.GONE);
        unbondDevices.setVisibility(View.GONE);
        bondDevices.setVisibility(View.GONE);
        searchDeviceProgressBar.setVisibility(View.GONE);
        searchDeviceImageView.setVisibility(View.GONE);
    }

    /**
     * 显示搜索设备的控件
     */
    public void setDeviceSearchUIShow() {
        searchDevices.setVisibility(View.VISIBLE);
        unbondDevices.setVisibility(View.VISIBLE);
        bondDevices.setVisibility(View.VISIBLE);
        searchDeviceImageView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示选中的打印机名称
     */
    public void changeBoundServiceUI(String name) {
        boundDevice.setText(name);
    }

    /**
     * 给开关和设备列表附加响应
     */
    public void clickMyView() {
        switchViewPrint.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean checked) {
                mySharedPreferences.edit().putBoolean("isPrinterOpenCurrent", checked).commit();
            }
        });
        backPrint.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean checked) {
                mySharedPreferences.edit().putBoolean("isBackPrinterOpenCurrent", checked).commit();
            }
        });
        detailPrint.setOnCheckChangeListener(new SwitchViewCommen.OnCheckChangeListener() {
            @Override
            public void oncheckChanged(boolean checked) {
                mySharedPreferences.edit().putBoolean("isDetailPrinterOpenCurrent", checked).commit();
            }
        });
        // 点未配对的设备：配对
        unbondDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothDevice device = unbondDevicesList.get(position);
                device.createBond();
            }
        });
        // 点已配对的设备：选为打印机
        bondDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothDevice device = bondDevicesList.get(position);
                String name = getName(device);
                mySharedPreferences.edit().putString("deviceAddress", device.getAddress())
                        .putString("deviceName", name).commit();
                changeBoundServiceUI(name);
                ConstraintUtils.showMessageCenter(context, "已选择打印机：" + name);
            }
        });
    }

    /**
     * 断开打印机的连接
     */
    public void closePrint() {
        PrintDataService.disconnect();
    }

    /**
     * 注销广播，停止搜索
     */
    public void unRegisterBroadcastReceiver() {
        if (isRegister) {
            context.unregisterReceiver(receiver);
            isRegister = false;
        }
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    if (!bondDevicesList.contains(device)) {
                        bondDevicesList.add(device);
                    }
                } else if (!unbondDevicesList.contains(device)) {
                    unbondDevicesList.add(device);
                }
                addBondDevicesToListView();
                addUnbondDevicesToListView();
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    unbondDevicesList.remove(device);
                    if (!bondDevicesList.contains(device)) {
                        bondDevicesList.add(device);
                    }
                    addBondDevicesToListView();
                    addUnbondDevicesToListView();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                searchDeviceProgressBar.setVisibility(View.VISIBLE);
                searchDeviceImageView.setVisibility(View.GONE);
                searchDevices.setText("正在搜索...");
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                searchDeviceProgressBar.setVisibility(View.GONE);
                searchDeviceImageView.setVisibility(View.VISIBLE);
                searchDevices.setText("搜索设备");
            }
        }
    };

    private void addBondDevicesToListView() {
        bondDevices.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, getNames(bondDevicesList)));
    }

    private void addUnbondDevicesToListView() {
        unbondDevices.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, getNames(unbondDevicesList)));
    }

    private ArrayList<String> getNames(ArrayList<BluetoothDevice> devices) {
        ArrayList<String> names = new ArrayList<>();
        for (BluetoothDevice device : devices) {
            names.add(getName(device));
        }
        return names;
    }

    // 没有名称的设备显示地址
    private String getName(BluetoothDevice device) {
        return device.getName() != null ? device.getName() : device.getAddress();
    }
}
