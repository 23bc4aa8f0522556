/*
 * Static helpers used across screens: toasts at a chosen gravity, switching the full-screen window
 * flag on and off, turning a parameter map into an OkHttp form body, and drawing a QR code off the
 * UI thread.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import okhttp3.FormBody;
import okhttp3.RequestBody;

/*
    公共方法：提示、全屏、表单、二维码
 */
public class ConstraintUtils {

    //居中提示
    public static void showMessageCenter(Context context, String message) {
        showMessage(context, message, Gravity.CENTER);
    }

    //按gravity位置提示
    public static void showMessage(Context context, String message, int gravity) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    //弹窗时全屏（true），关闭时恢复（false）
    public static void full(Context context, boolean enable) {
        // The context must be an Activity; any other Context throws ClassCastException here.
        Activity activity = (Activity) context;
        if (enable) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    //HashMap转表单，键值去空格，空值不加
    public static RequestBody formateRequest(FormBody.Builder form, HashMap params) {
        // The map is raw, so keys and values must be Strings: the cast is unchecked and a
        // non-String value throws ClassCastException when it is read. Two keys with the same
        // trimmed text are both added as separate fields.
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
            String value = entry.getValue();
            if (value != null) {
                form.add(entry.getKey().trim(), value.trim());
            }
        }
        return form.build();
    }

    //生成二维码并显示在imageView上
    public static void createEnglishQRCode(final String text, final ImageView imageView, final Activity activity) {
        // 200 dp converted to pixels, so at density 2.0 the code is 400 px square.
        final int size = (int) (200 * activity.getResources().getDisplayMetrics().density);
        // Encoding runs in the Runnable given to MyThreadPool, and the bitmap is handed back
        // through runOnUiThread because views may only be changed on the UI thread.
        new MyThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(text, size, Color.BLACK);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
}
