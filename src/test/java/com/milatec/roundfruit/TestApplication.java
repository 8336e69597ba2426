package com.milatec.roundfruit;

import com.milatec.frame.tool.AppManager;

import org.xutils.x;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The app's WeApplication for tests (robolectric.properties): each test gets a new Application in the
 * same process, so xUtils' x.app() and the stack of open screens are pointed at this one first, and
 * ButterKnife's tap guard is opened again (a test that ends right after a tap leaves it shut).
 */
public class TestApplication extends WeApplication {
    @Override
    public void onCreate() {
        try {
            Field app = x.Ext.class.getDeclaredField("app");
            app.setAccessible(true);
            app.set(null, null);
            Field open = AppManager.class.getDeclaredField("activities");
            open.setAccessible(true);
            ((List<?>) open.get(AppManager.getInstance())).clear();
            Field tapGuard = DebouncingOnClickListener.class.getDeclaredField("enabled");
            tapGuard.setAccessible(true);
            tapGuard.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
