/*
 * Prints receipts on a device whose printer is reached through the NeptuneLite device layer.
 * getInstance builds one shared BFPrinter. Its constructor reads the print settings, asks
 * NeptuneLiteUser for the IDAL handle and takes the IPrinter from it; when no handle comes back it
 * shows a toast and leaves the printer null. Every print method returns at once while the printer
 * is null. Otherwise it calls init, sets spacing or size, queues text or a bitmap and calls start,
 * so each call is one complete print job. PrinterDevException is only logged, so callers get no
 * signal that a print failed.
 */
package com.ixderio.haifu.haifu.application.printer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.zxingbarcode.CreateBarCode;
import com.pax.dal.IDAL;
import com.pax.dal.IPrinter;
import com.pax.dal.exceptions.PrinterDevException;
import com.pax.neptunelite.api.NeptuneLiteUser;

/*打印机工具类*/
public class BFPrinter implements Iprinter {

    /*************************** 全局变量 start *******************************/
    private boolean isConnection = false;
    private int count;
    private int delay;
    private Context context;

    public IDAL idal = null;
    private IPrinter printer = null;
    /*************************** 全局变量 end *******************************/

    private BFPrinter(Context context) {
        this.context = context;
        SharedPreferences preferences = AccountUtils.getInstance(context).getMySharedPreferences();
        count = preferences.getInt("printCount", 2);
        // The stored delay gets 2 seconds added, so the default 3 becomes 5; the count default is
        // 2.
        delay = preferences.getInt("printDelayTime", 3)+2;
        //获取dal对象，为基本操作句柄，可操作打印机、扫描头等所有外设
        try {
            // getDal can throw. The exception is logged and idal stays null, which the check below
            // turns into a toast and an early return.
            idal = NeptuneLiteUser.getInstance().getDal(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (idal == null) {
            Toast.makeText(context.getApplicationContext(),
                    "",
                    Toast.LENGTH_LONG).show();
            return;
        }
        printer = idal.getPrinter();
    }

    private volatile static BFPrinter instance = null;
    public static BFPrinter getInstance(Context context) {
        // An instance without the device layer's printer is not kept: the next print asks again.
        if (instance == null || instance.printer == null) {
            synchronized (SunmiPrinter.class) {
                if (instance == null || instance.printer == null)
                    instance = new BFPrinter(context);
            }
        }
        return instance;
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void printTextLeft(String content) {
        if (printer == null) {
            return;
        }

        try {
            printer.init();
            printer.spaceSet((byte) 0, (byte) 10);
            // Every \r is removed, so \r\n line endings in the receipt text reach printStr as
            // plain \n.
            printer.printStr(content.replace("\r",""),null);
            printer.start();
        } catch (PrinterDevException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printTextCenter(String content) {
        if (printer == null) {
            return;
        }

        try {
            printer.init();
            printer.spaceSet((byte) 0, (byte) 10);
            printer.printStr(content.replace("\r",""),null);
            printer.start();
        } catch (PrinterDevException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void printTextHeightDoubleLeft(String content) {
        if (printer == null) {
            return;
        }
        try {
            printer.init();
            printer.doubleHeight(true, true);
            printer.spaceSet((byte) 0, (byte) 10);
            printer.printStr(content.replace("\r",""),null);
            printer.start();
        } catch (PrinterDevException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printTextHeightDoubleCenter(String content) {
        if (printer == null) {
            return;
        }
        try {
            printer.init();
            printer.doubleHeight(true, true);
            printer.spaceSet((byte) 0, (byte) 10);
            printer.printStr(content.replace("\r",""),null);
            printer.start();
        } catch (PrinterDevException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printQrcode(final String txt, final int type) {
        if (printer == null) {
            return;
        }
        try {
            printer.init();
            // Type 0 prints a barcode bitmap from CreateBarCode and type 1 a 100-pixel QR bitmap.
            // For any other type, such as the 2 that PrintingMethod sends for deposits, only init
            // and start are called.
            switch (type) {
                case 0:
                    printer.printBitmap(new CreateBarCode().getBarcodeMap(txt));
                    break;
                case 1:
                    printer.printBitmap(QRCodeEncoder.syncEncodeQRCode(txt, 100, Color.parseColor("")));
                    break;
            }
            printer.start();
        } catch (PrinterDevException e) {
            e.printStackTrace();
        }
    }

}
