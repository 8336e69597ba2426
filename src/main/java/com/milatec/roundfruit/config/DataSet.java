package com.milatec.roundfruit.config;

import com.milatec.frame.config.WeApplication;
import com.milatec.roundfruit.R;

import org.xutils.x;

/**
 * App-wide data: the logged-in user (held by WeApplication, so it is the one the screens set
 * through application.setUserInfo) and the server's URLs.
 */
public class DataSet {
    private static final DataSet instance = new DataSet();
    private final Urls urls = new Urls();

    private DataSet() {
    }

    public static DataSet getInstance() {
        return instance;
    }

    /**
     * Null when nobody is logged in.
     */
    public User getUser() {
        return (User) ((WeApplication) x.app()).getUserInfo();
    }

    public Urls getUrls() {
        return urls;
    }

    public static class Urls {
        /**
         * The string resource base_url, e.g. "http://127.0.0.1:8765/index.php/App/".
         */
        public String getBaseUrl() {
            return x.app().getString(R.string.base_url);
        }
    }
}
