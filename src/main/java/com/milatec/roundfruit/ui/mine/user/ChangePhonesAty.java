/*
 * Second step of changing the bound phone number, where the user types the new number and confirms
 * it with a code sent to that number. Get-code requests Verify/getVerify for the typed number
 * under the "register" tag. Next checks both fields, then posts Center/modifyAccount with the user
 * id, old account, new account and code. When that completes, the returned account and formatted
 * account overwrite the shared User. The earlier ChangePhoneAty is then closed and this screen
 * finishes, so both steps leave the stack together.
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

import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppCountdown;
import com.milatec.roundfruit.config.User;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

public class ChangePhonesAty extends BaseAty {

    @BindView(R.id.vEdit_changphne_code)
    EditText vEditChangphneCode;
    @BindView(R.id.vEdit_changphne_phone)
    EditText vEditChangphnePhone;
    @BindView(R.id.vTv_changphne_getCode)
    TextView vTvChangphneGetCode;
    @BindView(R.id.vFbtn_changphne_next)
    TextView vFbtnChangphneNext;
    /**
     * Countdown for the get-code button; it is attached in onCreateActivity and started after
     * getVerify completes.
     */
    AppCountdown appCountdown;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("修改绑定手机号码");
        // Unlike the first step, the phone field is left empty and editable here, because it takes
        // the new number.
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

                // An empty number stops here, before any progress dialog is shown.
                if (StringUtils.isEmpty(Commonly.getViewText(vEditChangphnePhone))) {
                    showToast("请输入手机号码！");
                    return;
                }
                HttpParams params = new HttpParams();
                // The code goes to the typed new number, not to the stored account.
                params.put("account", Commonly.getViewText(vEditChangphnePhone));
                params.put("unique_code", "register");
                showProgress();
                new ApiTool<Void>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> voidResponse, Call call, Response response) {
                        showToast(voidResponse.getMessage());
                        vTvChangphneGetCode.setEnabled(false);
                        appCountdown.start();
                    }
                });
                break;
            case R.id.vFbtn_changphne_next:
                // Next checks the number again as well as the code, since the field may have
                // changed after the code was sent.
                if (StringUtils.isEmpty(Commonly.getViewText(vEditChangphnePhone))) {
                    showToast("请输入手机号码！");
                    return;
                }
                if (Commonly.getViewText(vEditChangphneCode).length() != 6) {
                    showToast("请输入正确的验证码！");
                    return;
                }
                HttpParams params2 = new HttpParams();
                params2.put("m_id", GetUser.getUserId());
                params2.put("unique_code", "register");
                // The old account comes from GetUser, while new_account is read from the field at
                // the moment next is tapped.
                params2.put("account", GetUser.getUser().getAccount());
                params2.put("new_account", Commonly.getViewText(vEditChangphnePhone));
                params2.put("verify", Commonly.getViewText(vEditChangphneCode));
                showProgress();
                new ApiTool<Account>().postApi("Center/modifyAccount", params2, new ApiListener<MilaTecResponse<Account>>() {

                    @Override
                    public void onComplete(MilaTecResponse<Account> data, Call call, Response response) {
                        //修改全局账号信息
                        User user = (User) application.getUserInfo();
                        // Updates the shared user object in place, so later reads of that object
                        // see the new account and its formatted form.
                        user.setAccount(data.getData().getAccount());
                        user.setAccount_format(data.getData().getAccount_format());

                        showToast(data.getMessage());
                        // Removes the first-step screen by class before finishing, so neither step
                        // of the flow stays open.
                        AppManager.getInstance().killActivity(ChangePhoneAty.class);
                        ChangePhonesAty.this.finish();
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Payload of Center/modifyAccount, holding the raw account and the formatted form that the
     * phone field displays.
     */
    public class Account {

        private String account;
        private String account_format;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccount_format() {
            return account_format;
        }

        public void setAccount_format(String account_format) {
            this.account_format = account_format;
        }
    }
}
