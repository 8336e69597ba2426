// Stand-in for cn.zero.android.common.util.GSONUtils (outside library, not served), over Gson.
package cn.zero.android.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GSONUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    /** Null for a null, empty or non-JSON value. */
    public static <T> T fromJson(String json, Type type) {
        if (StringUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
