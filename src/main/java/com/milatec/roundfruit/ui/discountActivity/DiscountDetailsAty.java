/*
 * Shows one discount activity. It reads "art_id" from the launching Intent, posts it to
 * "FavourableActivity/artInfo", and fills the title, time, cover image and HTML body from the
 * reply. ButterKnife binds the views in onCreate, and onCreateActivity stores the id that
 * requestData sends.
 */
package com.milatec.roundfruit.ui.discountActivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.ActivityBean;
import com.milatec.roundfruit.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

public class DiscountDetailsAty extends BaseAty{
    @BindView(R.id.act_name)
    TextView actName;
    @BindView(R.id.act_time)
    TextView actTime;
    @BindView(R.id.act_img)
    ImageView actImg;
    @BindView(R.id.act_content)
    WebView actContent;
    /**
     * Read from the "art_id" extra that DiscountActivityFgt puts in the Intent on an item click.
     */
    private String art_id;
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_discountdetails;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding the activity goes through the one-argument binding constructor, which searches
        // the window's decor view after super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("活动详情");
        art_id = getIntent().getStringExtra("art_id");
    }

    @Override
    protected void requestData() {
        HttpParams params = new HttpParams();
        params.put("art_id", art_id);
        showProgress();
        new ApiTool<MilaTecResponse<ActivityBean>>().postApi("FavourableActivity/artInfo", params, new ApiListener<MilaTecResponse<ActivityBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ActivityBean> response, Call call, Response rawResponse) {
                ImageLoader.loadUrl2Image(glide, response.getData().getCover(), actImg, R.drawable.a2);
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing URLs to another app.
                actContent.setWebViewClient(new WebViewClient());
                // The body is HTML text, not a URL. With a null base URL the page loads as
                // about:blank, so relative links in the HTML have no base to resolve against.
                actContent.loadDataWithBaseURL(null, response.getData().getContent(), "text/html", "UTF-8", null);
                actName.setText(response.getData().getTitle());
                actTime.setText(response.getData().getCreate_time());
            }
        });
    }
}
