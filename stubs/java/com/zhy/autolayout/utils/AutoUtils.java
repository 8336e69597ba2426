// Stands in for AutoLayout's AutoUtils (com.zhy:autolayout, not served): scales px sizes from the
// design size (application meta-data design_width/design_height, else 720x1280) to the screen.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.xutils.x;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AutoUtils {
    private static int designWidth, designHeight;
    /** Views already scaled, so a recycled row is not scaled twice. */
    private static final Set<View> done = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    /** Scales the view's width/height, margins, paddings and (for a TextView) text size. */
    public static void auto(View view) {
        if (!done.add(view)) return;
        Context c = view.getContext();
        scaleSize(c, view);
        view.setPadding(w(c, view.getPaddingLeft()), h(c, view.getPaddingTop()), w(c, view.getPaddingRight()), h(c, view.getPaddingBottom()));
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
            m.setMargins(w(c, m.leftMargin), h(c, m.topMargin), w(c, m.rightMargin), h(c, m.bottomMargin));
        }
    }

    /** Scales the view's width/height and (for a TextView) text size. */
    public static void autoSize(View view) {
        if (done.add(view)) scaleSize(view.getContext(), view);
    }

    public static int getPercentHeightSize(int val) {
        return h(x.app(), val);
    }

    private static void scaleSize(Context c, View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = w(c, lp.width);
            if (lp.height > 0) lp.height = h(c, lp.height);
            view.setLayoutParams(lp);
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, h(c, Math.round(tv.getTextSize())));
        }
    }

    private static int w(Context c, int val) {
        load(c);
        return scale(val, c.getResources().getDisplayMetrics().widthPixels, designWidth);
    }

    private static int h(Context c, int val) {
        load(c);
        return scale(val, c.getResources().getDisplayMetrics().heightPixels, designHeight);
    }

    private static int scale(int val, int screen, int design) {
        int r = (int) ((long) val * screen / design);
        return r == 0 && val > 0 ? 1 : r;
    }

    /** Reads the design size from the manifest once. */
    private static void load(Context c) {
        if (designWidth != 0) return;
        int width = 720, height = 1280;
        try {
            Bundle meta = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) {
                width = meta.getInt("design_width", width);
                height = meta.getInt("design_height", height);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        designHeight = height;
        designWidth = width;
    }
}
