// Stand-in for cn.zero.android.common.util.PreferencesUtils (outside library, not served).
package cn.zero.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept in the app's SharedPreferences file "common_prefs". */
public class PreferencesUtils {
    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("common_prefs", Context.MODE_PRIVATE);
    }

    /** Null when the key was never stored. */
    public static String getString(Context c, String key) {
        return prefs(c).getString(key, null);
    }

    public static boolean putString(Context c, String key, String value) {
        return prefs(c).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context c, String key, boolean defValue) {
        return prefs(c).getBoolean(key, defValue);
    }

    public static boolean putBoolean(Context c, String key, boolean value) {
        return prefs(c).edit().putBoolean(key, value).commit();
    }
}
