/* Stand-in for QRCodeView of the BGAQRCode library (not served): the camera scan view. There is no
 * camera here: the view is a black area, the camera, scan frame and flashlight calls only keep its
 * state, and a code handed to scan(String) (by a run or a test) reaches the delegate's
 * onScanQRCodeSuccess the way a camera read does: on the main thread, once, to the view whose
 * camera is on while it is spotting; spotting then stops until startSpot() is called again. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** the view whose camera is on */
    private static QRCodeView cameraView;
    /** the code scanned last and not yet read by a spotting view */
    private static String pendingCode;

    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * A code in front of the camera: read by the view whose camera is on as soon as it spots
     * (now, or when it next starts spotting).
     */
    public static void scan(final String code) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                pendingCode = code;
                if (cameraView != null) {
                    cameraView.readPendingCode();
                }
            }
        });
    }

    private void readPendingCode() {
        if (pendingCode == null || !cameraOn || !spotting || delegate == null) {
            return;
        }
        final String result = pendingCode;
        pendingCode = null;
        spotting = false;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            }
        });
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
        cameraView = this;
        readPendingCode();
    }

    public void stopCamera() {
        spotting = false;
        cameraOn = false;
        if (cameraView == this) {
            cameraView = null;
        }
    }

    public void startSpot() {
        spotting = true;
        readPendingCode();
    }

    public void stopSpot() {
        spotting = false;
    }

    public void showScanRect() {
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
