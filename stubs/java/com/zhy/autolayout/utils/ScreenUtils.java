// Stands in for AutoLayout's ScreenUtils (com.zhy:autolayout, not served): the real display's values.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
