/*
 * Exercises ApiTool.postApi end to end against a local HTTP server. One path echoes the posted
 * form back as the reply data; the other answers with an error flag, and each test records the
 * listener callbacks in order. The callbacks come through the main looper, so post keeps idling it
 * until the finish callback has been recorded.
 */
package com.milatec.frame.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApiToolTest {
    /** A reply's data; like the app's pay reply, its text is its error code. */
    public static class Data {
        String form;
        String error_code;

        @Override
        public String toString() {
            // onError receives this text: the failure test expects "error 2", the error_code of
            // the fail reply.
            return error_code;
        }
    }

    private HttpServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Test/ok", ex -> reply(ex, "{\"flag\":\"success\",\"message\":\"\",\"data\":{\"form\":\""
                + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "\"}}"));
        server.createContext("/Test/fail", ex -> reply(ex, "{\"flag\":\"error\",\"message\":\"余额不足\",\"data\":{\"error_code\":\"2\"}}"));
        server.start();
        ApiTool.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        // Resetting the static base URL keeps one test's port from leaking into the next.
        ApiTool.baseUrl = null;
        server.stop(0);
    }

    private static void reply(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void post(String path) throws InterruptedException {
        HttpParams params = new HttpParams();
        params.put("fruit", "apple");
        // The expected echo "fruit=apple&n=2" shows that the null value is left out of the body
        // and the number is sent as its text.
        params.put("skipped", (String) null);
        params.put("n", 2);
        new ApiTool<Data>().postApi(path, params, new ApiListener<MilaTecResponse<Data>>() {
            @Override
            public void onComplete(MilaTecResponse<Data> data, Call call, Response response) {
                events.add("complete " + data.getData().form);
            }

            @Override
            public void onError(String data) {
                events.add("error " + data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                events.add("finish");
            }
        });
        // Waits at most 500 rounds of 10 ms, about 5 s, running main-looper tasks each round; a
        // timeout shows up only as a shorter event list in the assertions.
        for (int i = 0; i < 500 && !events.contains("finish"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void successReachesOnComplete() throws InterruptedException {
        post("Test/ok");
        assertEquals(List.of("complete fruit=apple&n=2", "finish"), events);
    }

    @Test
    public void failureShowsMessageAndReachesOnError() throws InterruptedException {
        post("Test/fail");
        // onFinish follows onError just as it follows onComplete, and the toast shows the server's
        // message.
        assertEquals(List.of("error 2", "finish"), events);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }
}
