// Stand-in for the JPush push SDK (it needs an app key, native libraries and JPush's own push servers, none of which run here): only the members this app calls.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

/**
 * Receives JPush's broadcasts and hands each to its callback; here only "notification opened" is delivered.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    private static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // The message is always empty here, unlike JPush, which fills the NotificationMessage
            // with the notification's content from the broadcast.
            onNotifyMessageOpened(context, new NotificationMessage());
        }
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
