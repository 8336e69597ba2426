/*
 * Walks the user through confirming a verification code before the pay-password change screen
 * opens. The account field is filled from the stored user and locked, so the code goes to the
 * current account. Tapping get-code posts Verify/getVerify and, once that completes, starts the
 * countdown. Tapping next checks a six-character code with Verify/checkVerify and, when that
 * completes, opens RevisePayPsdAty. Both requests carry the unique_code "pay_pass", pairing the
 * check with the code that was requested.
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

public class ChangePayPsdAty extends BaseAty {
    @BindView(R.id.vEdit_changphne_phone)
    EditText vEditChangphnePhone;
    @BindView(R.id.vEdit_changphne_code)
    EditText vEditChangphneCode;
    @BindView(R.id.vTv_changphne_getCode)
    TextView vTvChangphneGetCode;
    @BindView(R.id.vFbtn_changphne_next)
    TextView vFbtnChangphneNext;
    /**
     * Countdown for the get-code button; it is created and attached in onCreateActivity and
     * started only after getVerify completes.
     */
    AppCountdown appCountdown;
    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("设置支付密码");
        // Shows the formatted account for display, while the requests below send the raw account
        // from GetUser.
        vEditChangphnePhone.setText(DataSet.getInstance().getUser().getAccount_format());
        vEditChangphnePhone.setEnabled(false);
        appCountdown=new AppCountdown();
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
        // Wires the @BindView fields and the @OnClick handler to views of the layout.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.vTv_changphne_getCode, R.id.vFbtn_changphne_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vTv_changphne_getCode:
                HttpParams params=new HttpParams();
                params.put("m_id", GetUser.getUserId());
                params.put("unique_code","pay_pass");
                params.put("account", GetUser.getUser().getAccount());
                showProgress();
                new ApiTool<Void>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> voidResponse, Call call, Response response) {
                        showToast(voidResponse.getMessage());
                        // The button is disabled before the countdown starts, so a second tap
                        // cannot request another code while it runs.
                        vTvChangphneGetCode.setEnabled(false);
                        appCountdown.start();
                    }
                });
                break;
            case R.id.vFbtn_changphne_next:
                // Only an exact length of six passes, so an empty field or "12345" shows the toast
                // and sends nothing.
                if (Commonly.getViewText(vEditChangphneCode).length() != 6) {
                    showToast( "请输入正确的验证码！");
                    return;
                }
                HttpParams params2=new HttpParams();
                showProgress();
                params2.put("account",GetUser.getUser().getAccount());
                params2.put("unique_code", "pay_pass");
                params2.put("verify", Commonly.getViewText(vEditChangphneCode));
                new ApiTool<Void>().postApi("Verify/checkVerify", params2,new ApiListener<MilaTecResponse<Void>>(){
                    @Override
                    public void onComplete(MilaTecResponse<Void> tokenResponse, Call call, Response response) {
                    // The bundle goes out empty, so the next screen gets no extras from here.
                    Bundle bundle=new Bundle();

                    startActivity(RevisePayPsdAty.class,bundle);
                    }
                });

                break;
            default:
                break;
        }
    }
}
