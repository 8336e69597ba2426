// Stands in for the share listener of the maker's share library (QQ/WeChat/Weibo; not served).
package com.milatec.share.listener;

public interface OnShareListener {
    void onStart(String shareMedia);

    void onSuccess(String shareMedia);

    void onError(String shareMedia, Throwable t);

    void onCancel(String shareMedia);
}
