/*
 * Drives the account flows through real screens against the shop server: registering a phone with
 * an SMS code, refusing a wrong code and a phone already known, logging in with bad and good
 * passwords and out again, and resetting a forgotten password. The helpers type into fields, read
 * or wait for the Intent of the next started screen, and take the code the server issued once the
 * screen's get-code button turns disabled. The tests depend on server accounts: ACCOUNT with
 * PASSWORD logs in, and PHONE starts unregistered.
 */
package com.milatec.roundfruit.jobs;

import static com.milatec.roundfruit.ui.ShopSteps.newOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.milatec.frame.config.LoginStatus;
import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.DataSet;
import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.login.SettingPswAty;
import com.milatec.roundfruit.ui.login.forget.ForgetPswAty;
import com.milatec.roundfruit.ui.login.login.LoginAty;
import com.milatec.roundfruit.ui.login.register.RegisterAty;
import com.milatec.roundfruit.ui.login.register.RegisterPswAty;
import com.milatec.roundfruit.ui.mine.SettingsAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import shopstub.ShopServer;

/** Register, log in and out, a forgotten password, from the mine tab of the started app. */
public class AccountJobsTest extends AppTest {
    /**
     * Only registerANewPhone registers this number; the other tests count on the server not
     * knowing it.
     */
    private static final String PHONE = "13900000001";

    /**
     * The cast assumes the id belongs to an EditText; setText goes through the field's text
     * watchers as typing would.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The screen the app started last, not opened. */
    static Intent started() {
        // Removes the Intent from the shadow application's queue, so a second call gives the
        // following one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Opens the screen that the app starts once the server has answered. */
    static <T extends Activity> T await(Class<T> expected) {
        // peek leaves the Intent queued so next can still open it.
        waitFor(expected.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(expected);
    }

    /** The SMS code, once the screen's get-code button is counting down. */
    static String code(ShopServer server, Activity screen, int button, String account, String purpose) {
        // A disabled button is the sign that the request went out and the countdown began; only
        // then is the server asked for the code it issued for this account and purpose.
        waitFor("the code", () -> !screen.findViewById(button).isEnabled());
        return server.lastVerifyCode(account, purpose);
    }

    /** The server stand-in's answer to a login with these: success or error. */
    static String serverLogin(String account, String password) {
        // Goes straight to the server, not through any screen, and reads the flag field of its
        // JSON reply.
        return post("Passport/login", "account", account, "password", password).get("flag").getAsString();
    }

    private LoginAty loginFromMineTab() {
        tap(ProfileJobsTest.mineTab().get(), "注册 | 登陆");
        return next(LoginAty.class);
    }

    private static void logIn(LoginAty login, String account, String password) {
        type(login, R.id.login_account, account);
        type(login, R.id.login_password, password);
        tap(login, "登录");
    }

    @Test
    public void registerANewPhone() {
        LoginAty login = loginFromMineTab();
        tap(login, "注册账号");
        RegisterAty register = next(RegisterAty.class);
        type(register, R.id.vedit_phone, PHONE);
        tap(register, "获取验证码");
        String code = code(server, register, R.id.register_forget, PHONE, "register");
        TextView send = register.findViewById(R.id.register_forget);
        // During the countdown the button shows seconds, such as 59s.
        assertTrue(send.getText().toString().matches("\\d+s"));
        // The wrong code is picked to differ from the real one: 111111 when the server issued
        // 000000, otherwise 000000.
        type(register, R.id.vedit_code, code.equals("000000") ? "111111" : "000000");
        tap(register, "下一步");
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Sixty seconds of looper time run the countdown out, after which the button is usable
        // again with its first text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled() && "获取验证码".equals(send.getText().toString()));

        type(register, R.id.vedit_code, code);
        tap(register, "下一步");
        RegisterPswAty password = await(RegisterPswAty.class);
        type(password, R.id.vedit_psd, "abc123");
        type(password, R.id.vedit_rePsd, "abc123");
        tap(password, "完成");
        // Completing registration finishes all three screens, starts the main screen and logs the
        // new account in, and the server then accepts the new password.
        waitFor("the registration", password::isFinishing);
        assertEquals(MainAty.class.getName(), started().getComponent().getClassName());
        assertTrue(LoginStatus.isLogin() && register.isFinishing() && login.isFinishing());
        assertEquals(PHONE, DataSet.getInstance().getUser().getAccount());
        assertEquals("success", serverLogin(PHONE, "abc123"));
    }

    @Test
    public void registerTellsAnOldPhoneAndChecksTheInput() {
        // Opened directly, without the login screen, since only the input checks and the server's
        // answer matter here.
        RegisterAty register = Robolectric.buildActivity(RegisterAty.class).setup().get();
        tap(register, "获取验证码");
        // An empty phone is refused by a toast before any request.
        assertEquals("请输入手机号！", toast());
        type(register, R.id.vedit_phone, ACCOUNT);
        type(register, R.id.vedit_code, "12345");
        tap(register, "下一步");
        assertEquals("请输入正确的验证码！", toast());
        tap(register, "获取验证码");
        // ACCOUNT is already registered, yet a code is still issued; the password screen then
        // receives old_account 1.
        type(register, R.id.vedit_code, code(server, register, R.id.register_forget, ACCOUNT, "register"));
        tap(register, "下一步");
        RegisterPswAty password = await(RegisterPswAty.class);
        assertEquals("1", password.getIntent().getStringExtra("old_account"));
        type(password, R.id.vedit_psd, PASSWORD);
        type(password, R.id.vedit_rePsd, PASSWORD);
        tap(password, "完成");
        waitFor("the server's message", () -> "该手机号已注册，请直接登录".equals(toast()));
        // The server's refusal neither logs in nor closes the screen.
        assertFalse(LoginStatus.isLogin() || password.isFinishing());

        // old_account 0 with two different passwords reaches the mismatch check, whose toast comes
        // at once, without waiting.
        Intent fresh = new Intent().putExtra("account", PHONE).putExtra("old_account", "0");
        password = Robolectric.buildActivity(RegisterPswAty.class, fresh).setup().get();
        type(password, R.id.vedit_psd, "abc123");
        type(password, R.id.vedit_rePsd, "abc124");
        tap(password, "完成");
        assertEquals("两次输入的密码不一致！", toast());
    }

    @Test
    public void logInAndOut() {
        // An order is placed before login; after login the test waits for the unpaid badge.
        newOrder();
        ActivityController<MainAty> main = ProfileJobsTest.mineTab();
        tap(main.get(), "注册 | 登陆");
        LoginAty login = next(LoginAty.class);
        // Neither third-party sign-in can succeed here; each is checked only through the toast it
        // leaves.
        tap(login, "QQ登录");
        waitFor("the QQ sign-in", () -> "授权失败：QQ client not installed".equals(toast()));
        tap(login, "微信登录");
        waitFor("the WeChat sign-in", () -> String.valueOf(toast()).contains("WEIXIN"));
        // An empty password is refused at once by the screen, the wrong one only after the server
        // answers.
        logIn(login, ACCOUNT, "");
        assertEquals("请输入密码！", toast());
        logIn(login, ACCOUNT, "654321");
        waitFor("the server's message", () -> "账号或密码错误".equals(toast()));
        assertFalse(LoginStatus.isLogin());
        logIn(login, ACCOUNT, PASSWORD);
        waitFor("the login", login::isFinishing);
        assertEquals("登录成功", toast());

        // Pausing and resuming the main screen makes the mine tab refresh for the logged-in user.
        main.pause().resume();
        View unpaid = main.get().findViewById(R.id.tab_2), unread = main.get().findViewById(R.id.no_read_msg);
        waitFor("the badges", () -> unpaid.isShown() && unread.isShown());
        main.get().findViewById(R.id.mine_img_setting).performClick();
        SettingsAty settings = next(SettingsAty.class);
        tap(settings, "退出登录");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        assertFalse(LoginStatus.isLogin());
        assertNull(DataSet.getInstance().getUser());

        // After logout and another pause and resume the tab is back to its logged-out state: the
        // login entry, zero balance and coupons, no badges and no name editing.
        main.pause().resume();
        settle();
        View mine = main.get().getWindow().getDecorView();
        assertNotNull(find(mine, "注册 | 登陆"));
        assertEquals("0.00 0", ((TextView) mine.findViewById(R.id.mine_tv_balance)).getText() + " "
                + ((TextView) mine.findViewById(R.id.mine_tv_coupon)).getText());
        assertFalse(unpaid.isShown() || unread.isShown() || mine.findViewById(R.id.vtv_mine_editName).isShown());
        ProfileJobsTest.checkEntries(main.get(), false);
        // A settings screen opened afresh offers no logout.
        assertNull(find(Robolectric.buildActivity(SettingsAty.class).setup().get().getWindow().getDecorView(), "退出登录"));
    }

    @Test
    public void aForgottenPasswordIsSetAnew() {
        LoginAty login = loginFromMineTab();
        tap(login, "忘记密码");
        ForgetPswAty forget = next(ForgetPswAty.class);
        type(forget, R.id.phone, ACCOUNT);
        tap(forget, "获取验证码");
        // The reset code is issued for the purpose retrieve, where registration uses register.
        type(forget, R.id.vedit_code, code(server, forget, R.id.forget_get_code, ACCOUNT, "retrieve"));
        tap(forget, "下一步");
        SettingPswAty setting = await(SettingPswAty.class);
        type(setting, R.id.vedit_psd, "abcdef");
        type(setting, R.id.vedit_newpsd, "abcdef");
        tap(setting, "确定");
        waitFor("the reset", setting::isFinishing);
        assertEquals("密码已重置，请重新登录", toast());
        assertTrue(forget.isFinishing());

        // The login screen opened at the start is still there; the old password now fails and the
        // new one works.
        logIn(login, ACCOUNT, PASSWORD);
        waitFor("the server's message", () -> "账号或密码错误".equals(toast()));
        logIn(login, ACCOUNT, "abcdef");
        waitFor("the login", login::isFinishing);
        assertTrue(LoginStatus.isLogin());
    }

    @Test
    public void aNewPasswordNeedsARegisteredPhoneAndSixCharactersTwice() {
        // PHONE is unknown to the server, so the code request is refused and the button stays
        // enabled with no countdown.
        ForgetPswAty forget = Robolectric.buildActivity(ForgetPswAty.class).setup().get();
        type(forget, R.id.phone, PHONE);
        tap(forget, "获取验证码");
        waitFor("the server's message", () -> "该手机号未注册".equals(toast()));
        assertTrue(forget.findViewById(R.id.forget_get_code).isEnabled());

        Intent intent = new Intent().putExtra("account", ACCOUNT);
        SettingPswAty setting = Robolectric.buildActivity(SettingPswAty.class, intent).setup().get();
        // Two pairs, two refusals: 12345 twice gets the ask-for-a-correct-password toast and
        // abcdef with abcdeg the mismatch toast, as the ternary picks per pair, so the screen
        // never closes.
        for (String[] pair : new String[][]{{"12345", "12345"}, {"abcdef", "abcdeg"}}) {
            type(setting, R.id.vedit_psd, pair[0]);
            type(setting, R.id.vedit_newpsd, pair[1]);
            tap(setting, "确定");
            assertEquals(pair[0].equals("abcdef") ? "两次输入的密码不一样！!" : "请输入正确的密码!", toast());
        }
        assertFalse(setting.isFinishing());
    }
}
