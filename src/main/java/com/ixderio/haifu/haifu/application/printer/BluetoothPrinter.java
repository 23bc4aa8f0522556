/*
 * Sends byte commands to a Bluetooth receipt printer over an RFCOMM socket. getInstance keeps one
 * instance tied to the first device address it was given and calls connect on every call, so a
 * failed connection is tried again the next time a caller asks for the printer. connect opens the
 * socket and stores its output stream in static fields. Each print method writes a reset command,
 * optional format bytes and the payload to that stream and flushes, but only while isConnection is
 * true; otherwise the output is dropped without notice. disconnect clears the flag and closes the
 * socket and the stream. IOException is logged and never passed to callers.
 */
package com.ixderio.haifu.haifu.application.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 蓝牙打印机Util
 */

public class BluetoothPrinter implements Iprinter {
    private static final UUID uuid = UUID.fromString("");
    /**
     * Static, so every BluetoothPrinter instance shares the socket and the stream, while
     * isConnection belongs to each instance.
     */
    private static BluetoothSocket bluetoothSocket;
    private static OutputStream outputStream;
    private        Context      context          = null;
    private        String       deviceAddress    = null;
    private        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private BluetoothDevice device = null;
    /*************************** 全局变量 start *******************************/
    // 打印机的连接状态，true表示连接，false表示未连接
    private        boolean            isConnection     = false;
    final String[] items            = {  "", "",
                "", "", "",
                "", "",
                "", "",
                "", "",
                "", ""
    };
    final byte[][] byteCommands = {};
    // 以下是字节数组
    byte[] oneCode      = {};
    byte[] height       = {};
    byte[] width        = {};
    byte[] center       = {};
    byte[] underLinFormat =  {};
    byte[] clearFormat  = { 0x1b, 0x40 };             // 字符设置为初始化模式
    byte[] doubleDoubleFormat      = {};
    byte[] widthDoubleFormat      = {};
    byte[] heightDoubleFormat      = {};
    byte[] heightDoubleFormatMin      = {};
    byte[] topFromat      = {};
    /*************************** 全局变量 end *******************************/


    public BluetoothPrinter() {

    }


    /**
     * getRemoteDevice throws IllegalArgumentException for a string that is not a valid Bluetooth
     * hardware address, so a bad address fails here rather than in connect.
     */
    public BluetoothPrinter(Context context, String deviceAddress) {

        this.context = context;
        this.deviceAddress = deviceAddress;
        //得到认证设备
        device = bluetoothAdapter.getRemoteDevice(this.deviceAddress);
    }


    private volatile static BluetoothPrinter instance = null;

    /**
     * A deviceAddress passed after the first call is ignored, and the instance keeps using the
     * first device.
     */
    public static BluetoothPrinter getInstance(Context context, String deviceAddress) {
        if (instance == null) {
            synchronized (BluetoothPrinter.class) {
                if (instance == null) {
                    instance = new BluetoothPrinter(context, deviceAddress);
                }
            }
        }
        instance.connect();
        return instance;
    }


    @Override
    public void disconnect() {
        System.out.println("断开蓝牙设备连接");
        try {
            // The flag is cleared before anything is closed, so the print methods stop writing
            // even if close throws.
            isConnection =false;
            if (bluetoothSocket != null) {
                bluetoothSocket.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printTextLeft(String content) {

        try {
            if (isConnection) {
                byte[] data = content.getBytes("");
                // 单条日志的写入
                outputStream.write(clearFormat);   // 置零
                outputStream.write(data);
                outputStream.flush();


            }
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void printTextCenter(String content) {
        try {
            if (isConnection) {
                byte[] data = content.getBytes("");
                //单条日志的写入
                outputStream.write(clearFormat);   // 置零
                outputStream.write(center);        // 字体居中
                outputStream.write(data);          // 写入数据
                outputStream.flush();

            }
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void printTextHeightDoubleLeft(String content) {
        try {
            if (isConnection) {
                byte[] data = content.getBytes("");
                //单条日志的写入
                outputStream.write(clearFormat);   // 置零
                outputStream.write(heightDoubleFormat);  // 纵向变倍
                outputStream.write(data);          // 写入数据
                outputStream.flush();

            }
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void printTextHeightDoubleCenter(String content) {
        try {
            if (isConnection) {
                byte[] data = content.getBytes("");
                //单条日志的写入
                outputStream.write(clearFormat);   // 置零
                outputStream.write(heightDoubleFormat);  // 纵向变倍
                outputStream.write(center);        // 字体居中
                outputStream.write(data);          // 写入数据
                outputStream.flush();

             }
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void printQrcode(String str,int type) {
        try {
            if (isConnection) {

                switch (type){
                    case 0:
                        // Type 0 expects an even-length string of decimal digits, at most 26 of
                        // them. Each pair is parsed into one byte: "1234" gives 12 and 34, and the
                        // other eleven bytes stay 0. All 13 bytes are always written. A non-digit
                        // pair throws NumberFormatException, which the IOException handler does
                        // not catch.
                        byte[] code = new byte[13];
                        for (int i = 0; i * 2 < str.length(); i++) {
                            code[i] = Byte.parseByte(str.substring(i * 2, i * 2 + 2));
                        }
                        // 显示条形码
                        outputStream.write(clearFormat);   // 置零
                        outputStream.write(height);
                        outputStream.write(width);
                        outputStream.write(center);
                        outputStream.write(topFromat);
                        outputStream.write(oneCode);
                        outputStream.write(code);
                        outputStream.flush();
                     break;
                    case 1:
                        // getBytes without a charset encodes the QR payload in the platform
                        // default encoding.
                        printQrCode(str.getBytes());
                        break;
                    case 2:
                        // Type 2 sends the whole command from getBarcodeCmd in one write; any
                        // other type writes nothing.
                        byte[] codebytes = getBarcodeCmd(str);
                        outputStream.write(codebytes);
                        outputStream.flush();
                        break;
                }

            }
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /*************************** start *******************************/
    public boolean connect() {
        if (!isConnection) {
            try {
                bluetoothSocket = device.createRfcommSocketToServiceRecord(uuid);
                bluetoothSocket.connect();
                outputStream = bluetoothSocket.getOutputStream();
                isConnection = true;

                if (bluetoothAdapter.isDiscovering()) {
                    System.out.println("");
                    bluetoothAdapter.isDiscovering();
                }
                return true;
            } catch (Exception e) {
                ConstraintUtils.showMessageCenter(context, "");
                return false;
            }
        }
        return true;
    }
    /*************************** end *******************************/

    // 条码 begin
    void printQrCode(byte[] msg) throws IOException {
        outputStream.write(clearFormat);
        outputStream.write(height);
        outputStream.write(width);
        outputStream.write(center);
        outputStream.write(topFromat);
        int num;
        // gs ( k pL pH cn fn m
// -=-=-=-=-=-Function 1-=-=-=-=-=-
        num = msg.length + 3;
        outputStream.write(0x1D);// GS
        outputStream.write("".getBytes());
        outputStream.write(num);
        outputStream.write(0x00);
        outputStream.write('1'); // cn 49<0x31>用于QR码
        outputStream.write('P'); // fn 80<0x50>
        outputStream.write(0x30);
        outputStream.write(msg);
// -=-=-=-=-=-Function 2-=-=-=-=-=-
// Select the error correction level
        outputStream.write(0x1D);// GS
        outputStream.write("".getBytes());
        // Each of the remaining blocks carries one parameter byte, so pL is 3: cn, fn and that
        // byte.
        outputStream.write(3);
        outputStream.write(0x00);
        outputStream.write('1'); // cn 49<0x31>用于QR码
        outputStream.write('E'); // fn 69<0x45>Select the error correction level
        outputStream.write(0x30); //0x04, [48、49] Selects the error correction level <[0x30] Low:7%，[0x31] Middle:15%，[0x32] Q:25%，[0x33] High:30%>

// -=-=-=-=-=-Function 3-=-=-=-=-=-
        outputStream.write(0x1D);// GS
        outputStream.write("".getBytes());
        outputStream.write(3);
        outputStream.write(0x00);
        outputStream.write('1'); // cn 49<0x31>用于QR码
        outputStream.write('C'); // fn 67<0x43>
        outputStream.write(0x08);

// -=-=-=-=-=-Function 4-=-=-=-=-=-
        outputStream.write(0x1D);// GS
        outputStream.write("".getBytes());
        outputStream.write(3);
        outputStream.write(0x00);
        outputStream.write('1'); // cn 49<0x31>用于QR码
        outputStream.write('Q'); // fn 81<0x51>
        outputStream.write(0x30);

        outputStream.flush();
    }
    // Finished Printing QR Code

    public byte[] getBarcodeCmd(String str) {
        String str1;
        if (str.length() < 18) {
            str1 = "" + str;
        } else {
            str1 = "";
            int i = 0; //每次截取条形码字符串的开始位置

            // A run of digits that ends at a non-digit or at the last character and is at least 10
            // digits long has its digits merged two at a time into one char whose value is the
            // two-digit number. For "123456789012345678", at j = 17 the run 0..16 gives the chars
            // 12, 34, 56, 78, 90, 12, 34, 56. The leftover '7' moves i back to 16, and '7' and '8'
            // are then appended unchanged.
            for (int j = 0; j < str.length(); j++) { //遍历每个字符
                if ((str.charAt(j) < '0' || str.charAt(j) > '9') || j == str.length() - 1) { //如果遇到的字符不是数字,或者该字符是字符串的最后一位

                    //j-i,截取字符串的长度不能低于10,如果达不到,则不需要进行以下计算
                    if (j - i >= 10) {
                        if (i == 0) {
                            str1 = "";
                        }
                        String temp = str1 + "";
                        boolean sign = true;
                        int num = 0;
                        //每两位数字合并成一个字符
                        for (; i < j; i++) {
                            if (sign) {
                                num = (str.charAt(i) - 48) * 10;
                                sign = false;
                            } else {
                                num += str.charAt(i) - 48;
                                temp = temp + (char) num;
                                sign = true;
                            }
                        }
                        str1 = temp + "";
                        //剩下奇数位时,最后一位数字按原样加入
                        if (!sign) {
                            i = j - 1;
                        } else {
                            i = j;
                        }
                    }

                    //剩余字符原样加入
                    for (; i <= j; i++) {
                        str1 = str1 + str.charAt(i);
                    }
                    i = j + 1; //重新对i赋值
                }
            }
        }
        byte[] enter = {};
        byte[] leftM = {};
        // The length is cast to a byte, so its 8 bits describe str1 correctly only up to 255
        // characters.
        byte[] barcode = {0x1D, 0x6B, 0x49, (byte) str1.length()};
        byte[] data = str1.getBytes();

        // 字节打印合并
        byte[] codebytes0 = {};
        // The parts are joined in the order leftM, center, header, data, enter, and each
        // byteMerger call copies both inputs into a new array.
        byte[] codebytes5 = byteMerger(codebytes0, leftM);
        byte[] codebytes4 = byteMerger(codebytes5, center);
        byte[] codebytes3 = byteMerger(codebytes4, barcode);
        byte[] codebytes2 = byteMerger(codebytes3, data);
        byte[] codebytes1 = byteMerger(codebytes2, enter);
        return codebytes1;
    }
    //字节合并

    public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
        // The result holds bt1 followed by bt2; a null argument throws NullPointerException.
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }
}
