package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ixderio.haifu.haifu.application.printer.BluetoothPrinter;

/**
 * 蓝牙打印数据：连接和打印都交给 BluetoothPrinter。
 * 连接只在 connect() 里建立，disconnect() 断开当前的连接。
 */
public class PrintDataService {
    private static BluetoothPrinter printer = null;
    private Context context = null;
    private String deviceAddress = null;
    private BluetoothDevice device = null;

    public PrintDataService(Context context, String deviceAddress) {
        this.context = context;
        this.deviceAddress = deviceAddress;
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(this.deviceAddress);
    }

    /**
     * 获取设备名称
     */
    public String getDeviceName() {
        return device.getName();
    }

    /**
     * 连接蓝牙设备，连接成功返回true
     */
    public boolean connect() {
        printer = BluetoothPrinter.getInstance(context, deviceAddress);
        return printer.connect();
    }

    /**
     * 发送数据（左对齐文本）
     */
    public void send(String sendData) {
        if (printer != null) {
            printer.printTextLeft(sendData);
        }
    }

    /**
     * 断开蓝牙设备连接
     */
    public static void disconnect() {
        if (printer != null) {
            printer.disconnect();
        }
    }
}
