/*
 * Reports whether the device shows a soft navigation bar and how tall it is, read from the
 * platform's own resources.
 */
package com.milatec.roundfruit.ui.tools;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/**
 * The system navigation bar (the soft back/home/recent keys).
 */
public class Utils {

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // The platform flag decides when found; otherwise a device without a hardware menu key is
        // taken to have the soft bar.
        if (id > 0) {
            return res.getBoolean(id);
        }
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    /**
     * Its height in pixels, 0 when unknown.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
