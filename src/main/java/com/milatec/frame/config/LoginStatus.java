package com.milatec.frame.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.x;

/**
 * Whether a user is signed in; kept in the preferences so it survives a restart.
 */
public class LoginStatus {
    private static SharedPreferences prefs() {
        return x.app().getSharedPreferences("frame", Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        return prefs().getBoolean("login", false);
    }

    public static void setLogin(boolean login) {
        prefs().edit().putBoolean("login", login).apply();
    }
}
