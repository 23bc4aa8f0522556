/*
 * Lays out receipts from text parts, sends them to an Iprinter in a fixed order, then repeats the
 * whole job for the configured number of copies. Both print methods first check that
 * StringUtils.isSunmi, isM2 or isPAX returns true, or that BLUETOOTH_STATUS (default true) is set;
 * otherwise they show a toast. The first copy prints on the caller's thread. A new thread then
 * decrements the shared count and, while the count is still at least 1, sleeps delay seconds and
 * calls the same method again, which starts the next thread.
 */
package com.ixderio.haifu.haifu.application.printer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.component.preference.AccountPreferences;

/*打印机方法类*/
public class PrintingMethod {
    private Iprinter iprinter;
    private int count;
    private int delay;
    Context context;
    /*
    * 打印机
    * */
    public PrintingMethod() {
    }

    public PrintingMethod(Iprinter iprinter,Context context) {
        this.iprinter = iprinter;
        SharedPreferences preferences = AccountUtils.getInstance(context).getMySharedPreferences();
        this.context=context;
        // The defaults are 1 copy and 1 second, and the stored delay is used as it is, without the
        // 2 seconds the printer classes add.
        count = preferences.getInt("printCount", 1);
        delay = preferences.getInt("printDelayTime", 1);
    }

    /*
     * 打印详细信息
     * boolean isPayment,缺省为True,补打时为false
     * @titleText：title
     * @content：text
     * @moneyText：money
     * @orderNumberStr：orderNumber
     * depositStr：orderDeposit
     * */
    public void printDetail(final boolean isPayment, final String note,
                            final String titleText,final String titleSecText,
                            final String contentText,final String moneyText,
                            final String orderNumberStr,
                            final String goldActUrl,final String depositStr) {
    if(StringUtils.isSunmi()||StringUtils.isM2()||StringUtils.isPAX()||
            AccountPreferences.get().getBoolean("BLUETOOTH_STATUS",true)
            ) {
        String content = "";
        content += note + " \n\n";

        // A non-empty depositStr picks one of two trailers. Otherwise payments and reprints get
        // different trailers, and the reprint trailer is the completed line.
        if (!TextUtils.isEmpty(depositStr)) {
            if ("".equals(depositStr)) {
                content += "";
            } else {
                content += "";
            }
        } else if(isPayment ) {
            content += "";
        } else {
            content +="********** completed **********\r\n     \n\n\n";
        }

        iprinter.printTextHeightDoubleCenter(titleText);
        if (!TextUtils.isEmpty(titleSecText)) {
            iprinter.printTextHeightDoubleCenter(titleSecText);
        }

        iprinter.printTextLeft(contentText);
        if (!TextUtils.isEmpty(moneyText)) {
            iprinter.printTextHeightDoubleLeft(moneyText);
        }

        iprinter.printTextLeft(content);
        // Payments print the order number as a type 2 code when there is a deposit and as type 0
        // otherwise. Only BluetoothPrinter handles type 2, so on BFPrinter and M2Printer that code
        // prints nothing, though M2Printer still feeds lines.
        if (isPayment) {
            if (!TextUtils.isEmpty(depositStr)) {
                iprinter.printQrcode(orderNumberStr, 2); //条形码
            } else {
                iprinter.printQrcode(orderNumberStr, 0); //条形码
            }

            if (TextUtils.isEmpty(goldActUrl)) {
                iprinter.printTextCenter( "");
            } else {
                iprinter.printTextCenter( "");
                iprinter.printTextLeft("");
                iprinter.printQrcode(goldActUrl, 1);//二维码
                iprinter.printTextCenter( "");
            }

            //是否补联
        } else {
            // Reprints print a code only when there is a deposit.
            if (!TextUtils.isEmpty(depositStr)) {
                iprinter.printQrcode(orderNumberStr, 2); //条形码
                iprinter.printTextCenter( "");
            }
        }
        // 按设置的次数和间隔重复打印
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // count belongs to this PrintingMethod and is never reset. With count 3 the job
                // prints on the caller's thread, again at count 2 and 1, and stops at 0, giving 3
                // copies. A later job on the same object finds count at 0 or below and prints
                // once. Every copy after the first runs on a background thread.
                count--;
                try {
                    if (count >= 1) {
                        Thread.sleep(delay * 1000);
                        printDetail(isPayment,note, titleText,titleSecText
                                ,contentText,moneyText,orderNumberStr,goldActUrl,depositStr
                        );
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        Thread t = new Thread(runnable);
        t.start();
    }else{
        Toast.makeText(context,"请去设置-权限请求设置里打开蓝牙权限",Toast.LENGTH_SHORT).show();
    }
    }

    /*
     * 单据打印
     * */
    public void printList(final String titleText,final String titleSecText,final String contentText
    ) {
        if(StringUtils.isSunmi()||StringUtils.isM2()||StringUtils.isPAX()||
                AccountPreferences.get().getBoolean("BLUETOOTH_STATUS",true)){
            String content = "";
            content += "********** completed **********\r\n" ;
            iprinter.printTextHeightDoubleCenter(titleText);
            if (!TextUtils.isEmpty(titleSecText)) {
                iprinter.printTextHeightDoubleCenter(titleSecText);}

            iprinter.printTextLeft(contentText);
            iprinter.printTextLeft(content);
            // 按设置的次数和间隔重复打印
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // This is the same countdown as in printDetail and uses the same count, so
                    // once a printDetail on this object has run down, a printList on it prints
                    // only once.
                    count--;
                    try {
                        if (count >= 1) {
                            Thread.sleep(delay * 1000);
                            printList(titleText,
                                    titleSecText, contentText
                            );
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }else{
            Toast.makeText(context,"请去设置-权限请求设置里打开蓝牙权限",Toast.LENGTH_SHORT).show();
        }
    }

}
