/*
 * Walks the app under Robolectric from the launcher screen to the main screen, with a local shop
 * server on port 8765, granted permissions and a set GPS position. For each screen it lets the
 * main looper and real time run, prints the visible texts and saves a PNG of the decor view, then
 * takes the Intent that screen started from the shadow application and builds that activity with
 * it. A screen that starts nothing gets one tap on a matching button first. The walk stops at
 * MainAty, at a screen that starts nothing, or after ten screens.
 */
package com.milatec.roundfruit;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.lar.SplashAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopstub.ShopServer;

/**
 * The start command (mvn -B -Pstart test): plays the Android host. Runs the shop server stand-in, gives the
 * device a location, launches the launcher screen and then each screen the app starts, up to the main
 * screen, printing the texts each one shows and saving a picture of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Relative to the working directory; the numbered file names keep the pictures in visit order.
     */
    private final File screens = new File("target/screens");

    @Test
    public void start() throws Exception {
        // Started before any screen is built so requests made during setup get answers; the
        // finally stops it even when a step throws or the loop returns.
        ShopServer server = ShopServer.start(8765);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Granted on the shadow application, so permission checks the screens make report
            // granted without any dialog.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(22.5405);
            here.setLongitude(113.9345);
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            // With GPS enabled and this last known location set, a GPS getLastKnownLocation call
            // returns this point, stamped with the current time rather than zero.
            shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
            screens.mkdirs();

            Activity screen = Robolectric.buildActivity(SplashAty.class).setup().get();
            // At most ten screens, so screens that keep starting each other cannot loop forever; n
            // also numbers the pictures from 01.
            for (int n = 1; n <= 10; n++) {
                settle();
                show(n, screen);
                if (screen instanceof MainAty) return;
                // getNextStartedActivity removes the Intent from the queue, so each one is read
                // once; if a screen started several, only the first is followed.
                Intent next = shadowOf(app).getNextStartedActivity();
                // Only a screen that started nothing by itself is tapped; the short-circuit skips
                // the search otherwise.
                if (next == null && tapToGoOn(screen.getWindow().getDecorView())) {
                    settle();
                    next = shadowOf(app).getNextStartedActivity();
                }
                if (next == null) {
                    System.out.println("-- " + name(screen) + " starts no other screen");
                    return;
                }
                System.out.println("-- " + name(screen) + " starts " + next.getComponent().getShortClassName());
                // Built from the recorded Intent so its extras reach the new screen; asSubclass
                // throws if the named class is not an Activity.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the app's requests come back and its timers run, as time passes on a device. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of 100 ms give three seconds of looper time, and the 30 ms real sleeps let
        // background threads post replies before the next round.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** A screen that waits for the person (the first-run guide) goes on with its skip or start button. */
    private static boolean tapToGoOn(View view) {
        // Depth first; only a shown TextView with a click listener counts, and the first match
        // ends the search.
        if (view instanceof TextView && view.isShown() && view.hasOnClickListeners()) {
            String text = ((TextView) view).getText().toString();
            if (text.contains("立即体验") || text.contains("跳过")) {
                System.out.println("-- the person taps " + text);
                return view.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapToGoOn(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    private void show(int n, Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        // An unattached decor view has width 0, which createBitmap rejects; 720 by 1280 px is the
        // configured 360 by 640 dp at the xhdpi factor of 2.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name(screen) + " (" + screen.getTitle() + "): " + String.join(" | ", texts));
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // For example n = 3 on MainAty gives 03-MainAty.png.
        File file = new File(screens, String.format("%02d-%s.png", n, name(screen)));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }

    private static void collect(View view, List<String> texts) {
        // isShown also needs every ancestor visible, and returning here skips the whole hidden
        // subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            // Newlines become spaces so each screen's texts print on one line.
            if (!text.isEmpty()) texts.add(text.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static String name(Activity screen) {
        return screen.getClass().getSimpleName();
    }
}
