// Stand-in for the JPush push SDK (it needs an app key, native libraries and JPush's own push servers, none of which run here): only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Push entry point. There is no push service here: the registration id is made once for this install and kept in
 * SharedPreferences, so the app reports the same id on every start.
 */
public class JPushInterface {

    private static final String PREFS = "cn.jpush.android";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = preferences.getString(KEY_REGISTRATION_ID, "");
        if (id.isEmpty()) {
            // JPush ids are 19 hex digits
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            preferences.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }
}
