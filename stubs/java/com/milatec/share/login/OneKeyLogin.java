// Stands in for QQ/WeChat sign-in of the maker's share library (not served): no such client app
// is installed here, so every sign-in reports onStart then onError, on the main thread.
package com.milatec.share.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.milatec.share.listener.OnAuthListener;

public class OneKeyLogin {
    public static final int ACTION_AUTHORIZE = 1;

    public OneKeyLogin(Activity activity) {
    }

    public void showUser(boolean authorize, final String shareMedia, final OnAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(shareMedia);
                listener.onError(shareMedia, ACTION_AUTHORIZE, new IllegalStateException(shareMedia + " client not installed"));
            }
        });
    }
}
