/*
 * First step of changing the bound phone number, where the user proves control of the current
 * account before entering a new number. The current account is shown formatted and locked.
 * Get-code asks Verify/getVerify for a code under the unique_code "modify_account", and next sends
 * the typed code to Verify/checkVerify with the same tag. When that check completes,
 * ChangePhonesAty opens while this screen stays on the stack. ChangePhonesAty closes it through
 * AppManager after the number changes.
 */
package com.milatec.roundfruit.ui.mine.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppCountdown;
import com.milatec.roundfruit.config.DataSet;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * des:修改绑定手机号码
 */
public class ChangePhoneAty extends BaseAty {

    @BindView(R.id.vEdit_changphne_phone)
    EditText vEditChangphnePhone;
    @BindView(R.id.vEdit_changphne_code)
    EditText vEditChangphneCode;
    @BindView(R.id.vTv_changphne_getCode)
    TextView vTvChangphneGetCode;
    @BindView(R.id.vFbtn_changphne_next)
    TextView vFbtnChangphneNext;
    /**
     * Drives the get-code button's countdown: play attaches it to the button once, and start runs
     * it after each completed getVerify.
     */
    AppCountdown appCountdown;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("修改绑定手机号码");
        vEditChangphnePhone.setText(DataSet.getInstance().getUser().getAccount_format());
        // Locked because the code must go to the account already bound, not to a typed number.
        vEditChangphnePhone.setEnabled(false);
        appCountdown = new AppCountdown();
        appCountdown.play(vTvChangphneGetCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_changephone;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.vTv_changphne_getCode, R.id.vFbtn_changphne_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vTv_changphne_getCode:
                HttpParams params = new HttpParams();
                // Unlike the pay-password flow, no m_id is sent here, so only the account and the
                // tag identify the request.
                params.put("account", GetUser.getUser().getAccount());
                params.put("unique_code", "modify_account");
                showProgress();
                new ApiTool<Void>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> voidResponse, Call call, Response response) {
                        showToast(voidResponse.getMessage());
                        // Disabled before the countdown, so a repeat tap cannot trigger another
                        // getVerify while it runs.
                        vTvChangphneGetCode.setEnabled(false);
                        appCountdown.start();
                    }
                });
                break;
            case R.id.vFbtn_changphne_next:
                // Checks length only, not digits, so any exactly six characters, such as "123456",
                // pass.
                if (Commonly.getViewText(vEditChangphneCode).length() != 6) {
                    showToast("请输入正确的验证码！");
                    return;
                }
                HttpParams params2 = new HttpParams();
                showProgress();
                params2.put("account", GetUser.getUser().getAccount());
                params2.put("verify", Commonly.getViewText(vEditChangphneCode));
                params2.put("unique_code", "modify_account");
                new ApiTool<Void>().postApi("Verify/checkVerify", params2, new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> tokenResponse, Call call, Response response) {
                        Bundle bundle = new Bundle();
                        // This activity is not finished here, so ChangePhonesAty can later remove
                        // it by class.
                        startActivity(ChangePhonesAty.class, bundle);
                    }
                });

                break;
            default:
                break;
        }
    }
}
