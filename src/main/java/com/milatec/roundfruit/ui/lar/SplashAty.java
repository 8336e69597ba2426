/*
 * Decides the first screen at launch: the guide when the stored AppConfig.IS_FIRST flag is true or
 * was never stored, otherwise the main screen.
 */
package com.milatec.roundfruit.ui.lar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.zero.android.common.util.PreferencesUtils;

import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.ui.MainAty;

import org.xutils.x;

/**
 * 启动页
 */
public class SplashAty extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PreferencesUtils.getBoolean(x.app(), AppConfig.IS_FIRST, true)) {
            // 首次启动
            Intent intent = new Intent(this, GuideAty.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainAty.class);
            startActivity(intent);
        }
        // finish() removes the splash, so pressing back on the next screen does not return here.
        finish();
    }

}
