package com.milatec.roundfruit;

import com.milatec.frame.tool.AppManager;

import org.xutils.x;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The app's WeApplication for tests (robolectric.properties): each test gets a new Application in the
 * same process, so xUtils' x.app() and the stack of open screens are pointed at this one first.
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
