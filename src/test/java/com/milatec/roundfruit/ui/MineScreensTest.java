package com.milatec.roundfruit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.tool.Jump;
import com.milatec.roundfruit.ui.mine.AboutAty;
import com.milatec.roundfruit.ui.mine.FeedbackAty;
import com.milatec.roundfruit.ui.mine.ServiceAty;
import com.milatec.roundfruit.ui.mine.SettingsAty;
import com.milatec.roundfruit.ui.mine.ShareAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MineScreensTest extends AppTest {

    @Test
    public void settingsOpensAboutAndFeedback() {
        SettingsAty settings = Robolectric.buildActivity(SettingsAty.class).setup().get();
        tap(settings, "关于我们");
        next(AboutAty.class);
        tap(settings, "意见反馈");
        next(FeedbackAty.class);
    }

    @Test
    public void serviceShareAndWebPages() {
        ServiceAty service = Robolectric.buildActivity(ServiceAty.class).setup().get();
        WebView content = service.findViewById(R.id.service_content);
        waitFor("the service article", () -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("服务协议"));

        ShareAty share = Robolectric.buildActivity(ShareAty.class).setup().get();
        tap(share, "分享给好友");
        waitFor("the share's answer", () -> String.valueOf(toast()).startsWith("分享失败"));

        Jump.getIns().jump(RuntimeEnvironment.getApplication(), "1", "http://127.0.0.1:8765/share/RF0001");
        WebViewAty web = next(WebViewAty.class);
        assertEquals("http://127.0.0.1:8765/share/RF0001", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
