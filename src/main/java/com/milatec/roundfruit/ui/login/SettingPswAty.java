/*
 * Lets the user set a new password after the forgotten-password code check. The confirm button
 * validates both fields and posts the account, password and repeat to Passport/findPass. On
 * completion it shows the server message and closes both this screen and ForgetPswAty. The account
 * comes from the launching intent's "account" extra, which ForgetPswAty fills with the phone
 * number.
 */
package com.milatec.roundfruit.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.view.FButton;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.login.forget.ForgetPswAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 设置新密码界面
 */

public class SettingPswAty extends BaseAty {

    @BindView(R.id.vedit_psd)
    EditText vEditPsd;
    @BindView(R.id.vedit_newpsd)
    EditText vEditNewPsd;
    @BindView(R.id.fbtn_confirman)
    FButton vFbtnConfirman;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("设置新密码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields through SettingPswAty_ViewBinding by
        // searching the window's view tree, so the layout must already be set; a missing view
        // throws.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_setting_psw;
    }

    @Override
    protected void initialized() {
        vFbtnConfirman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first field must be exactly six characters, so "12345" or "1234567" is
                // rejected before the two fields are compared.
                if (Commonly.getViewText(vEditPsd).length() != 6) {
                    showToast("请输入正确的密码!");
                } else if (!Commonly.getViewText(vEditNewPsd).equals(Commonly.getViewText(vEditPsd))) {
                    showToast("两次输入的密码不一样！!");
                } else {
                    HttpParams params = new HttpParams();
                    params.put("account", getIntent().getStringExtra("account"));
                    params.put("password", Commonly.getViewText(vEditPsd));
                    params.put("re_password", Commonly.getViewText(vEditNewPsd));

                    showProgress();
                    new ApiTool<>().postApi("Passport/findPass", params, new ApiListener<MilaTecResponse<Void>>() {
                        @Override
                        public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                            showToast(data.getMessage());
                            // Closing the ForgetPswAty instance held by AppManager along with this
                            // screen takes the user back past the whole recovery flow.
                            AppManager.getInstance().killActivity(ForgetPswAty.class);
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used for this screen.
        return null;
    }
}
