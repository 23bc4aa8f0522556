/* Stand-in for the Sunmi built-in printer (its print service, not served): an idle working printer
 * that keeps, in order, what it was given to print in PRINTED (raw command bytes as byte[], text as
 * String, images as Bitmap, line feeds as "\n" text) and the last alignment set, and reports each
 * call as done. A run or test hands its binder to the app's bindService (the service package is
 * woyou.aidlservice.jiuiv5). */
package woyou.aidlservice.jiuiv5;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterService extends Service {

    public static final List<Object> PRINTED = Collections.synchronizedList(new ArrayList<Object>());
    public static volatile int alignment;

    private final IWoyouService.Stub binder = new IWoyouService.Stub() {
        @Override
        public void sendRAWData(byte[] data, ICallback callback) throws RemoteException {
            PRINTED.add(data.clone());
            done(callback);
        }

        @Override
        public void setAlignment(int value, ICallback callback) throws RemoteException {
            alignment = value;
            done(callback);
        }

        @Override
        public void printText(String text, ICallback callback) throws RemoteException {
            PRINTED.add(text);
            done(callback);
        }

        @Override
        public void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException {
            PRINTED.add(bitmap);
            done(callback);
        }

        @Override
        public void lineWrap(int n, ICallback callback) throws RemoteException {
            StringBuilder lines = new StringBuilder();
            for (int i = 0; i < n; i++) {
                lines.append('\n');
            }
            PRINTED.add(lines.toString());
            done(callback);
        }
    };

    private static void done(ICallback callback) throws RemoteException {
        if (callback != null) {
            callback.onRunResult(true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
