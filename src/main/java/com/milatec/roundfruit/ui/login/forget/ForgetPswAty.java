/*
 * Runs the first step of password recovery: the user enters a phone number, requests a
 * verification code, then submits it. One click handler serves both buttons. The get-code request
 * posts to Verify/getVerify and, on completion, disables the get-code label and starts a
 * countdown. The next step posts the code to Verify/checkVerify and, on completion, opens
 * SettingPswAty with the phone as "account". Both requests send unique_code "retrieve".
 */
package com.milatec.roundfruit.ui.login.forget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppCountdown;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.login.SettingPswAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 忘记密码界面
 */

public class ForgetPswAty extends BaseAty<ForgetPswView, ForgetPswPresenterImpl> implements ForgetPswView {

    @BindView(R.id.forget_get_code)
    TextView tvGetCode;
    @BindView(R.id.phone)
    EditText vEditPhone;
    @BindView(R.id.vedit_code)
    EditText vEditCode;

    /**
     * Created in onCreateActivity and given the get-code label through play; start() is called
     * only after a code request completes.
     */
    private AppCountdown oAppCountdown;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_forget_psw;
    }

    @Override
    protected ForgetPswPresenterImpl getPresenter() {
        // Returns null, so no ForgetPswPresenterImpl is supplied despite the declared type
        // parameter.
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {

        setTitle("忘记密码");

        oAppCountdown = new AppCountdown();
        oAppCountdown.play(tvGetCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding here wires tvGetCode, vEditPhone and vEditCode, and attaches the debounced click
        // listeners of both buttons to onViewClicked.
        ButterKnife.bind(this);


    }


    @OnClick({R.id.forget_get_code, R.id.forget_next})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.forget_get_code:
                //获取验证码
                if (StringUtils.isEmpty(Commonly.getViewText(vEditPhone))) {
                    showToast("请输入手机号！");
                } else {
                    HttpParams params = new HttpParams();
                    params.put("account", Commonly.getViewText(vEditPhone));
                    params.put("unique_code", "retrieve");

                    showProgress();
                    new ApiTool<>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
                        @Override
                        public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                            // Disabling the label blocks further taps on it before the countdown
                            // starts.
                            tvGetCode.setEnabled(false);
                            oAppCountdown.start();
                        }

                        @Override
                        public void onFinish() {
                            // The progress shown before the request is hidden here in onFinish,
                            // not in onComplete.
                            super.onFinish();
                            removeProgress();
                        }
                    });
                }
                break;
            case R.id.forget_next:
                // The checks run in order, so with an empty phone only the phone toast appears; a
                // code such as "12345" passes the empty check but fails the six-character check.
                if (StringUtils.isEmpty(Commonly.getViewText(vEditPhone))) {
                    showToast("请输入手机号！");
                } else if (StringUtils.isEmpty(Commonly.getViewText(vEditCode))) {
                    showToast("请输入验证码！");
                } else if (Commonly.getViewText(vEditCode).length() != 6) {
                    showToast("请输入正确的验证码！");
                } else {

                    showProgress();

                    HttpParams params = new HttpParams();
                    params.put("account", Commonly.getViewText(vEditPhone));
                    params.put("verify", Commonly.getViewText(vEditCode));
                    params.put("unique_code", "retrieve");

                    new ApiTool<>().postApi("Verify/checkVerify", params, new ApiListener<MilaTecResponse<Void>>() {
                        @Override
                        public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {

                            Bundle bundle = new Bundle();
                            // The phone number is read again from the field at completion time and
                            // passed under "account", the key SettingPswAty reads back with
                            // getStringExtra.
                            bundle.putString("account", Commonly.getViewText(vEditPhone));
                            // This screen stays open; SettingPswAty later closes it through
                            // AppManager once the new password is accepted.
                            startActivity(SettingPswAty.class, bundle);
                        }
                    });
                }
                break;
        }
    }
}
