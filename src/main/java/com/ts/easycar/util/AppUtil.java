/*
 * Reads this app's version name from the package manager and the device's Android release string
 * from Build.
 */
package com.ts.easycar.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppUtil {

    /**
     * 应用版本名
     */
    public static String getVersionName(Context context) {
        try {
            // The lookup is for this app's own package; on NameNotFoundException the caller gets
            // an empty string, not null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 系统版本
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

}
