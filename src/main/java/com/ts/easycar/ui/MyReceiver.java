/*
 * Handles a tap on a push notification by opening an activity chosen from the application's app
 * count and the stored login state. When the count is zero, the splash screen is opened with the
 * FLAG extra set to MESSAGE_FLAG, which SplashActivity reads and forwards to the home screen it
 * opens.
 */
package com.ts.easycar.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ts.easycar.app.EasycarApplication;
import com.ts.easycar.ui.setting.activity.MessageActivity;
import com.ts.easycar.util.UserManager;

public class MyReceiver extends JPushMessageReceiver {

   @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // App already running: open the message list when logged in, otherwise go through the splash screen
        if (EasycarApplication.getAppCount() > 0) {
            // Logged in means both a non-empty stored token and a saved user object; if either is
            // missing, the splash screen opens instead of the message list.
            if (  !TextUtils.isEmpty(UserManager.getString("token", "")) && UserManager.getUser()!=null) {
                Intent mIntent = new Intent(context, MessageActivity.class);
                // NEW_TASK is required because the receiver's context is not an activity. setFlags
                // replaces rather than adds, so the flags in effect are NEW_TASK plus CLEAR_TOP.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(context, SplashActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mIntent);
            }

        } else {
            Intent mIntent = new Intent(context, SplashActivity.class);
            // Only this branch sets the extra; the splash screen opened in the branch above
            // receives no FLAG.
            mIntent.putExtra("FLAG", "MESSAGE_FLAG");
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        }
    }



}
