/*
 * Shows the customer-service article: requestData posts flag "service" to Article/artInfo and,
 * when the request completes, renders the returned HTML body in the service_content WebView.
 */
package com.milatec.roundfruit.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 客服中心: the "service" article as HTML.
 */
public class ServiceAty extends BaseAty {

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("客服中心");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_service;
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
        HttpParams params = new HttpParams();
        params.put("flag", "service");
        showProgress();
        new ApiTool<MilaTecResponse<Content>>().postApi("Article/artInfo", params, new ApiListener<MilaTecResponse<Content>>() {
            @Override
            public void onComplete(MilaTecResponse<Content> data, Call call, Response response) {
                // The WebView is looked up on completion rather than kept in a field; a plain
                // WebViewClient keeps link taps inside this view instead of handing them to a
                // browser.
                WebView webView = (WebView) findViewById(R.id.service_content);
                webView.setWebViewClient(new WebViewClient());
                // With a null base URL the page loads as about:blank, so relative links and
                // resources in the HTML have nothing to resolve against.
                webView.loadDataWithBaseURL(null, data.getData().getContent(), "text/html", "UTF-8", null);
            }
        });
    }
}
