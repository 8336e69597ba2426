// Stands in for the sign-in listener of the maker's share library (QQ/WeChat/Weibo; not served).
package com.milatec.share.listener;

import com.milatec.share.login.PlatformUser;

public interface OnAuthListener {
    void onStart(String shareMedia);

    void onSuccess(String shareMedia, int action, PlatformUser user);

    void onError(String shareMedia, int action, Throwable t);

    void onCancel(String shareMedia, int action);
}
