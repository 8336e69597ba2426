/*
 * First registration step: the user enters a phone number and a six-digit SMS code, requests the
 * code through "Verify/getVerify", checks it through "Verify/checkVerify" and, on success, opens
 * RegisterPswAty with account, platform, openid and old_account in its bundle. An "openid" intent
 * extra switches the screen's wording from registration to account binding. The same platform and
 * openid extras are forwarded to every request and on to the next screen. The old_account field is
 * the state shared between the two requests: getVerify overwrites it, and checkVerify's success
 * handler forwards whatever value it holds at that moment.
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
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppCountdown;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description： 注册
 */
public class RegisterAty extends BaseActivity<RegisterView, RegisterPresenterImpl> {

    @BindView(R.id.vedit_phone)
    EditText vEditPhone;
    @BindView(R.id.vedit_code)
    EditText vEditCode;
    @BindView(R.id.register_next)
    FButton registerNext;
    @BindView(R.id.register_forget)
    TextView vTvForget;
    @BindView(R.id.register_register)
    TextView vRegister;

    /**
     * Created in initialized() and started only from the getVerify success handler.
     */
    private AppCountdown oAppCountdown;//验证码倒计时

    /**
     * Stays "0" unless a getVerify response arrives, so verifying without requesting a code in
     * this session forwards "0"; RegisterPswAty compares this value against "1" and "0".
     */
    private String old_account = "0";

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mActionBar.hide();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_register;
    }

    @Override
    protected void initialized() {
        // 设置倒计时
        oAppCountdown = new AppCountdown();
        // Attached to the send-code view at setup, before any code is requested; start() is called
        // later, only after a successful getVerify.
        oAppCountdown.play(vTvForget);
    }

    @Override
    protected RegisterPresenterImpl getPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void requestData() {
        // A missing or empty openid means plain registration; any other value labels the screen as
        // binding an existing login to an account.
        if (StringUtils.isEmpty(getIntent().getStringExtra("openid"))){
            vRegister.setText("注册");
        }else {
            vRegister.setText("绑定账号");
        }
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

    @OnClick({R.id.register_back, R.id.register_forget, R.id.register_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_back:
                this.finish();
                break;
            case R.id.register_next:
                // Checks run in order and stop at the first failure: phone present, code present,
                // code exactly six characters, so "12345" passes the first two and fails the
                // third.
                if (StringUtils.isEmpty(Commonly.getViewText(vEditPhone))) {
                    showToast("请输入手机号！");
                    return;
                }
                if (StringUtils.isEmpty(Commonly.getViewText(vEditCode))) {
                    showToast("请输入验证码！");
                    return;
                }
                if (Commonly.getViewText(vEditCode).length() != 6) {
                    showToast("请输入正确的验证码！");
                    return;
                }

                showProgress();

                HttpParams params = new HttpParams();
                params.put("account", Commonly.getViewText(vEditPhone));
                params.put("verify", Commonly.getViewText(vEditCode));
                // The same purpose tag is sent with both the code request and the code check.
                params.put("unique_code", "register");
                // Copied from the intent extras without checks, so these are absent in plain
                // registration when the caller did not set them.
                params.put("platform", getIntent().getStringExtra("platform"));
                params.put("openid", getIntent().getStringExtra("openid"));

                new ApiTool<MilaTecResponse<Void>>().postApi("Verify/checkVerify", params, new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                        // The phone number is read from the field again when the response arrives,
                        // not reused from the request parameters.
                        Bundle bundle = new Bundle();
                        bundle.putString("account", Commonly.getViewText(vEditPhone));
                        bundle.putString("platform", getIntent().getStringExtra("platform"));
                        bundle.putString("openid", getIntent().getStringExtra("openid"));
                        bundle.putString("old_account", old_account);
                        startActivity(RegisterPswAty.class, bundle);
                    }
                });
                break;
            case R.id.register_forget:

                // Only the phone number is required to request a code; the code field is not
                // checked here.
                if (StringUtils.isEmpty(Commonly.getViewText(vEditPhone))) {
                    showToast("请输入手机号！");
                    return;
                }
                params = new HttpParams();
                params.put("account", Commonly.getViewText(vEditPhone));
                params.put("unique_code", "register");
                params.put("platform", getIntent().getStringExtra("platform"));
                params.put("openid", getIntent().getStringExtra("openid"));
                showProgress();
                new ApiTool<MilaTecResponse<Verify>>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Verify>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Verify> data, Call call, Response response) {
                        // The send-code view is disabled only after a successful request, so
                        // failed requests leave it clickable.
                        vTvForget.setEnabled(false);
                        // Records whether the server reports an existing account; the next screen
                        // uses this to decide whether to ask for the password twice.
                        old_account = data.getData().getOld_account();
                        //开始倒计时
                        oAppCountdown.start();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        removeProgress();
                    }
                });
                break;
        }
    }

    /**
     * Response payload of getVerify; only old_account is read in this activity.
     */
    public class Verify {

        private String old_account;
        private String is_bind;

        public String getIs_bind() {
            return is_bind;
        }

        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }

        public String getOld_account() {
            return old_account;
        }

        public void setOld_account(String old_account) {
            this.old_account = old_account;
        }
    }
}
