/*
 * Downloads an APK on the IntentService worker thread into one fixed external-storage path, then
 * opens UpdateActivity with a file URI to it. downloading queues a request that carries only the
 * URL. onHandleIntent streams the body to a ".tmp" sibling and renames it over the final file, so
 * the path from getApkPath only ever holds a finished download. isAvilible checks that file's
 * package name and version. getNetworkType, getVerName and compareVersion help callers decide
 * whether a newer version exists and whether to fetch it now.
 */
package com.ixderio.haifu.haifu.base.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixderio.haifu.haifu.application.update.UpdateActivity;
import com.ixderio.haifu.haifu.net.okhttp.Okhttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 后台下载新版本安装包，下载完成后打开安装提示页面（UpdateActivity）
 */
public class DownloadService extends IntentService {

    private static final String EXTRA_URL = "url";

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * 开始后台下载安装包
     */
    public static void downloading(Context context, String url, String versionName) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        // startService queues intents, so repeated calls run one after another on the same worker
        // thread, not in parallel.
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra(EXTRA_URL);
        File apk = new File(getApkPath());
        File temp = new File(apk.getPath() + ".tmp");
        // Creates the download folder if it is missing; the result is not checked, so a failure
        // shows up later as an IOException from FileOutputStream.
        apk.getParentFile().mkdirs();
        Request request = new Request.Builder().url(url).build();
        // execute blocks, which is fine here because onHandleIntent already runs off the main
        // thread; try-with-resources closes the response on every path.
        try (Response response = Okhttp.obtain().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // Non-2xx statuses, e.g. 404, go to the same catch as network errors, so the temp
                // file is removed and the failure toast is shown.
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            // Removes the older APK first because File.renameTo can fail when the destination
            // already exists.
            if (apk.exists()) {
                apk.delete();
            }
            if (!temp.renameTo(apk)) {
                throw new IOException("rename failed");
            }
        } catch (IOException e) {
            // Discards a partial download so a broken file never replaces the final APK.
            temp.delete();
            // A toast needs a looper thread and the worker thread has none, so the message is
            // posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
            // Returning here keeps the install page from opening after a failed download.
            return;
        }
        //下载完成，提示安装
        Intent update = new Intent(this, UpdateActivity.class);
        update.putExtra("downloadFileUriPath", "file://" + apk.getPath());
        // Needed because the activity is started from a Service context, which has no task of its
        // own.
        update.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(update);
    }

    /**
     * 安装包保存路径
     */
    public static String getApkPath() {
        // Every download overwrites this one file name, so only one package is kept at a time.
        return Environment.getExternalStorageDirectory().getPath() + "/download/app-release.apk";
    }

    /**
     * 已下载的安装包是否就是该应用的该版本
     */
    public static boolean isAvilible(Context context, String packageName, String versionName) {
        File apk = new File(getApkPath());
        if (!apk.exists()) {
            return false;
        }
        // Parses the APK on disk; null means the file could not be read as a package, e.g. a
        // truncated file, and counts as not available.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        return info != null && packageName.equals(info.packageName) && TextUtils.equals(versionName, info.versionName);
    }

    /**
     * 网络类型：0 无网络，1 wifi，2 其他
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that exists but is not connected, both count as 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * 本地版本名
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name comes back if the lookup fails, and compareVersion answers false for
            // it.
            return "";
        }
    }

    /**
     * version1 是否比 version2 新（按点分隔的数字逐段比较）；isEqual 为 true 时相同也返回 true
     */
    public static boolean compareVersion(String version1, String version2, boolean isEqual) {
        // An empty version on either side can't be compared, so the result is false even when
        // isEqual is true.
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return false;
        }
        String[] parts1 = version1.trim().split("\\.");
        String[] parts2 = version2.trim().split("\\.");
        // Missing trailing parts count as 0: "1.2" against "1.2.0" compares 1=1, 2=2, 0=0 and
        // falls through to isEqual.
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int v1 = i < parts1.length ? toInt(parts1[i]) : 0;
            int v2 = i < parts2.length ? toInt(parts2[i]) : 0;
            if (v1 != v2) {
                // Parts compare as numbers, not text: "1.10" against "1.9" stops at 10 > 9 and
                // returns true.
                return v1 > v2;
            }
        }
        return isEqual;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            // A non-numeric part such as "beta" counts as 0 instead of failing the comparison.
            return 0;
        }
    }
}
