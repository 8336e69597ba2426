/*
 * Sends form POSTs through OkGo to base_url plus a path and parses each reply into the type named
 * by the listener's generic argument. postApi records the top screen on the listener so onFinish
 * can remove its progress. It resolves the reply type, sends the request, and then passes the
 * result to exactly one of onComplete or onError, always followed by onFinish. Failure replies,
 * unreadable bodies and network errors also show a toast through the application context.
 */
package com.milatec.frame.web;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.web.modle.MilaTecResponse;

import org.xutils.x;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Posts a request to the shop server (the app's string resource base_url + path) and hands the parsed
 * reply to the listener.
 */
public class ApiTool<T> {
    /**
     * With a Void type argument such as MilaTecResponse<Void>, this adapter skips whatever "data"
     * holds and yields null instead of failing.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
        @Override
        public void write(JsonWriter out, Void value) throws IOException {
            out.nullValue();
        }

        @Override
        public Void read(JsonReader in) throws IOException {
            in.skipValue();
            return null;
        }
    }).create();
    static String baseUrl;

    static String baseUrl() {
        // Looked up once and then cached. getIdentifier returns 0 when the app has no base_url
        // string, and getString then throws Resources.NotFoundException.
        if (baseUrl == null) {
            Context app = x.app();
            baseUrl = app.getString(app.getResources().getIdentifier("base_url", "string", app.getPackageName()));
        }
        return baseUrl;
    }

    /**
     * POSTs the params as a form, tagged with the top screen. On the main thread: a "success" reply goes
     * to onComplete; otherwise its message is shown and onError gets its data; onFinish runs last.
     */
    public <E> void postApi(String path, HttpParams params, final ApiListener<E> listener) {
        // Null when no screen is open. The request then has no tag and onFinish removes no
        // progress.
        listener.screen = AppManager.getInstance().getTopActivity();
        Type type = listener.getClass().getGenericSuperclass();
        // The type is found only when the listener is a direct subclass that names its argument,
        // as in new ApiListener<MilaTecResponse<Foo>>(){}, which gives MilaTecResponse<Foo>.
        // Otherwise the raw MilaTecResponse is used.
        final Type replyType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : MilaTecResponse.class;
        OkGo.<String>post(baseUrl() + path).tag(listener.screen).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                E data = null;
                String error;
                try {
                    // A body that is malformed or not a JSON object throws here, and the outer
                    // catch handles it.
                    JsonObject reply = JsonParser.parseString(response.body()).getAsJsonObject();
                    if ("success".equals(text(reply, "flag"))) {
                        // The whole reply, not only its data, is parsed into replyType. The
                        // listener's argument must therefore describe the wrapper.
                        data = GSON.fromJson(reply, replyType);
                        error = null;
                    } else {
                        String message = text(reply, "message");
                        toast(message == null ? "请求失败！" : message);
                        try {
                            // Example: {"flag":"fail","data":"401"} with MilaTecResponse<String>
                            // gives "401". If the cast or the parse fails, the raw data element's
                            // JSON is used instead, and a missing data field gives "null".
                            error = String.valueOf(((MilaTecResponse<?>) GSON.fromJson(reply, replyType)).getData());
                        } catch (RuntimeException e) {
                            error = String.valueOf(reply.get("data"));
                        }
                    }
                } catch (RuntimeException e) {
                    toast("数据解析失败！");
                    // String.valueOf turns a null message into "null", so error stays non-null and
                    // onComplete is never reached.
                    error = String.valueOf(e.getMessage());
                }
                // A null error is the only mark of success.
                if (error == null) listener.onComplete(data, response.getRawCall(), response.getRawResponse());
                else listener.onError(error);
                listener.onFinish();
            }

            @Override
            public void onError(Response<String> response) {
                toast("网络请求失败！请重试！");
                listener.onError(String.valueOf(response.getException().getMessage()));
                listener.onFinish();
            }
        });
    }

    private static String text(JsonObject reply, String key) {
        JsonElement e = reply.get(key);
        // Returns null for a missing key, a JSON null, an object or an array. A number or boolean
        // comes back as its text, so flag true gives "true".
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static void toast(String message) {
        // Uses the application context, so the toast still shows after the requesting screen has
        // closed.
        Toast.makeText(x.app(), message, Toast.LENGTH_SHORT).show();
    }
}
