package com.milatec.roundfruit;

import com.milatec.frame.tool.AppManager;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.config.Constants;
import com.milatec.roundfruit.ui.MainAty;

import org.xutils.x;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * The app's WeApplication for tests (robolectric.properties): each test gets a new Application in the
 * same process, so xUtils' x.app() and the stack of open screens are pointed at this one first, ButterKnife's
 * click guard, which a click leaves shut until the next frame, is opened, and the app's static flags start
 * as in a new process.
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
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            for (Field flag : AppConfig.class.getFields()) {
                if (flag.getType() == boolean.class && !Modifier.isFinal(flag.getModifiers())) flag.set(null, false);
            }
            Constants.isRefreshCartTitle = true;
            Constants.isCartTitleSel.clear();
            MainAty.position = 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
