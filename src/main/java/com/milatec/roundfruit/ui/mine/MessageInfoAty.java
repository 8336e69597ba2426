/*
 * Shows the details of one site message. requestData shows progress and calls loadMessageInfo.
 * That method posts the current user id and the message id from the launching intent's message_id
 * extra to SiteMessage/detail. On completion, the response's subject, creation time and content
 * fill the three bound text views, which ButterKnife binds in onCreate right after super.onCreate.
 */
package com.milatec.roundfruit.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.MessageBean;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

public class MessageInfoAty extends BaseAty {

    @BindView(R.id.vtv_messageinfo_name)
    TextView vtvMessageinfoName;
    @BindView(R.id.vtv_messageinfo_content)
    TextView vtvMessageinfoContent;
    @BindView(R.id.vtv_messageinfo_time)
    TextView vtvMessageinfoTime;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("消息详情");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_messageinfo;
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
        // Progress is shown before the request; nothing in this class clears it.
        showProgress();
        loadMessageInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding searches the window's views, so the layout from getLayoutResId must already
        // be in the window by this point.
        ButterKnife.bind(this);
    }

    /**
     * 获取详情
     */
    public void loadMessageInfo() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", GetUser.getUserId());
        // The message id is whatever the launching screen put in the message_id extra.
        httpParams.put("site_msg_id", getIntent().getStringExtra("message_id"));
        ApiTool restClient = new ApiTool<>();
        restClient.postApi("SiteMessage/detail", httpParams, new ApiListener<MilaTecResponse<MessageBean>>() {
                    @Override
                    public void onComplete(final MilaTecResponse<MessageBean> messageBean, Call call, Response response) {
                        // The three fields of the response's data object go straight into their
                        // views: subject, create_time and content.
                        vtvMessageinfoName.setText(messageBean.getData().getSubject());
                        vtvMessageinfoTime.setText(messageBean.getData().getCreate_time());
                        vtvMessageinfoContent.setText(messageBean.getData().getContent());
                    }
                }
        );
    }
}
