/*
 * Drives the mine tab and the personal-information screens under Robolectric against the test
 * server, checking what each screen shows, where each tap leads and that each change reaches the
 * server. mineTab starts MainAty, gets past the city picker that start-up opens and switches to
 * the mine tab. checkEntries then taps every row of ENTRIES and compares the next started intent
 * with the expected screen, or with the login screen when that row needs a login and none is held.
 * Each test begins with login() and then walks one flow screen by screen, reading toasts and
 * server state through helpers shared with AccountJobsTest and ShopSteps.
 */
package com.milatec.roundfruit.jobs;

import static com.milatec.roundfruit.jobs.AccountJobsTest.await;
import static com.milatec.roundfruit.jobs.AccountJobsTest.code;
import static com.milatec.roundfruit.jobs.AccountJobsTest.serverLogin;
import static com.milatec.roundfruit.jobs.AccountJobsTest.started;
import static com.milatec.roundfruit.jobs.AccountJobsTest.type;
import static com.milatec.roundfruit.ui.ShopSteps.newOrder;
import static com.milatec.roundfruit.ui.ShopSteps.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.User;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.index.city.CityAty;
import com.milatec.roundfruit.ui.login.login.LoginAty;
import com.milatec.roundfruit.ui.mine.AddressListAty;
import com.milatec.roundfruit.ui.mine.InviteFriendsAty;
import com.milatec.roundfruit.ui.mine.InviteRulesAty;
import com.milatec.roundfruit.ui.mine.MessageListAty;
import com.milatec.roundfruit.ui.mine.MyBillAty;
import com.milatec.roundfruit.ui.mine.MyCollectionAty;
import com.milatec.roundfruit.ui.mine.MyCouponsAty;
import com.milatec.roundfruit.ui.mine.RechargeAty;
import com.milatec.roundfruit.ui.mine.ServiceAty;
import com.milatec.roundfruit.ui.mine.SettingsAty;
import com.milatec.roundfruit.ui.mine.ShareAty;
import com.milatec.roundfruit.ui.mine.order.MyOrderAty;
import com.milatec.roundfruit.ui.mine.user.ChangePayPsdAty;
import com.milatec.roundfruit.ui.mine.user.ChangePhoneAty;
import com.milatec.roundfruit.ui.mine.user.ChangePhonesAty;
import com.milatec.roundfruit.ui.mine.user.PersonalInformationAty;
import com.milatec.roundfruit.ui.mine.user.ReviseNameAty;
import com.milatec.roundfruit.ui.mine.user.RevisePayPsdAty;
import com.milatec.roundfruit.ui.mine.user.RevisePsdAty;
import com.milatec.roundfruit.ui.pay.PayAty;
import com.milatec.roundfruit.ui.pay.PaySucceed;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The mine tab and the profile screens. */
public class ProfileJobsTest extends AppTest {
    /** The mine tab's entries: a view id or a row's text, the screen it opens, login first?, an extra and its value. */
    private static final Object[][] ENTRIES = {
            {R.id.mine_img_message, MessageListAty.class, true}, {R.id.mine_img_setting, SettingsAty.class, false},
            {R.id.mine_linear_userData, PersonalInformationAty.class, true}, {R.id.mine_tv_balance_layout, MyBillAty.class, true},
            {R.id.mine_tv_coupon_layout, MyCouponsAty.class, true}, {R.id.mine_btn_recharge, RechargeAty.class, true},
            {R.id.mine_allOrder, MyOrderAty.class, true, "type", "0"}, {R.id.mine_order_unpaid, MyOrderAty.class, true, "type", "1"},
            {R.id.mine_order_receiving, MyOrderAty.class, true, "type", "2"}, {R.id.mine_order_complete, MyOrderAty.class, true, "type", "3"},
            {R.id.mine_order_return, MyOrderAty.class, true, "type", "4"}, {"我的账单", MyBillAty.class, true},
            {"邀请好友", InviteFriendsAty.class, true}, {"我的优惠券", MyCouponsAty.class, true},
            {"常用地址", AddressListAty.class, true, "type", "d"}, {"我的收藏", MyCollectionAty.class, true},
            {"配送时间及范围", InviteRulesAty.class, false, "flag", "send_time"}, {"客服中心", ServiceAty.class, false},
            {"分享APP", ShareAty.class, false}};

    /** The started app on its mine tab; the city picker that the home tab opens at the start is left at once. */
    static ActivityController<MainAty> mineTab() {
        // setup() takes the activity through create, start and resume, so the home tab's start-up
        // work is already running when this returns.
        ActivityController<MainAty> main = Robolectric.buildActivity(MainAty.class).setup();
        // Start-up opens the city picker asynchronously, so this polls the application's
        // started-activity queue until something appears.
        waitFor("the city picker", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The first started screen must be the city picker before the test moves on to the mine
        // tab.
        assertEquals(CityAty.class.getName(), started().getComponent().getClassName());
        tap(main.get(), "我的");
        // isShown is true only when the view and all its ancestors are visible, so this waits
        // until the mine fragment is actually on screen and not just inflated.
        waitFor("the mine tab", () -> main.get().findViewById(R.id.mine_img_setting) != null
                && main.get().findViewById(R.id.mine_img_setting).isShown());
        return main;
    }

    /** Taps each entry of the mine tab: each opens its screen, or the login screen first where the tab asks. */
    static void checkEntries(MainAty main, boolean loggedIn) {
        // Each row holds a view id (Integer) or a row's text (String), the expected screen,
        // whether it needs a login, and optionally an extra's key and value at indices 3 and 4.
        for (Object[] e : ENTRIES) {
            // Id rows are clicked directly; text rows go through tap, which finds the view by its
            // label.
            if (e[0] instanceof Integer) main.findViewById((Integer) e[0]).performClick();
            else tap(main, (String) e[0]);
            // Running the queued main-looper tasks lets the click handler's startActivity happen
            // before the queue is read.
            shadowOf(Looper.getMainLooper()).idle(); // the tap's frame passes
            // A row is gated only when it needs a login and none is held; for example, the
            // settings row has false there and opens SettingsAty even when logged out.
            boolean gate = (Boolean) e[2] && !loggedIn;
            Intent intent = started();
            // The row's id or text is the assertion message, so a failure names the row that
            // broke.
            assertEquals(String.valueOf(e[0]), (gate ? LoginAty.class : (Class<?>) e[1]).getName(), intent.getComponent().getClassName());
            // Extras are compared only for five-element rows that were not gated; for example, the
            // unpaid-orders row must carry type "1" to MyOrderAty.
            if (e.length > 3 && !gate) assertEquals(e[4], intent.getStringExtra((String) e[3]));
        }
    }

    /** The picture the image loader put in the view, or null while it shows its placeholder. */
    private static Bitmap shown(ImageView view) {
        // Returns null as well when the view has no drawable at all.
        Drawable d = view.getDrawable();
        // A crossfade wraps the old and new pictures in a TransitionDrawable, and layer 1 holds
        // the incoming one.
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
        // getCurrent resolves a state or level drawable to the one actually drawn.
        d = d == null ? null : d.getCurrent();
        // Only a GlideBitmapDrawable counts as a loaded picture, so a placeholder drawable of any
        // other type gives null.
        return d instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) d).getBitmap() : null;
    }

    /**
     * The cast means the id must name a TextView or a subclass such as EditText.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theMineTabShowsTheUserAndOpensEachEntry() {
        // The coupon count expected below comes from the User that login returns, not from a fixed
        // number.
        User user = login();
        // Places one unpaid order on the server before the tab loads its counts.
        newOrder();
        MainAty main = mineTab().get();
        // Badge counts arrive from the server after the tab is shown, so both badges are awaited
        // before they are read.
        waitFor("the badges", () -> main.findViewById(R.id.tab_2).isShown() && main.findViewById(R.id.no_read_msg).isShown());
        // The expected string is the nickname, a balance of 200.00 and the coupon count, joined
        // with single spaces.
        assertEquals("果园小蜜蜂 200.00 " + user.getCoupon_count(), text(main, R.id.vtv_mine_name) + " "
                + text(main, R.id.mine_tv_balance) + " " + text(main, R.id.mine_tv_coupon));
        // The three badge texts, joined with spaces, must read 1, 1 and 2.
        assertEquals("1 1 2", text(main, R.id.tab_1) + " " + text(main, R.id.tab_2) + " " + text(main, R.id.no_read_msg));
        // These two badges must stay hidden.
        assertFalse(main.findViewById(R.id.tab_3).isShown() || main.findViewById(R.id.tab_5).isShown());
        // The avatar is loaded asynchronously, so the test waits until a real bitmap replaces the
        // placeholder.
        waitFor("the avatar", () -> shown(main.findViewById(R.id.mine_img_head)) != null);
        // A login is held here, so no row is gated and each row must open its own screen.
        checkEntries(main, true);
        main.findViewById(R.id.vtv_mine_editName).performClick();
        assertEquals(ReviseNameAty.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void profileAvatarNicknameAndThirdPartyBinding() throws IOException {
        login();
        ActivityController<MainAty> main = mineTab();
        main.get().findViewById(R.id.mine_linear_userData).performClick();
        // The screen is built from the intent that the tap started, so it gets the same extras it
        // would get in the app.
        ActivityController<PersonalInformationAty> screen = Robolectric.buildActivity(PersonalInformationAty.class, started()).setup();
        PersonalInformationAty info = screen.get();
        // The phone is shown masked, the pay password is shown as set, and QQ and WeChat are shown
        // as unbound.
        assertEquals("果园小蜜蜂 138****0000 已设置 未绑定 未绑定", text(info, R.id.userinfo_nickname) + " " + text(info, R.id.vTv_userInfo_phone)
                + " " + text(info, R.id.vtv_payPsd) + " " + text(info, R.id.vtv_qq) + " " + text(info, R.id.vtv_weixin));

        // Tapping the avatar row asks for storage permission first; the image picker opens only
        // after the grant below.
        tap(info, "头像");
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Robolectric grants nothing on its own, so the grant is delivered by calling the callback
        // directly.
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        // The result reaches the screen's handler only under BaseAty.REQUEST_SELECT_IMAGE.
        assertEquals(BaseAty.REQUEST_SELECT_IMAGE, picker.requestCode);
        File png = new File(info.getCacheDir(), "face.png");
        // A real 24×24 PNG is written to the cache directory so the upload sends a decodable file
        // of known size.
        ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), "png", png);
        // Returns the file's URI as the picker's result.
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor("the upload", () -> "头像修改成功".equals(toast()));
        // The stored user's head URL must serve exactly the uploaded bytes, which shows that the
        // server kept the file unchanged.
        Request get = new Request.Builder().url(GetUser.getUser().getHead()).build();
        try (okhttp3.Response served = new OkHttpClient().newCall(get).execute()) {
            assertTrue(Arrays.equals(Files.readAllBytes(png.toPath()), served.body().bytes()));
        }
        ImageView head = info.findViewById(R.id.userinfo_head);
        // Waits for a 24-pixel-wide bitmap, the size of the uploaded picture.
        waitFor("the new avatar", () -> shown(head) != null && shown(head).getWidth() == 24);

        tap(info, "昵称");
        ReviseNameAty name = next(ReviseNameAty.class);
        // The name field opens prefilled with the current nickname.
        assertEquals("果园小蜜蜂", text(name, R.id.revise_name));
        type(name, R.id.revise_name, "橙子");
        tap(name, "保存");
        // The rename screen finishes itself on success, which is what the test waits for.
        waitFor("the new nickname", name::isFinishing);
        assertEquals("修改成功", toast());
        // Pausing and resuming re-runs onResume, where the info screen re-reads the nickname.
        screen.pause().resume();
        assertEquals("橙子", text(info, R.id.userinfo_nickname));
        // Reads the user back from the server to confirm the rename was stored there, not just on
        // the device.
        assertEquals("橙子", post("Center/getInfo", "m_id", "1").getAsJsonObject("data").get("nickname").getAsString());

        tap(info, "QQ");
        tap(info, "微信");
        // QQ and WeChat binding cannot complete here, so after the taps settle both rows must
        // still read unbound.
        settle();
        assertEquals("未绑定 未绑定", text(info, R.id.vtv_qq) + " " + text(info, R.id.vtv_weixin));
        JsonObject me = post("Center/getInfo", "m_id", "1").getAsJsonObject("data");
        // The server also still holds 0 for both qq and wx.
        assertEquals("0 0", me.get("qq").getAsString() + " " + me.get("wx").getAsString());
        screen.pause();
        // Resuming the main screen makes the mine tab refresh and show the new nickname.
        main.pause().resume();
        assertEquals("橙子", text(main.get(), R.id.vtv_mine_name));
    }

    @Test
    public void changeTheLoginPassword() {
        login();
        // The screen is built directly, since this test does not need the path through the mine
        // tab.
        PersonalInformationAty info = Robolectric.buildActivity(PersonalInformationAty.class).setup().get();
        tap(info, "修改登录密码");
        RevisePsdAty revise = next(RevisePsdAty.class);
        type(revise, R.id.revise_psd_old_psd, "000000");
        type(revise, R.id.revise_psd_newpsd, "654321");
        type(revise, R.id.revise_psd_renewpsd, "654321");
        tap(revise, "确定");
        // A wrong old password is rejected by the server, and the screen stays open so the user
        // can retry.
        waitFor("the server's message", () -> "原密码错误".equals(toast()));
        assertFalse(revise.isFinishing());
        // Only the old-password field is retyped; the two new-password fields still hold 654321.
        type(revise, R.id.revise_psd_old_psd, PASSWORD);
        tap(revise, "确定");
        waitFor("the change", revise::isFinishing);
        assertEquals("密码修改成功", toast());
        // After the change, the old password fails on the server and the new one succeeds.
        assertEquals("error", serverLogin(ACCOUNT, PASSWORD));
        assertEquals("success", serverLogin(ACCOUNT, "654321"));
    }

    @Test
    public void changeThePhone() {
        login();
        ActivityController<PersonalInformationAty> screen = Robolectric.buildActivity(PersonalInformationAty.class).setup();
        tap(screen.get(), "手机号码");
        ChangePhoneAty old = next(ChangePhoneAty.class);
        // The first step shows the current number masked, with only the first three and last four
        // digits visible.
        assertEquals("138****0000", text(old, R.id.vEdit_changphne_phone));
        tap(old, "获取验证码");
        // The verification code for the current account under the "modify_account" purpose is
        // fetched through AccountJobsTest.code and typed in.
        type(old, R.id.vEdit_changphne_code, code(server, old, R.id.vTv_changphne_getCode, ACCOUNT, "modify_account"));
        tap(old, "下一步");
        // Step two starts asynchronously after step one's code is accepted.
        ChangePhonesAty fresh = await(ChangePhonesAty.class);
        type(fresh, R.id.vEdit_changphne_phone, "13900000002");
        tap(fresh, "获取验证码");
        // The new number is verified under the "register" purpose.
        type(fresh, R.id.vEdit_changphne_code, code(server, fresh, R.id.vTv_changphne_getCode, "13900000002", "register"));
        tap(fresh, "下一步");
        waitFor("the change", fresh::isFinishing);
        assertEquals("手机号修改成功", toast());
        // Success on step two also closes step one.
        assertTrue(old.isFinishing());
        // The locally stored user now carries the new account number.
        assertEquals("13900000002", GetUser.getUser().getAccount());
        screen.pause().resume();
        assertEquals("139****0002", text(screen.get(), R.id.vTv_userInfo_phone));
        // Login must now work only with the new number.
        assertEquals("error", serverLogin(ACCOUNT, PASSWORD));
        assertEquals("success", serverLogin("13900000002", PASSWORD));
    }

    @Test
    public void setThePayPasswordThenBalancePaymentAsksForIt() {
        login();
        ActivityController<PersonalInformationAty> screen = Robolectric.buildActivity(PersonalInformationAty.class).setup();
        tap(screen.get(), "支付密码");
        ChangePayPsdAty verify = next(ChangePayPsdAty.class);
        // The phone field is disabled, so the code always goes to the account's own number.
        assertFalse(verify.findViewById(R.id.vEdit_changphne_phone).isEnabled());
        tap(verify, "获取验证码");
        // Uses the "pay_pass" purpose for this code.
        type(verify, R.id.vEdit_changphne_code, code(server, verify, R.id.vTv_changphne_getCode, ACCOUNT, "pay_pass"));
        tap(verify, "下一步");
        RevisePayPsdAty set = await(RevisePayPsdAty.class);
        type(set, R.id.revise_psd_newpsd, "654321");
        type(set, R.id.revise_psd_renewpsd, "654321");
        tap(set, "确定");
        waitFor("the new pay password", set::isFinishing);
        assertEquals("支付密码设置成功", toast());
        assertTrue(verify.isFinishing());
        screen.pause().resume();
        // After a resume, the info screen shows the pay password as set.
        assertEquals("已设置", text(screen.get(), R.id.vtv_payPsd));

        String id = newOrder();
        // The order id and the amount are the extras PayAty reads when it starts.
        Intent intent = new Intent().putExtra("order_id", id).putExtra("pay_amounts", "11.90");
        PayAty pay = Robolectric.buildActivity(PayAty.class, intent).setup().get();
        // The balance loads from the server, so payment starts only after it has been shown.
        waitFor("the balance", () -> text(pay, R.id.pay_balance).length() > 0);
        // Selects balance payment, so the pay button asks for the pay password in a dialog.
        pay.findViewById(R.id.pay_balpay).performClick();
        pay.findViewById(R.id.pay).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.pay_password)).setText("654321");
        // The positive button submits the password that was just set.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the payment", pay::isFinishing);
        assertEquals(PaySucceed.class.getName(), started().getComponent().getClassName());
        // Status 2 is the paid state that ShopSteps.pay also produces.
        assertEquals("2", order(id).get("status").getAsString());
    }

    @Test
    public void theProfileScreensCheckTheirInput() {
        login();
        ReviseNameAty name = Robolectric.buildActivity(ReviseNameAty.class).setup().get();
        // Each check below fails before any screen change: an empty nickname, mismatched
        // passwords, and a code the form rejects.
        type(name, R.id.revise_name, "");
        tap(name, "保存");
        assertEquals("请输入昵称！", toast());
        RevisePsdAty psd = Robolectric.buildActivity(RevisePsdAty.class).setup().get();
        type(psd, R.id.revise_psd_old_psd, PASSWORD);
        type(psd, R.id.revise_psd_newpsd, "654321");
        type(psd, R.id.revise_psd_renewpsd, "654320");
        tap(psd, "确定");
        assertEquals("两次输入的密码不一样", toast());
        RevisePayPsdAty pay = Robolectric.buildActivity(RevisePayPsdAty.class).setup().get();
        type(pay, R.id.revise_psd_newpsd, "654321");
        type(pay, R.id.revise_psd_renewpsd, "654320");
        tap(pay, "确定");
        assertEquals("两次输入的密码不一样", toast());
        ChangePhoneAty phone = Robolectric.buildActivity(ChangePhoneAty.class).setup().get();
        type(phone, R.id.vEdit_changphne_code, "12345");
        tap(phone, "下一步");
        assertEquals("请输入正确的验证码！", toast());
        settle();
        // No check started another screen, since the started-activity queue is empty after
        // settling.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);
    }
}
