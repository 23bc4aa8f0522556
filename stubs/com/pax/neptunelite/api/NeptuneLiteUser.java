/* Stand-in for the PAX NeptuneLite SDK (not served): getDal gives the terminal's device access
 * layer, whose printer is an idle working printer. init() clears its buffer, printStr and
 * printBitmap add to it, and start() prints it: what was printed is kept, in order, in PRINTED
 * (text as String, images as Bitmap). */
package com.pax.neptunelite.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.pax.dal.IDAL;
import com.pax.dal.IPrinter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NeptuneLiteUser {

    public static final List<Object> PRINTED = Collections.synchronizedList(new ArrayList<Object>());

    private static final NeptuneLiteUser INSTANCE = new NeptuneLiteUser();

    private final IPrinter printer = new Printer();

    private final IDAL dal = new IDAL() {
        @Override
        public IPrinter getPrinter() {
            return printer;
        }
    };

    public static NeptuneLiteUser getInstance() {
        return INSTANCE;
    }

    public IDAL getDal(Context context) throws Exception {
        return dal;
    }

    private static class Printer implements IPrinter {

        private final List<Object> buffer = new ArrayList<>();

        @Override
        public synchronized void init() {
            buffer.clear();
        }

        @Override
        public void spaceSet(byte wordSpace, byte lineSpace) {
        }

        @Override
        public void doubleHeight(boolean isAscDouble, boolean isLocalDouble) {
        }

        @Override
        public synchronized void printStr(String str, String charset) {
            buffer.add(str);
        }

        @Override
        public synchronized void printBitmap(Bitmap bitmap) {
            buffer.add(bitmap);
        }

        @Override
        public synchronized int start() {
            PRINTED.addAll(buffer);
            buffer.clear();
            return 0;
        }
    }
}
