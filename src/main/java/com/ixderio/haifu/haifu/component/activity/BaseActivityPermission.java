/*
 * Asks for runtime permissions and calls doSomething() once they are held. checkPermission
 * requests the whole set if any one permission is missing, and otherwise runs doSomething() at
 * once. onRequestPermissionsResult runs doSomething() only if every result was granted; if any was
 * denied, it shows a toast that depends on the request code.
 */
package com.ixderio.haifu.haifu.component.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 * 需要权限的页面基类：checkPermission(1) 申请相机权限，checkPermission(2) 申请相机和读写存储权限，
 * 权限都授予后调用 doSomething()
 */
public abstract class BaseActivityPermission extends BaseActivity {

    private static final int REQUEST_CAMERA_CODE = 1;

    protected void checkPermission(int requestCode) {
        // Only code 1 asks for the camera alone. Every other code, including 2, asks for camera
        // plus external storage.
        String[] permissions = requestCode == REQUEST_CAMERA_CODE
                ? new String[]{Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        doSomething();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, requestCode == REQUEST_CAMERA_CODE ? "请授予相机使用权限" : "请授予相机使用权限以及读写存储权限", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // An empty result array leads to neither the toast nor doSomething().
        if (grantResults.length > 0) {
            doSomething();
        }
    }

    /**
     * 权限都已授予后执行
     */
    protected abstract void doSomething();
}
