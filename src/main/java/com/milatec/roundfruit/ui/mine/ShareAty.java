/*
 * Shares a link to the app to WeChat chats or Moments. A tap on share_app first asks
 * System/checkVersion for the app's download URL, keyed by this package name with dots turned to
 * underscores. Only after that answer does it build a OneKeyShare with the URL, the app name and a
 * fixed tagline. The WeChat keys are registered in onCreateActivity for the share to use, and
 * share outcomes are reported as toasts.
 */
package com.milatec.roundfruit.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.share.listener.OnShareListener;
import com.milatec.share.platform.PlatformConfig;
import com.milatec.share.platform.ShareMedia;
import com.milatec.share.share.OneKeyShare;

import org.xutils.x;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 分享APP: shares the app's download address (from the version check) to WeChat.
 */
public class ShareAty extends BaseAty {

    /**
     * Registers the WeChat keys that OneKeyShare relies on.
     */
    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        //微信开放平台申请的appId 和 appKey
        PlatformConfig.setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        setTitle("分享APP");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_share;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        findViewById(R.id.share_app).setOnClickListener(this);
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onClick(View v) {
        // share_app is the only view wired in initialized, so any other id just returns.
        if (v.getId() != R.id.share_app) {
            return;
        }
        HttpParams params = new HttpParams();
        // String.replace changes every dot: package com.milatec.roundfruit is sent as
        // com_milatec_roundfruit.
        params.put("package", x.app().getPackageName().replace(".", "_"));
        showProgress();
        // The URL is fetched on every tap rather than cached, so each share uses the address the
        // server currently returns.
        new ApiTool<MilaTecResponse<AppUrl>>().postApi("System/checkVersion", params, new ApiListener<MilaTecResponse<AppUrl>>() {
            @Override
            public void onComplete(MilaTecResponse<AppUrl> data, Call call, Response response) {
                OneKeyShare oneKeyShare = new OneKeyShare(ShareAty.this);
                // Limits the panel to WeChat friends and Moments.
                oneKeyShare.setPlatformList(ShareMedia.Wechat, ShareMedia.WechatMoments);
                // The title is the app_name string and the description is the fixed tagline.
                oneKeyShare.setUrl(data.getData().getUrl(), getString(R.string.app_name), "新鲜水果，准时到家", null);
                oneKeyShare.setListener(new OnShareListener() {
                    @Override
                    public void onStart(String s) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        showToast("分享成功");
                    }

                    @Override
                    public void onError(String s, Throwable throwable) {
                        showToast("分享失败：" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(String s) {
                        showToast("已取消分享");
                    }
                });
                // Both options are set before show() opens the panel.
                oneKeyShare.showText(false);
                oneKeyShare.showCancel(false);
                oneKeyShare.show();
            }
        });
    }

    /**
     * The part of System/checkVersion's reply read here: where the app is downloaded.
     */
    public static class AppUrl {
        /**
         * This class has no setter; the field is filled from the response.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
