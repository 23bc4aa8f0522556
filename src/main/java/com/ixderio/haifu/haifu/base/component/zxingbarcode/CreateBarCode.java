/*
 * Encodes text as a CODE_128 barcode and paints it into an ARGB bitmap, black for set modules and
 * white elsewhere; returns null when encoding throws WriterException.
 */
package com.ixderio.haifu.haifu.base.component.zxingbarcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

/*
    生成条形码（CODE_128），供打印机打印
 */
public class CreateBarCode {

    private static final int WIDTH = 360;
    private static final int HEIGHT = 100;

    public Bitmap getBarcodeMap(String content) {
        try {
            // 360×100 is only a requested size; the matrix can come back wider when the content
            // needs more modules, so its real size is read below.
            BitMatrix matrix = new Code128Writer().encode(content, BarcodeFormat.CODE_128, WIDTH, HEIGHT);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major layout: pixel (x, y) goes at y * width + x, which matches the
                    // stride passed to setPixels.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
