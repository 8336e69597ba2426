/*
 * Shows server-hosted HTML chosen by intent extras. onCreateActivity sets the title from the title
 * and flag extras. requestData posts art_id and flag to Article/artInfo and loads the returned
 * content into the WebView. The title extra is always read with equals, and flag is read too
 * unless the title equals 文章详情, so callers must supply them.
 */
package com.milatec.roundfruit.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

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
 * Description：规则及文章详情
 */
public class InviteRulesAty extends BaseAty {
    @BindView(R.id.webwiew)
    WebView webwiew;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // The title extra is tested first, and only a title equal to 文章详情 becomes the bar title.
        // Otherwise the flag decides, with 配送时间及范围 for any other flag: title "help_article" with
        // flag "ext_rule" gives 邀请规则.
        if (getIntent().getStringExtra("title").equals("文章详情")) {
            setTitle(getIntent().getStringExtra("title"));

        } else if (getIntent().getStringExtra("flag").equals("help_article")) {
            setTitle("帮助文档");
        } else if (getIntent().getStringExtra("flag").equals("ext_rule")) {
            setTitle("邀请规则");
        } else
            setTitle("配送时间及范围");

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_invite_rules;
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
        HttpParams params = new HttpParams();

        // Both values are forwarded as given; InviteFriendsAty sends no art_id, so getStringExtra
        // yields null for it there.
        params.put("art_id", getIntent().getStringExtra("art_id"));
        params.put("flag", getIntent().getStringExtra("flag"));
        showProgress();
        new ApiTool().postApi("Article/artInfo", params, new ApiListener<MilaTecResponse<ArtInfo>>() {
            @Override
            public void onComplete(MilaTecResponse<ArtInfo> data, Call call, Response response) {
                // With a WebViewClient set, links tapped in the content load inside this WebView
                // instead of being handed to another app.
                webwiew.setWebViewClient(new WebViewClient());
                // A null base URL makes the page's base about:blank, so relative links and
                // resources in the HTML do not resolve against any server path.
                webwiew.loadDataWithBaseURL(null, data.getData().getContent(), "text/html", "UTF-8", null);

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Data payload of Article/artInfo; only content is used on this screen.
     */
    public class ArtInfo {
        private String art_id;
        private String cover;
        private String title;
        private String short_desc;
        private String content;

        public String getArt_id() {
            return art_id;
        }

        public void setArt_id(String art_id) {
            this.art_id = art_id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShort_desc() {
            return short_desc;
        }

        public void setShort_desc(String short_desc) {
            this.short_desc = short_desc;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
