/*
 * Static helpers for loading images with Glide, using an optional placeholder and transformations,
 * and for reading a stream as UTF-8 text. Further helpers check and open the Android O setting for
 * installing unknown apps. A reversible character shift for passwords is keyed by a random hint.
 */
package com.ixderio.haifu.haifu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Random;

public class CommonUtils {

    public static String SYDX = "SYDX";

    public static String SCDX = "SCDX";

    public static String ZSDX = "ZSDX";

    public static String YNDX = "YNDX";

    public static void loadImage(ImageView view, String url, int loadingPlaceHolder, BitmapTransformation... transformations) {
        // Clears the old bitmap first so a reused view does not show the previous image while the
        // new one loads.
        view.setImageBitmap(null);
        DrawableTypeRequest<String> load = Glide.with(view.getContext()).load(url);
        // -1 means no placeholder; both shorter overloads pass it.
        if (loadingPlaceHolder != -1) {
            load.placeholder(loadingPlaceHolder);
        }
        if (transformations != null && transformations.length > 0) {
            load.transform(transformations);
        }
        load.into(view);
    }

    public static void loadImage(ImageView view, String url, BitmapTransformation... transformations) {
        loadImage(view, url, -1, transformations);
    }

    public static void loadImage(ImageView view, String url) {
        // Passing null makes the varargs array itself null, which the check in the main overload
        // handles.
        loadImage(view, url, -1, null);
    }

    public static String loadTextFile(InputStream is) throws IOException {
        ByteArrayOutputStream ret = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        // Copies 4096-byte chunks until read reports end of stream.
        while ((len = is.read(buf)) > 0) {
            ret.write(buf, 0, len);
        }
        return new String(ret.toByteArray(), "UTF8");
    }

    /**
     * Request code for startActivityForResult, so the caller's onActivityResult can tell when the
     * install settings screen has returned.
     */
    public static final int REQUEST_CODE_APP_INSTALL = 6699;


    /**
     * 是否有权限安装
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * 打开安装权限设置界面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void startInstallPermissionSettingActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // The package: URI opens the settings page for this app alone.
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        activity.startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    public static String getRandomPasswordHint() {
        Random random = new SecureRandom();
        StringBuilder hint = new StringBuilder();
        // The hint is one uppercase letter (65 to 90), one lowercase letter (97 to 122) and six
        // digits, eight characters in all, for example "Kp039174".
        hint.append((char) (random.nextInt(26) + 65));
        hint.append((char) (random.nextInt(26) + 97));
        for (int i = 0; i < 6; i++) {
            hint.append(random.nextInt(10));
        }
        return hint.toString();
    }

    /**
     * @param password 原密码
     * @param hint     提示符
     */
    public static String encrypt(String password, String hint) {
        char[] hintArr = hint.toCharArray();
        int length = hintArr.length;
        char[] passwordArr = password.toCharArray();
        // Each char is shifted by the hint char at the same position modulo the hint length; with
        // hint "Ab", the text "xyz" gets 65, 98 and 65 added. Char addition wraps at 65536, so
        // decrypt with the same hint restores the input. An empty hint makes i % length throw
        // ArithmeticException for any non-empty password.
        for (int i = 0; i < passwordArr.length; i++) {
            passwordArr[i] += hintArr[i % length];
        }
        return new String(passwordArr);
    }

    /**
     * 解密
     *
     * @param password 原密码
     * @param hint     提示符
     */
    public static String decrypt(String password, String hint) {
        char[] hintArr = hint.toCharArray();
        int length = hintArr.length;
        char[] passwordArr = password.toCharArray();
        for (int i = 0; i < passwordArr.length; i++) {
            // Subtracts the same shifts in the same order, which undoes encrypt exactly.
            passwordArr[i] -= hintArr[i % length];
        }
        return new String(passwordArr);
    }
}
