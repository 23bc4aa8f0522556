/*
 * Sends receipt text, QR codes and barcodes to a printer reached through a bound remote service
 * (IWoyouService). One lazily created instance binds that service on every getInstance call, and
 * the ServiceConnection stores the remote handle in woyouService once binding completes and clears
 * it when the connection is lost. Each print method first checks that handle, so a call made
 * before binding finishes, or after the service disconnects, prints nothing. Text methods reset
 * formatting with raw bytes, apply their style and alignment, then send the text; results reported
 * to the shared callback are ignored and remote failures are only logged.
 */
package com.ixderio.haifu.haifu.application.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.IBinder;
import android.os.RemoteException;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.zxingbarcode.CreateBarCode;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class SunmiPrinter implements Iprinter {

    //初始化打印服务
    private IWoyouService woyouService;
    private Context context;
    private int count;
    private int delay;

    private SunmiPrinter() {
    }

    /**
     * Reads print settings from the account's shared preferences once, when the single instance is
     * first built.
     */
    private SunmiPrinter(Context context) {
        this.context = context;
        SharedPreferences mySharedPreferences = AccountUtils.getInstance(context).getMySharedPreferences();
        this.count = mySharedPreferences.getInt("printCount", 2);
        // The stored delay gets 2 added, so the default 3 becomes 5 and a stored 0 becomes 2.
        this.delay = mySharedPreferences.getInt("printDelayTime", 3) + 2;
    }

    byte[] oneCode = {0x1D, 0x6B, (byte) 0x49, (byte) 0x0E, (byte) 0x7b, (byte) 0x43};
    //清除格式
    byte[] clearFormat = {0x1B, 0x40};
    //高度
    byte[] height = {0x1D, 0x68, (byte) 80};
    //宽度
    byte[] width = {0x1D, 0x77, (byte) 2};
    //字体 高宽双倍
    byte[] doubleDoubleFormat = {0x1D, 0x21, 0x11};
    //字体 只宽双倍
    byte[] widthDoubleFormat = {0x1D, 0x21, 0x10};
    //字体 只高双倍
    byte[] heightDoubleFormat = {0x1D, 0x21, 0x01};
    //居中
    byte[] center = {0x1b, 0x61, 0x01};
    byte[] topFromat = {0x1d, 0x48, 0x00};
    byte[] ppp = new byte[12];
    byte[] heightDoubleFormatMin = {0x1D, 0x21, 0x09};
    byte[] command = {0x1b, 0x21, 0x08};


    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile SunmiPrinter instance;

    //懒汉模式
    public static SunmiPrinter getInstance(Context context) {
        if (instance == null) {
            synchronized (SunmiPrinter.class) {
                if (instance == null) {
                    // Only the first caller's context is kept; contexts passed on later calls are
                    // used for nothing but this null check.
                    instance = new SunmiPrinter(context);
                }
            }
        }
        // Runs on every call, not just the first, so each getInstance issues another start and
        // bind request to the printer service.
        instance.startService();
        return instance;
    }

    /**
     * 绑定服务
     */
    private void startService() {
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        context.startService(intent);
        // Starting the service as well as binding it lets it run apart from this binding, and
        // BIND_AUTO_CREATE creates it if it is not already running.
        context.bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Turns the raw binder into the typed remote interface that all print methods call
            // through.
            woyouService = IWoyouService.Stub.asInterface(service);
        }
    };

    /**
     * Passed to every remote call; all of its methods do nothing, so success, returned strings and
     * printer errors are dropped.
     */
    private ICallback iCallback = new ICallback() {
        @Override
        public void onRunResult(boolean isSuccess) throws RemoteException {
        }

        @Override
        public void onReturnString(String result) throws RemoteException {
        }

        @Override
        public void onRaiseException(int code, String msg) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };

    //文本居左打印
    @Override
    public void printTextLeft(String s) {
        if (woyouService != null) {
            try {
                // Resetting first stops a style left by an earlier call, such as double height,
                // from carrying into this text.
                woyouService.sendRAWData(clearFormat, iCallback);
                woyouService.sendRAWData(command, iCallback);
                woyouService.setAlignment(0, iCallback);
                woyouService.printText(s, iCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    //文本居中打印
    @Override
    public void printTextCenter(String s) {
        if (woyouService != null) {
            try {
                woyouService.sendRAWData(clearFormat, iCallback);
                woyouService.sendRAWData(command, iCallback);
                woyouService.setAlignment(1, iCallback);
                woyouService.printText(s, iCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    //文本倍高打印
    @Override
    public void printTextHeightDoubleLeft(String s) {
        if (woyouService != null) {
            try {
                // Splits on blank lines so only the text is double height and each gap prints at
                // normal height: "A\n\nB" prints "A\n" tall, "\n" normal, "B\n" tall, then "\n"
                // normal.
                if (s.contains("\n\n")){
                    String[] s1 = s.split("\n\n");
                    for (int i = 0; i < s1.length; i++) {
                        printTextHeightDoubleLeft(s1[i] + "\n");
                        printTextLeft("\n");
                    }
                }else {
                    woyouService.sendRAWData(clearFormat, iCallback);
                    woyouService.sendRAWData(command, iCallback);
                    woyouService.sendRAWData(heightDoubleFormat, iCallback);
                    woyouService.setAlignment(0, iCallback);
                    woyouService.printText(s, iCallback);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    //文本倍高打印
    @Override
    public void printTextHeightDoubleCenter(String s) {
        if (woyouService != null) {
            try {
                // Same blank-line splitting as the left-aligned version, so each centred block is
                // followed by a normal-height newline.
                if (s.contains("\n\n")){
                    String[] s1 = s.split("\n\n");
                    for (int i = 0; i < s1.length; i++) {
                        printTextHeightDoubleCenter(s1[i] + "\n");
                        printTextLeft("\n");
                    }
                }else {
                    woyouService.sendRAWData(clearFormat, iCallback);
                    woyouService.sendRAWData(command, iCallback);
                    woyouService.sendRAWData(heightDoubleFormat, iCallback);
                    woyouService.setAlignment(1, iCallback);
                    woyouService.printText(s, iCallback);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打印二维码、条形码
     *
     * @param content 二维码内容
     */
    @Override
    public void printQrcode(String content, int type) {
        if (woyouService != null) {
                try {
                    woyouService.sendRAWData(clearFormat, iCallback);
                    woyouService.setAlignment(1, iCallback);
                    // Type 1 prints a 100-pixel black QR code and type 0 a barcode bitmap; any
                    // other type prints no image but still gets the line feed below.
                    switch (type) {
                        case 1:
                            woyouService.printBitmap(QRCodeEncoder.syncEncodeQRCode(content, 100, Color.parseColor("#000000")), iCallback);
                            break;
                        case 0:
                            CreateBarCode createBarCode = new CreateBarCode();
                            woyouService.printBitmap(createBarCode.getBarcodeMap(content), iCallback);
                            break;
                    }
                    // Feeds one line after the image so the next output does not start right
                    // against it.
                    woyouService.lineWrap(1, iCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void disconnect() {
        if (connService != null) {
            // Releases the binding made in startService; a later getInstance call binds again.
            context.unbindService(connService);
        }
    }

}
