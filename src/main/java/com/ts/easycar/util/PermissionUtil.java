/*
 * Asks for runtime permissions in two steps. requestPermissions() finds which of the given
 * permissions are not yet granted, then either reports success at once or asks the system for just
 * those. The activity must pass the system's answer from its own onRequestPermissionsResult into
 * this class's method of that name. That method reports success or the refused subset.
 */
package com.ts.easycar.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionUtil {

    private static final int REQUEST_CODE = 1001;

    public interface PermissionCallback {
        void onRequestPermissionSuccess();

        /**
         * @param autoOpen 用户已选择不再询问，需前往设置开启
         */
        void onRequestPermissionRefused(boolean autoOpen, String... permissions);
    }

    /**
     * 已全部授权时直接回调成功，否则向系统申请未授权的权限
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // If no permissions are passed, the list stays empty and success is reported without
        // asking.
        if (denied.isEmpty()) {
            callback.onRequestPermissionSuccess();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * 处理系统返回的授权结果
     */
    public static void onRequestPermissionsResult(Activity activity, PermissionCallback callback, String[] permissions, int[] grantResults) {
        List<String> refused = new ArrayList<>();
        boolean autoOpen = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
                // A refused permission with no rationale to show counts as denied for good. One
                // such permission sets autoOpen for the whole refusal callback.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    autoOpen = true;
                }
            }
        }
        if (refused.isEmpty()) {
            callback.onRequestPermissionSuccess();
        } else {
            callback.onRequestPermissionRefused(autoOpen, refused.toArray(new String[0]));
        }
    }

}
