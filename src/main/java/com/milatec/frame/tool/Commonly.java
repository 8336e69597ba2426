package com.milatec.frame.tool;

import android.widget.TextView;

public class Commonly {
    /**
     * The view's text without leading and trailing blanks.
     */
    public static String getViewText(TextView view) {
        return view.getText().toString().trim();
    }
}
