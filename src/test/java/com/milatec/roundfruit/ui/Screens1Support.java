package com.milatec.roundfruit.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.config.WeApplication;
import com.milatec.roundfruit.config.User;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

/** What the screen tests of MainAty, LoginAty and the mine screens share. */
final class Screens1Support {
    private Screens1Support() {
    }

    /** xUtils keeps the first Application it is given; each Robolectric test has a new one. */
    static void pointXutilsAtThisTestsApplication() throws Exception {
        Field app = x.Ext.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, RuntimeEnvironment.getApplication());
    }

    /** A form POST straight to the shop stand-in; the reply's data, which must be a success. */
    static JsonObject call(String path, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url("http://127.0.0.1:8765/index.php/App/" + path).post(form.build()).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertTrue(reply.toString(), "success".equals(reply.get("flag").getAsString()));
            return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
        }
    }

    /** The seed user 13800000000 signed in, as the login screen leaves it. */
    static void login() throws IOException {
        JsonObject user = call("Passport/login", "account", "13800000000", "password", "123456");
        ((WeApplication) RuntimeEnvironment.getApplication()).setUserInfo(new Gson().fromJson(user, User.class));
        LoginStatus.setLogin(true);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out; last toast " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    /** The next screen started, which must be of that class. */
    static Intent next(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(intent), intent != null && screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
