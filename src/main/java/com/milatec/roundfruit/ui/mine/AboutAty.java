/*
 * Shows an "about" page by posting flag=about to Article/artInfo and rendering the HTML content in
 * the reply inside the bound WebView. The generated binder assigns the WebView from the aty_about
 * layout. getPresenter returns null and initialized is empty, so the network callback is the only
 * place this class touches the view after the title is set.
 */
package com.milatec.roundfruit.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

public class AboutAty extends BaseAty {

    @BindView(R.id.about_content)
    WebView webView;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("关于我们");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_about;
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
        showProgress();
        loadAboutInfo();
    }

    public void loadAboutInfo() {
        HttpParams params = new HttpParams();
        // The only request parameter is flag=about, and no user id is sent, so every user gets the
        // same page.
        params.put("flag", "about");
        new ApiTool<MilaTecResponse<Content>>().postApi(
                "Article/artInfo",
                params, new ApiListener<MilaTecResponse<Content>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Content> data, Call call, Response response) {
                        // Setting a plain WebViewClient keeps link navigation inside this WebView
                        // rather than handing URLs to another app.
                        webView.setWebViewClient(new WebViewClient());
                        // With a null base URL, relative links have no real origin; the body is
                        // decoded as UTF-8 HTML and no history URL is recorded.
                        webView.loadDataWithBaseURL(null, data.getData().getContent(), "text/html", "UTF-8", null);
                    }
                });
    }
}
