/*
 * Edits the user's nickname. The box is prefilled with the stored nickname and the cursor is
 * placed at its end. Save rejects empty input, then posts the text to Center/modifyInfo. When the
 * reply arrives, the new name is written into the application's user, the server message is shown
 * and the screen closes. PersonalInformationAty then shows the new name from its onResume.
 */
package com.milatec.roundfruit.ui.mine.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.FButton;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.User;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改昵称
 */

public class ReviseNameAty extends BaseAty {
    @BindView(R.id.revise_name)
    EditText editText;
    @BindView(R.id.fbtn_save)
    FButton fbtnSave;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("修改昵称");
        // The selection is set to the text length, so the cursor sits after the last character.
        // For example, a six-character name puts it at index 6.
        editText.setText(GetUser.getUser().getNickname());
        editText.setSelection(Commonly.getViewText(editText).length());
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
        // This repeats the prefill from onCreateActivity, so the box is reset to the stored
        // nickname whenever data is requested again.
        editText.setText(GetUser.getUser().getNickname());
        editText.setSelection(Commonly.getViewText(editText).length());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_revise_name;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.fbtn_save)
    public void onViewClicked() {
        // Only a completely empty box is rejected. Text that is all spaces passes this check and
        // is sent.
        if (StringUtils.isEmpty(Commonly.getViewText(editText))) {
            showToast("请输入昵称！");
        } else {
            // 保存
            HttpParams params = new HttpParams();
            params.put("m_id", GetUser.getUserId());
            // Field code "1" goes with the new text as value on the Center/modifyInfo request.
            params.put("field", "1");
            params.put("value", Commonly.getViewText(editText));
            showProgress();
            new ApiTool<Void>().postApi("Center/modifyInfo", params, new ApiListener<MilaTecResponse<Void>>() {
                @Override
                public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                    User user = (User) application.getUserInfo();
                    // The nickname is read from the box again when the reply arrives, not captured
                    // when the request is sent.
                    user.setNickname(Commonly.getViewText(editText));
                    application.setUserInfo(user);
                    showToast(data.getMessage());
                    finish();
                }
            });
        }
    }
}
