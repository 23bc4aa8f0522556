/*
 * Drives a printer through a CydaLin SDK object. getInstance keeps one M2Printer and calls connect
 * each time. connect calls Prn_Connect and sets isConnection only when it returns 0, but returns
 * true either way, so an unconnected state just leads to another attempt on the next getInstance.
 * The print methods call the SDK directly and never check isConnection.
 */
package com.ixderio.haifu.haifu.application.printer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.cydalin.CydaLin;

public class M2Printer implements Iprinter {
    /*************************** 全局变量 start *******************************/
    private boolean isConnection = false;
    private int count;
    private int delay;
    private Context context;

    private CydaLin zqPrinter = null;
    /*************************** 全局变量 end *******************************/

    private M2Printer(Context context) {
        this.context = context;
        SharedPreferences preferences = AccountUtils.getInstance(context).getMySharedPreferences();
        count = preferences.getInt("printCount", 2);
        // delay is the stored value plus 2, so the default 3 gives 5.
        delay = preferences.getInt("printDelayTime", 3)+2;
        zqPrinter = new CydaLin();
    }

    private volatile static M2Printer instance = null;

    public static M2Printer getInstance(Context context) {
        if (instance == null) {
            synchronized (SunmiPrinter.class) {
                if (instance == null)
                    instance = new M2Printer(context);
            }
        }
        instance.connect();
        return instance;
    }


    public boolean connect() {
        if (!isConnection) {
            try {
                if(zqPrinter.Prn_Connect("", context)==0) {
                    isConnection=true;
                }
                return true;
            } catch (Exception e) {
                ConstraintUtils.showMessageCenter(context, "");
                return false;
            }
        }
        return true;
    }

    @Override
    public void printTextLeft(String content) {
        // The second argument is 1 in the centered methods and 0 in the left ones, and the fourth
        // is 1 in the double-height methods.
        zqPrinter.Prn_PrintText(content,0,0,0);
    }


    @Override
    public void printTextCenter(String content) {
        zqPrinter.Prn_PrintText(content,1,0,0);
    }

    @Override
    public void printTextHeightDoubleLeft(String content) {
        zqPrinter.Prn_PrintText(content,0,0,1);
    }

    @Override
    public void printTextHeightDoubleCenter(String content) {
        zqPrinter.Prn_PrintText(content,1,0,1);
    }

    @Override
    public void printQrcode(String str,int type) {
        // One line is fed before the code and two after it, and alignment 1 is the value the
        // centered text methods use. Type 0 prints a barcode and type 1 a 100-pixel QR bitmap; any
        // other type only feeds lines.
        zqPrinter.Prn_LineFeed(1);
        zqPrinter.Prn_SetAlignment(1);
        switch (type){
            case 0:
                zqPrinter.Prn_PrintBarcode(str,111,60,2,0);
                break;
            case 1:
                zqPrinter. Prn_PrintBitmap(QRCodeEncoder.syncEncodeQRCode(str, 100, Color.parseColor("")),7);
                break;
        }
        zqPrinter.Prn_LineFeed(2);
    }

    @Override
    public void disconnect(){
        try {
           // isConnection is cleared only when Prn_Disconnect returns 0. Exceptions are swallowed,
           // so a failed disconnect leaves the flag set.
           if(zqPrinter!=null&&zqPrinter.Prn_Disconnect()==0){
               isConnection=false;
           }
        } catch (Exception e) {
        }
    }



}
