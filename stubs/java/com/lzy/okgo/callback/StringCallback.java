// Stand-in for OkGo's StringCallback (com.lzy.okgo, not served here): the reply body as text, delivered on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    /** A failed connection or an HTTP error status; the response holds the exception. */
    public void onError(Response<String> response) {
    }
}
