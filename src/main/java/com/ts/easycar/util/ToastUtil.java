/*
 * Shows a short toast through the application context. The six public methods behave identically
 * and differ only in name.
 */
package com.ts.easycar.util;

import android.widget.Toast;

import com.ts.easycar.app.EasycarApplication;

/**
 * 短时Toast，文字为null时显示空白
 */
public class ToastUtil {

    private static void makeToast(String msg) {
        // The application context lets the toast show even if the calling screen is closing.
        Toast.makeText(EasycarApplication.getContext(), msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        makeToast(msg);
    }

    public static void showToast(String msg) {
        makeToast(msg);
    }

    public static void showShort(String msg) {
        makeToast(msg);
    }

    public static void showMessage(String msg) {
        makeToast(msg);
    }

    public static void showError(String msg) {
        makeToast(msg);
    }

    public static void showSuccess(String msg) {
        makeToast(msg);
    }

}
