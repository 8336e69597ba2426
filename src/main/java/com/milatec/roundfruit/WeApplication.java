package com.milatec.roundfruit;

import com.milatec.roundfruit.config.AppConfig;

/**
 * Hands the app's AppConfig to the framework WeApplication it extends.
 */
public class WeApplication extends com.milatec.frame.config.WeApplication {
    {
        setAppConfig(AppConfig.getInstance());
    }
}
