/*
 * Reads and writes login data in one private SharedPreferences file. The user object is stored as
 * Gson JSON under KEY_USER. getSp() opens the file through the application context on each call.
 */
package com.ts.easycar.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ts.easycar.app.EasycarApplication;
import com.ts.easycar.model.LoginModel;

/**
 * 本地保存的登录信息（token、用户等），存于SharedPreferences
 */
public class UserManager {

    private static final String SP_NAME = "easycar_user";
    public static final String KEY_USER = "user_info";

    private static SharedPreferences getSp() {
        return EasycarApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background. A read right after sees the new value, but a
        // process crash may lose the write.
        getSp().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    /**
     * 保存用户信息（JSON）
     */
    public static void saveUser(LoginModel user) {
        putString(KEY_USER, new Gson().toJson(user));
    }

    /**
     * 获取用户信息，未保存时返回null
     */
    public static LoginModel getUser() {
        String json = getString(KEY_USER, "");
        if (json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, LoginModel.class);
    }

}
