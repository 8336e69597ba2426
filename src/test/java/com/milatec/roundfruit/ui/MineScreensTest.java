package com.milatec.roundfruit.ui;

import static com.milatec.roundfruit.ui.Screens1Support.next;
import static com.milatec.roundfruit.ui.Screens1Support.toast;
import static com.milatec.roundfruit.ui.Screens1Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.milatec.frame.config.LoginStatus;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.config.DataSet;
import com.milatec.roundfruit.tool.Jump;
import com.milatec.roundfruit.ui.mine.AboutAty;
import com.milatec.roundfruit.ui.mine.FeedbackAty;
import com.milatec.roundfruit.ui.mine.ServiceAty;
import com.milatec.roundfruit.ui.mine.SettingsAty;
import com.milatec.roundfruit.ui.mine.ShareAty;
import com.milatec.roundfruit.ui.mine.user.PersonalInformationAty;
import com.milatec.roundfruit.ui.mine.user.RevisePsdAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopstub.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        Screens1Support.pointXutilsAtThisTestsApplication();
        server = ShopServer.start(8765);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void settingsOpensAboutAndFeedbackAndLogsOut() throws Exception {
        Screens1Support.login();
        AppConfig.IS_JUMP_MAIN = false;
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        waitFor(() -> main.findViewById(R.id.mine_img_setting) != null && main.findViewById(R.id.mine_img_setting).isShown());
        main.findViewById(R.id.mine_img_setting).performClick();
        SettingsAty settings = Robolectric.buildActivity(SettingsAty.class, next(SettingsAty.class)).setup().get();
        settings.findViewById(R.id.settings_about).performClick();
        next(AboutAty.class);
        settings.findViewById(R.id.settings_feedback).performClick();
        next(FeedbackAty.class);

        assertTrue(settings.findViewById(R.id.settings_logout).isShown());
        settings.findViewById(R.id.settings_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginStatus.isLogin());
        assertNull(DataSet.getInstance().getUser());
        assertTrue(settings.isFinishing());
        assertFalse(Robolectric.buildActivity(SettingsAty.class).setup().get().findViewById(R.id.settings_logout).isShown());
    }

    @Test
    public void revisePsdChangesTheLoginPassword() throws Exception {
        Screens1Support.login();
        PersonalInformationAty info = Robolectric.buildActivity(PersonalInformationAty.class).setup().get();
        info.findViewById(R.id.linear_userinfo_psd).performClick();
        RevisePsdAty revise = Robolectric.buildActivity(RevisePsdAty.class, next(RevisePsdAty.class)).setup().get();
        ((EditText) revise.findViewById(R.id.revise_psd_old_psd)).setText("000000");
        ((EditText) revise.findViewById(R.id.revise_psd_newpsd)).setText("654321");
        ((EditText) revise.findViewById(R.id.revise_psd_renewpsd)).setText("654321");
        revise.findViewById(R.id.revise_psd_sure).performClick();
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(revise.isFinishing());

        ((EditText) revise.findViewById(R.id.revise_psd_old_psd)).setText("123456");
        revise.findViewById(R.id.revise_psd_sure).performClick();
        waitFor(revise::isFinishing);
        assertEquals("密码修改成功", toast());
        Screens1Support.call("Passport/login", "account", "13800000000", "password", "654321");
    }

    @Test
    public void serviceShareAndWebPages() throws Exception {
        ServiceAty service = Robolectric.buildActivity(ServiceAty.class).setup().get();
        WebView content = service.findViewById(R.id.service_content);
        waitFor(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("服务协议"));

        ShareAty share = Robolectric.buildActivity(ShareAty.class).setup().get();
        share.findViewById(R.id.share_app).performClick();
        waitFor(() -> String.valueOf(toast()).startsWith("分享失败"));

        Jump.getIns().jump(RuntimeEnvironment.getApplication(), "1", "http://127.0.0.1:8765/share/RF0001");
        Intent intent = next(WebViewAty.class);
        WebViewAty web = Robolectric.buildActivity(WebViewAty.class, intent).setup().get();
        assertEquals("http://127.0.0.1:8765/share/RF0001", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
