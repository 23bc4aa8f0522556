/*
 * The common contract for the receipt printers: PrintingMethod calls these methods in order to lay
 * out a ticket, and each implementation maps them to its own device.
 */
package com.ixderio.haifu.haifu.application.printer;

public interface Iprinter {
    /*
     * 断开连接
     * */
    void disconnect();

    /*
     * 打印左对齐文本
     * */
    void printTextLeft(String content);

    /*
     * 打印居中文本
     * */
    void printTextCenter(String content);

    /*
     * 打印高度双倍的左对齐文本
     * */
    void printTextHeightDoubleLeft(String content);

    /*
     * 打印高度双倍的居中文本
     * */
    void printTextHeightDoubleCenter(String content);

    /*
     * 打印二维码
     * type:为何种二维码，0：条形码，1：二维码
     * */
    void printQrcode(String content,int type);

}
