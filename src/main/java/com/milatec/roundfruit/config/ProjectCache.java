package com.milatec.roundfruit.config;

import cn.zero.android.common.util.PreferencesUtils;

import org.xutils.x;

public class ProjectCache {

    /**
     * Saving a city also marks the cart header and the home tab for refresh.
     */
    public static final void saveCityId(String cityId) {
        PreferencesUtils.putString(x.app(), "cityId", cityId);
        Constants.isRefreshCartTitle = true;
        AppConfig.IS_INEX_REFRESH = true;
    }

    public static final String getCityId() {
        return PreferencesUtils.getString(x.app(), "cityId");
    }


}
