package com.milatec.roundfruit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.config.WeApplication;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.config.User;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import shopstub.ShopServer;

/**
 * Base of the screen tests: a fresh shop server stand-in on the app's base URL for each test, and the steps
 * the host or a person takes (time passing, a screen the app starts being opened, a tap on a text).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seed user of the server stand-in's data file; OLD_CUSTOMER's cart holds a goods now off sale and a sold-out spec. */
    public static final String ACCOUNT = "13800000000", PASSWORD = "123456", OLD_CUSTOMER = "13800000001";
    /** The city cache as CityAty writes it after choosing a place that the 南山 station serves. */
    public static final String NANSHAN = "1!&&&!南山区!&&&!120!&&&!113.9345!&&&!22.5405!&&&!-1!&&&!su";

    protected ShopServer server;

    @Before
    public void startServer() {
        server = ShopServer.start(8765);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Lets time pass on the main thread until the condition holds (replies come back, timers run); gives up
     * after 20 s of real time, which a loaded machine may need for the server's replies.
     */
    public static void waitFor(String what, BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the app's pending requests and timers finish. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        waitFor("the app's requests", () -> OkGo.CLIENT.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls the list (a SwipeToLoadRecyclerView's rows) to its end and drags it further up, as a person asks for
     * more, then holds it still.
     */
    public static void dragUp(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
        View list = (View) rv.getParent().getParent();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 200, 0));
        // the finger stops the list: a fling left running would scroll into the new page and ask for one more
        rv.stopScroll();
    }

    /** The latest toast's text, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the screen that the app started last, as Android would; fails when it started none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Logs the seed user in as LoginAty does: the server's user kept by the app, the login flag set. */
    public static User login() {
        return login(ACCOUNT);
    }

    /** Logs a user of the seed data in (all have the password 123456). */
    public static User login(String account) {
        JsonObject reply = post("Passport/login", "account", account, "password", PASSWORD);
        User user = new Gson().fromJson(reply.get("data"), User.class);
        ((WeApplication) RuntimeEnvironment.getApplication()).setUserInfo(user);
        LoginStatus.setLogin(true);
        return user;
    }

    /** Chooses the delivery place as CityAty does. */
    public static void chooseNanshan() {
        ProjectCache.saveCityId(NANSHAN);
    }

    /** A direct request to the server stand-in, for a test's setup or to check the state it keeps. */
    public static JsonObject post(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url("http://127.0.0.1:8765/index.php/App/" + path).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the first shown view whose text is the given one (or the clickable view holding it); the tap's frame passes. */
    public static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** The same within a view (a popup's content). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown TextView with exactly that text, or null. */
    public static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
