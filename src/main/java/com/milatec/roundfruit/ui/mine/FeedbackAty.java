/*
 * Collects feedback text and posts it to System/feedback, closing the screen once the server
 * replies. A click on the submit button reaches onViewClicked through the generated binder, which
 * calls submitData. Blank content stops with a toast before any request is sent. There is no
 * presenter, and initialized and requestData do nothing.
 */
package com.milatec.roundfruit.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.milatec.roundfruit.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

public class FeedbackAty extends BaseAty {

    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.feedback_phone)
    EditText feedbackPhone;
    @BindView(R.id.feedback_submit)
    FButton feedbackSubmit;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("意见反馈");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_feedback;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the three views and attaches the submit click listener through
        // FeedbackAty_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.feedback_submit)
    public void onViewClicked() {
        submitData();
    }

    public void submitData() {
        // The content is read from the EditText twice through Commonly.getViewText: once for the
        // emptiness check and again for the request.
        if (StringUtils.isEmpty(Commonly.getViewText(feedbackContent))) {
            showToast("请输入反馈的内容！");
        } else {
            showProgress();
            HttpParams params = new HttpParams();
            // The request carries only "content"; no user id or phone parameter is added here.
            params.put("content", Commonly.getViewText(feedbackContent));
            new ApiTool<MilaTecResponse<Void>>().postApi(
                    "System/feedback",
                    params, new ApiListener<MilaTecResponse<Void>>() {
                        @Override
                        public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                            showToast(data.getMessage());
                            // finish runs inside onComplete, so the screen stays open until the
                            // server replies, and the server's message is toasted first.
                            finish();
                        }
                    });
        }
    }
}
