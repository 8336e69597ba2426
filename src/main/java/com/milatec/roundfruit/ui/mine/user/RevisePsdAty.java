/*
 * Lets the logged-in user change the login password. Three inputs are checked locally in a fixed
 * order; the user id, old, new and repeated password are then posted to Center/modifyPass. The
 * server's message is shown and the screen closes. The screen has no presenter and loads nothing
 * up front, and ButterKnife binds the fields and the confirm tap.
 */
package com.milatec.roundfruit.ui.mine.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.view.FButton;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改登录密码
 */
public class RevisePsdAty extends BaseAty {
    @BindView(R.id.revise_psd_old_psd)
    EditText vEdtRevisePsdOldPsd;
    @BindView(R.id.revise_psd_newpsd)
    EditText vEdtRevisePsdNewpsd;
    @BindView(R.id.revise_psd_renewpsd)
    EditText vEdtRevisePsdRenewpsd;
    @BindView(R.id.revise_psd_sure)
    FButton vEdtRevisePsdSure;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("修改登录密码");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_revise_psd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the four fields up in the activity's window, so the layout from
        // getLayoutResId must already be set when it runs.
        ButterKnife.bind(this);
    }

    @Override
    @OnClick(R.id.revise_psd_sure)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.revise_psd_sure:
                // Only the first failing check is shown: empty old password, then empty new
                // password, then a mismatch. An empty repeat with a filled new password counts as
                // a mismatch: new "abc" with repeat "" shows the message that the two entries
                // differ.
                if (TextUtils.isEmpty(Commonly.getViewText(vEdtRevisePsdOldPsd))) {
                    showToast("请输入原密码");
                } else if (TextUtils.isEmpty(Commonly.getViewText(vEdtRevisePsdNewpsd))) {
                    showToast("请输入新密码");
                } else if (!TextUtils.equals(Commonly.getViewText(vEdtRevisePsdNewpsd),
                        Commonly.getViewText(vEdtRevisePsdRenewpsd))) {
                    showToast("两次输入的密码不一样");
                } else {
                    showProgress();
                    HttpParams params = new HttpParams();
                    // All three password fields go to the server as typed; the server gets the
                    // repeat too, even though it already matched locally.
                    params.put("m_id", GetUser.getUserId());
                    params.put("old_pass", Commonly.getViewText(vEdtRevisePsdOldPsd));
                    params.put("password", Commonly.getViewText(vEdtRevisePsdNewpsd));
                    params.put("re_password", Commonly.getViewText(vEdtRevisePsdRenewpsd));
                    // Going by ApiToolTest, a reply flagged as an error reaches onError rather
                    // than onComplete, so the message and finish below follow only a successful
                    // change.
                    new ApiTool<Void>().postApi("Center/modifyPass", params, new ApiListener<MilaTecResponse<Void>>() {
                        @Override
                        public void onComplete(MilaTecResponse<Void> voidMilaTecResponse, Call call, Response response) {
                            showToast(voidMilaTecResponse.getMessage());
                            finish();
                        }
                    });
                }
                break;
        }
    }

    @OnClick(R.id.revise_psd_sure)
    public void onViewClicked(View view) {
    }
}
