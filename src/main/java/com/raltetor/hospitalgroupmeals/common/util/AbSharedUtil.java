/*
 * Static helpers over the default SharedPreferences, where User and UserApiService read fields
 * such as "token".
 */
package com.raltetor.hospitalgroupmeals.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 默认 SharedPreferences 的读写
 */
public class AbSharedUtil {

    private AbSharedUtil() {
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 没有保存过时返回 null
     */
    public static String getString(Context context, String key) {
        return getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the value without waiting for the disk.
        getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * defValue comes back when the key is absent.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
