/*
 * Settings screen that opens About and Feedback and offers logout only while LoginStatus reports a
 * login. Logout asks for confirmation; on 确定 it clears the login flag and the stored user, then
 * closes the screen.
 */
package com.milatec.roundfruit.ui.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.ui.BaseAty;

/**
 * 设置: about, feedback, and logout while logged in.
 */
public class SettingsAty extends BaseAty {

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("设置");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_settings;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        findViewById(R.id.settings_about).setOnClickListener(this);
        findViewById(R.id.settings_feedback).setOnClickListener(this);
        View logout = findViewById(R.id.settings_logout);
        logout.setOnClickListener(this);
        // Visibility is decided once, in initialized; a login change while this screen stays open
        // does not update it.
        logout.setVisibility(LoginStatus.isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_about:
                startActivity(AboutAty.class, null);
                break;
            case R.id.settings_feedback:
                startActivity(FeedbackAty.class, null);
                break;
            case R.id.settings_logout:
                // The listener passed here performs the logout; the final null gives the 取消 button
                // no action of its own.
                showDialog("提示", "确定退出登录吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Clears the flag before the user info, the reverse of the order LoginAty
                        // uses when logging in.
                        LoginStatus.setLogin(false);
                        application.setUserInfo(null);
                        finish();
                    }
                }, null);
                break;
        }
    }
}
