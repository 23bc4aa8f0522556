/* Stand-in for ZBarView of the BGAQRCode zbar library (not served): the scan view of QRCodeView,
 * with no camera or decoder behind it (codes come through QRCodeView.scan). */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
