package com.milatec.frame.web;

import com.milatec.frame.ui.BaseView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Answer to one {@link ApiTool#postApi} call, on the main thread; T is the reply's type.
 */
public abstract class ApiListener<T> {
    /** The screen that made the request (the request's tag). */
    Object screen;

    /**
     * The reply's flag was "success".
     */
    public abstract void onComplete(T data, Call call, Response response);

    /**
     * The request failed; for a failure reply, the text of its data (e.g. its error code).
     */
    public void onError(String data) {
    }

    /**
     * Runs last after either answer; removes the progress the requesting screen showed.
     */
    public void onFinish() {
        if (screen instanceof BaseView) ((BaseView) screen).removeProgress();
    }
}
