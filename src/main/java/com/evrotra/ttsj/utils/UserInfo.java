/*
 * Each getter reads one key from the private "user_info" preferences through the shared get
 * helper.
 */
package com.evrotra.ttsj.utils;

import android.content.Context;

/**
 * The signed-in user, read from SharedPreferences "user_info"; "" when nobody is signed in.
 */
public class UserInfo {

    private static String get(Context context, String key) {
        // A missing key yields "" rather than null, so callers test isEmpty(); the preferences are
        // looked up afresh on every call.
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getUserId(Context context) {
        return get(context, "user_id");
    }

    public static String getUserName(Context context) {
        return get(context, "user_name");
    }

    public static String getUserHead(Context context) {
        return get(context, "user_head");
    }
}
