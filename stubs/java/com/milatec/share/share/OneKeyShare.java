// Stands in for the share panel of the maker's share library (not served): no WeChat client is
// installed here, so show() reports onStart then onError for the first platform, on the main thread.
package com.milatec.share.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.milatec.share.listener.OnShareListener;

public class OneKeyShare {
    private String[] platforms = {};
    private String url;
    private OnShareListener listener;

    public OneKeyShare(Activity activity) {
    }

    public void setPlatformList(String... platforms) {
        this.platforms = platforms;
    }

    public void setUrl(String url, String title, String text, String icon) {
        this.url = url;
    }

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    /** The stand-in shows no panel, so these choices change nothing. */
    public void showText(boolean show) {
    }

    public void showCancel(boolean show) {
    }

    public void show() {
        if (listener == null) return;
        final String media = platforms.length > 0 ? platforms[0] : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(media);
                listener.onError(media, new IllegalStateException(media + " client not installed, " + url + " not shared"));
            }
        });
    }
}
