/*
 * Groups window helpers: status bar styling, screen size in pixels, hiding the soft keyboard, and
 * logout, which clears the stored login and restarts at the login screen.
 */
package com.ts.easycar.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ts.easycar.app.EasycarApplication;
import com.ts.easycar.ui.login.activity.LoginActivity;

public class ScreenUtil {

    /**
     * 白色状态栏，深色文字（内容不延伸到状态栏下）
     */
    public static void setStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // Translucent status is cleared and the window draws the bar background, so the colour
        // applies. The light-status flag turns the icons dark so they show on white.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 退出登录：清除token和用户信息，回到登录页（可在子线程调用）
     */
    public static void logout() {
        // Posting to the main looper lets background threads call this. NEW_TASK with CLEAR_TASK
        // starts login in a fresh task, which drops every open screen and is needed when starting
        // from the application context.
        new Handler(Looper.getMainLooper()).post(() -> {
            UserManager.remove("token");
            UserManager.remove(UserManager.KEY_USER);
            Context context = EasycarApplication.getContext();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        });
    }

}
