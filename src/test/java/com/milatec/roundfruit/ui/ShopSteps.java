package com.milatec.roundfruit.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.config.WeApplication;
import com.milatec.roundfruit.config.User;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.shadows.ShadowToast;

import org.xutils.x;

/** Steps the screen tests share: direct calls to the shop stand-in, the seed user's login, waiting. */
public final class ShopSteps {
    public static final String BASE = "http://127.0.0.1:8765/index.php/App/";
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** The whole reply {flag, message, data} of a form POST. */
    public static JsonObject post(String path, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (okhttp3.Response r = HTTP.newCall(new Request.Builder().url(BASE + path).post(form.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    public static JsonObject data(String path, String... kv) throws IOException {
        JsonObject reply = post(path, kv);
        assertTrue(reply.toString(), "success".equals(reply.get("flag").getAsString()));
        return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
    }

    /** Logs the seed user 13800000000 in, as the login screen does. */
    public static void login() throws IOException {
        User user = new Gson().fromJson(data("Passport/login", "account", "13800000000", "password", "123456"), User.class);
        // DataSet reads the user from x.app(): the sandbox's first application, which xUtils keeps.
        ((WeApplication) x.app()).setUserInfo(user);
        LoginStatus.setLogin(true);
    }

    /** A new unpaid order of the seed user: one apple (goods 1, spec 101) to the default address. */
    public static String newOrder() throws IOException {
        JsonObject quote = data("Flow/directConfirmOrder", "m_id", "1", "goods_id", "1", "number", "1", "attr_id", "101",
                "station_id", "1", "adr_id", "1", "address_id", "");
        String slot = quote.getAsJsonArray("send_time_area").get(0).getAsJsonObject().getAsJsonArray("time").get(0)
                .getAsJsonObject().get("time_area").getAsString();
        return data("Flow/submitOrder_direct", "m_id", "1", "station_id", "1", "remark", "", "number", "1", "goods_id", "1",
                "attr_id", "101", "date", "", "time_area", slot, "adr_id", "1").get("order_id").getAsString();
    }

    /** An order paid by balance and received: status 4. */
    public static String receivedOrder() throws IOException {
        String id = newOrder();
        data("Flow/doPay", "m_id", "1", "order_id", id, "payment", "3", "pay_pass", "123456");
        data("Flow/appCallback", "m_id", "1", "order_id", id);
        data("OrderInfo/signFor", "m_id", "1", "order_id", id);
        return id;
    }

    public static JsonObject order(String id) throws IOException {
        return data("OrderInfo/orderDetail", "m_id", "1", "order_id", id);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out; last toast " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }
}
