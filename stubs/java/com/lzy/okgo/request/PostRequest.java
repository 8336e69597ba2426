// Stand-in for OkGo's PostRequest (com.lzy.okgo, not served here): POSTs the params as a form (multipart when a
// value is a file) through okhttp3 and reports the text reply on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts the params as a form, multipart once any value is a File, through OkGo.CLIENT; unlike
 * OkGo, which also calls onStart and onFinish, the callback gets only onSuccess or onError, on the
 * main thread.
 */
public class PostRequest<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;
    private Object tag;
    private HttpParams params = new HttpParams();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> params(HttpParams params) {
        // Replaces the params, while OkGo's params(HttpParams) adds the given entries to those
        // already set.
        this.params = params;
        return this;
    }

    public void execute(final StringCallback callback) {
        boolean multipart = false;
        for (Object v : params.values.values()) multipart |= v instanceof File;
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.values.entrySet()) {
                if (e.getValue() instanceof File) {
                    File f = (File) e.getValue();
                    b.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
                } else {
                    b.addFormDataPart(e.getKey(), (String) e.getValue());
                }
            }
            body = b.build();
        } else {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.values.entrySet()) b.add(e.getKey(), (String) e.getValue());
            body = b.build();
        }
        OkGo.CLIENT.newCall(new Request.Builder().url(url).tag(tag).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<String>(null, call, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    String text = response.body().string();
                    deliver(callback, new Response<>(text, call, response,
                            response.isSuccessful() ? null : new IOException("HTTP " + response.code())));
                } catch (IOException e) {
                    deliver(callback, new Response<String>(null, call, response, e));
                }
            }
        });
    }

    private static void deliver(final StringCallback callback, final Response<String> response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) callback.onSuccess(response);
                else callback.onError(response);
            }
        });
    }
}
