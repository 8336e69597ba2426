/*
 * Second registration step: the user sets a password, which is posted to "Passport/register"
 * together with the account and the platform and openid values passed in by RegisterAty. On
 * success the returned user is stored on the application, the login flag is set, RegisterAty and
 * LoginAty are closed, and this screen finishes and opens MainAty. A non-empty openid extra
 * switches to binding mode, which relabels the screen and button. When binding an existing account
 * (old_account "1"), the confirmation field is also hidden. Setup in initialized() has to run
 * before a click, because the account it reads is what the request sends.
 */
package com.milatec.roundfruit.ui.login.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.FButton;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.User;
import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.login.login.LoginAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description： 注册
 */
public class RegisterPswAty extends BaseActivity {

    @BindView(R.id.vedit_psd)
    EditText vEditPsd;
    @BindView(R.id.vedit_rePsd)
    EditText vEditRePsd;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.register_next)
    FButton bind;
    @BindView(R.id.register_tv_register)
    TextView vTvRegister;

    /**
     * Phone number from the previous screen, captured in initialized() and sent as "account".
     */
    private String account;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mActionBar.hide();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_register_psw;
    }

    @Override
    protected void initialized() {
        account = getIntent().getStringExtra("account");

        if (StringUtils.isEmpty(getIntent().getStringExtra("openid"))) {
            vTvRegister.setText("注册");
        } else {
            vTvRegister.setText("绑定账号");
        }

        if (!StringUtils.isEmpty(getIntent().getStringExtra("openid"))) {
            // Binding to an account the server already has: only one password is asked for, so the
            // confirmation field and its divider are removed from the layout.
            if (getIntent().getStringExtra("old_account").equals("1")) {
                vEditRePsd.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            bind.setText("绑定");
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.register_back, R.id.register_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_back:
                this.finish();
                break;
            case R.id.register_next:
                // Only emptiness is checked here; no length or format rule applies.
                if (StringUtils.isEmpty(Commonly.getViewText(vEditPsd))) {
                    showToast("请输入正确的密码！");
                    return;
                }
                // Mismatch is enforced only for plain registration with old_account "0"; binding
                // mode skips it, as does old_account "1" without an openid, even though the
                // confirmation field is then still visible.
                if (StringUtils.isEmpty(getIntent().getStringExtra("openid")) && StringUtils.equals(getIntent().getStringExtra("old_account"), "0") && !Commonly.getViewText(vEditPsd).equals(Commonly.getViewText(vEditRePsd))) {
                    showToast("两次输入的密码不一致！");
                    return;
                }

                HttpParams params = new HttpParams();
                params.put("account", account);
                params.put("openid", getIntent().getStringExtra("openid"));
                params.put("platform", getIntent().getStringExtra("platform"));
                // Derived from openid: for example, an empty openid sends "0", while any openid
                // sends "1".
                params.put("is_bind", StringUtils.isEmpty(getIntent().getStringExtra("openid")) ? "0" : "1");
                params.put("password", Commonly.getViewText(vEditPsd));
                // Sent in every mode, including when the confirmation field is hidden, in which
                // case it carries whatever text that field holds.
                params.put("re_password", Commonly.getViewText(vEditRePsd));

                showProgress();

                new ApiTool<MilaTecResponse<User>>().postApi("Passport/register", params, new ApiListener<MilaTecResponse<User>>() {
                    @Override
                    public void onComplete(MilaTecResponse<User> data, Call call, Response response) {
                        // Stores the user returned by the server before the login flag is set and
                        // the main screen opens.
                        application.setUserInfo(data.getData());

                        LoginStatus.setLogin(true);

                        // Closes the earlier registration and login screens before the main screen
                        // opens.
                        AppManager.getInstance().killActivity(RegisterAty.class);
                        AppManager.getInstance().killActivity(LoginAty.class);

                        finish();
                        startActivity(MainAty.class, null);
                    }
                });

                break;
        }
    }
}
