/*
 * Tests camera access by actually opening the default camera and writing its parameters back.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.hardware.Camera;

/*
    权限工具：部分机型拒绝相机权限时不报错，只能试着打开相机来判断
 */
public class PermissionTool {

    //相机能否打开
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            // Camera.open returns null when there is no back-facing camera, so the next line
            // throws and the result is false.
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // The camera is released on both outcomes so the probe doesn't keep holding it.
            if (camera != null) {
                camera.release();
            }
        }
    }
}
