package com.milatec.roundfruit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.milatec.frame.config.LoginStatus;
import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.DataSet;
import com.milatec.roundfruit.ui.login.forget.ForgetPswAty;
import com.milatec.roundfruit.ui.login.login.LoginAty;
import com.milatec.roundfruit.ui.login.register.RegisterAty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginAtyTest extends AppTest {
    private LoginAty login;

    @Before
    public void open() {
        login = Robolectric.buildActivity(LoginAty.class).setup().get();
    }

    private void submit(String account, String password) {
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        tap(login, "登录");
    }

    @Test
    public void theSeedUserLogsIn() {
        submit(ACCOUNT, PASSWORD);
        waitFor("the login", login::isFinishing);
        assertTrue(LoginStatus.isLogin());
        assertEquals("1", DataSet.getInstance().getUser().getM_id());
        assertEquals("登录成功", toast());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        submit(ACCOUNT, "654321");
        waitFor("the server's message", () -> "账号或密码错误".equals(toast()));
        assertFalse(LoginStatus.isLogin());
        assertFalse(login.isFinishing());

        settle();
        submit(ACCOUNT, "");
        assertEquals("请输入密码！", toast());
    }

    @Test
    public void linksAndThirdPartyLogin() {
        tap(login, "注册账号");
        assertNull(next(RegisterAty.class).getIntent().getStringExtra("openid"));
        tap(login, "忘记密码");
        next(ForgetPswAty.class);
        // The QQ sign-in stand-in signs no one in.
        tap(login, "QQ登录");
        waitFor("the sign-in error", () -> String.valueOf(toast()).startsWith("授权失败"));
        assertFalse(LoginStatus.isLogin());
    }
}
