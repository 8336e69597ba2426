/*
 * Signs a user in either by posting account and password to Passport/login, or by authorising
 * through QQ or WeChat and handing the returned openid to RegisterAty for binding to a phone
 * number. initialized finds the two inputs and routes five buttons to onClick. On a completed
 * password login, the returned user is stored on the application, LoginStatus is set to logged in,
 * and the screen closes. The third-party path makes no API call of its own and leaves this screen
 * open beneath RegisterAty.
 */
package com.milatec.roundfruit.ui.login.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.User;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.login.forget.ForgetPswAty;
import com.milatec.roundfruit.ui.login.register.RegisterAty;
import com.milatec.share.listener.OnAuthListener;
import com.milatec.share.login.OneKeyLogin;
import com.milatec.share.login.PlatformUser;
import com.milatec.share.platform.PlatformConfig;
import com.milatec.share.platform.ShareMedia;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录: account and password, or QQ / WeChat, whose account is then bound to a phone number in
 * RegisterAty.
 */
public class LoginAty extends BaseAty {
    /**
     * Read only when submit is pressed; both are found once in initialized.
     */
    private EditText vEditAccount;
    private EditText vEditPassword;

    /**
     * Registers the QQ and WeChat keys that OneKeyLogin uses in thirdLogin.
     */
    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // QQ开放平台申请的appId 和 appKey
        PlatformConfig.setQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //微信开放平台申请的appId 和 appKey
        PlatformConfig.setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        setTitle("登录");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_login;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        vEditAccount = (EditText) findViewById(R.id.login_account);
        vEditPassword = (EditText) findViewById(R.id.login_password);
        // This activity is the single listener for all five buttons, and onClick tells them apart
        // by view id.
        for (int id : new int[]{R.id.login_submit, R.id.login_register, R.id.login_forget, R.id.login_qq, R.id.login_wechat}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_submit:
                // Only emptiness is checked, with no format check on the phone number; the first
                // empty field stops the request with its own toast.
                if (StringUtils.isEmpty(Commonly.getViewText(vEditAccount))) {
                    showToast("请输入手机号！");
                    return;
                }
                if (StringUtils.isEmpty(Commonly.getViewText(vEditPassword))) {
                    showToast("请输入密码！");
                    return;
                }
                HttpParams params = new HttpParams();
                params.put("account", Commonly.getViewText(vEditAccount));
                params.put("password", Commonly.getViewText(vEditPassword));
                showProgress();
                // Only onComplete is overridden here, so this class does nothing of its own when
                // the request fails.
                new ApiTool<MilaTecResponse<User>>().postApi("Passport/login", params, new ApiListener<MilaTecResponse<User>>() {
                    @Override
                    public void onComplete(MilaTecResponse<User> data, Call call, Response response) {
                        // The user is stored before the login flag is set, so code that sees
                        // LoginStatus as logged in also finds user info; the toast text is the
                        // server's message.
                        application.setUserInfo(data.getData());
                        LoginStatus.setLogin(true);
                        showToast(data.getMessage());
                        finish();
                    }
                });
                break;
            case R.id.login_register:
                startActivity(RegisterAty.class, null);
                break;
            case R.id.login_forget:
                startActivity(ForgetPswAty.class, null);
                break;
            case R.id.login_qq:
                // The second argument is the platform code passed on to RegisterAty: "1" for QQ
                // here, "2" for WeChat below.
                thirdLogin(ShareMedia.QQ, "1");
                break;
            case R.id.login_wechat:
                thirdLogin(ShareMedia.Wechat, "2");
                break;
        }
    }

    /**
     * platform: "1" QQ, "2" WeChat, as RegisterAty and the server read it.
     */
    private void thirdLogin(String media, final String platform) {
        // Only onSuccess moves on, putting the openid and platform code in a Bundle so RegisterAty
        // can bind that account.
        new OneKeyLogin(this).showUser(false, media, new OnAuthListener() {
            @Override
            public void onStart(String shareMedia) {
            }

            @Override
            public void onSuccess(String shareMedia, int action, PlatformUser user) {
                Bundle bundle = new Bundle();
                bundle.putString("openid", user.getOpenId());
                bundle.putString("platform", platform);
                startActivity(RegisterAty.class, bundle);
            }

            @Override
            public void onError(String shareMedia, int action, Throwable throwable) {
                // The throwable's message is appended as is, so a throwable with no message shows
                // 授权失败：null.
                showToast("授权失败：" + throwable.getMessage());
            }

            @Override
            public void onCancel(String shareMedia, int action) {
                showToast("已取消授权");
            }
        });
    }
}
