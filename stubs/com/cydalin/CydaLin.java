/* Stand-in for the Cydalin M2 printer SDK (not served): an idle working built-in printer (the
 * address given to Prn_Connect is not looked at). What it was given to print is kept, in order, in
 * PRINTED: text as String, line feeds as "\n" text, images as Bitmap, and a barcode as the command
 * bytes PrinterCommand builds for it; the last alignment set is kept in alignment. Every call
 * answers 0 (done), except the printing calls while not connected, which print nothing and answer
 * -1. */
package com.cydalin;

import android.content.Context;
import android.graphics.Bitmap;

import com.cydalin.common.PrinterCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CydaLin {

    public static final List<Object> PRINTED = Collections.synchronizedList(new ArrayList<Object>());
    public static volatile int alignment;

    private boolean connected;

    public int Prn_Connect(String address, Context context) {
        connected = true;
        return 0;
    }

    public int Prn_Disconnect() {
        connected = false;
        return 0;
    }

    public int Prn_SetAlignment(int align) {
        if (!connected) {
            return -1;
        }
        alignment = align;
        return 0;
    }

    public int Prn_PrintText(String text, int align, int attribute, int textSize) {
        if (!connected) {
            return -1;
        }
        alignment = align;
        PRINTED.add(text);
        return 0;
    }

    public int Prn_LineFeed(int lines) {
        if (!connected) {
            return -1;
        }
        StringBuilder feed = new StringBuilder();
        for (int i = 0; i < lines; i++) {
            feed.append('\n');
        }
        PRINTED.add(feed.toString());
        return 0;
    }

    public int Prn_PrintBarcode(String data, int type, int height, int width, int hriPosition) {
        if (!connected) {
            return -1;
        }
        PRINTED.add(PrinterCommand.printBarcodeWithOptions(data, type, height, width, hriPosition));
        return 0;
    }

    public int Prn_PrintBitmap(Bitmap bitmap, int mode) {
        if (!connected) {
            return -1;
        }
        PRINTED.add(bitmap);
        return 0;
    }
}
