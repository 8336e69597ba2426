// Stand-in for cn.zero.android.common.util.StringUtils (outside library, not served).
package cn.zero.android.common.util;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
