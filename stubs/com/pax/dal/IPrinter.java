/* Stand-in for the PAX NeptuneLite device access layer (not served): the terminal's printer. Text
 * and images are put in its buffer and printed by start(). */
package com.pax.dal;

import android.graphics.Bitmap;

import com.pax.dal.exceptions.PrinterDevException;

public interface IPrinter {

    void init() throws PrinterDevException;

    void spaceSet(byte wordSpace, byte lineSpace) throws PrinterDevException;

    void doubleHeight(boolean isAscDouble, boolean isLocalDouble) throws PrinterDevException;

    void printStr(String str, String charset) throws PrinterDevException;

    void printBitmap(Bitmap bitmap) throws PrinterDevException;

    int start() throws PrinterDevException;
}
