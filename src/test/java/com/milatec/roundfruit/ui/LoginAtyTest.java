package com.milatec.roundfruit.ui;

import static com.milatec.roundfruit.ui.Screens1Support.next;
import static com.milatec.roundfruit.ui.Screens1Support.toast;
import static com.milatec.roundfruit.ui.Screens1Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.milatec.frame.config.LoginStatus;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.DataSet;
import com.milatec.roundfruit.ui.login.forget.ForgetPswAty;
import com.milatec.roundfruit.ui.login.login.LoginAty;
import com.milatec.roundfruit.ui.login.register.RegisterAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopstub.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LoginAtyTest {
    private ShopServer server;
    private LoginAty login;

    @Before
    public void setUp() throws Exception {
        Screens1Support.pointXutilsAtThisTestsApplication();
        server = ShopServer.start(8765);
        login = Robolectric.buildActivity(LoginAty.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void submit(String account, String password) {
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_submit).performClick();
    }

    @Test
    public void theSeedUserLogsIn() throws Exception {
        submit("13800000000", "123456");
        waitFor(login::isFinishing);
        assertEquals(true, LoginStatus.isLogin());
        assertEquals("1", DataSet.getInstance().getUser().getM_id());
        assertEquals("登录成功", toast());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        submit("13800000000", "654321");
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(LoginStatus.isLogin());
        assertFalse(login.isFinishing());

        ShadowToast.reset();
        submit("13800000000", "");
        assertEquals("请输入密码！", toast());
    }

    @Test
    public void linksAndThirdPartyLogin() throws Exception {
        login.findViewById(R.id.login_register).performClick();
        assertNull(next(RegisterAty.class).getStringExtra("openid"));
        login.findViewById(R.id.login_forget).performClick();
        next(ForgetPswAty.class);
        // The QQ sign-in stand-in signs no one in.
        login.findViewById(R.id.login_qq).performClick();
        waitFor(() -> String.valueOf(toast()).startsWith("授权失败"));
        assertFalse(LoginStatus.isLogin());
    }
}
