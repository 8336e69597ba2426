package com.milatec.roundfruit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.milatec.frame.config.LoginStatus;
import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.DataSet;
import com.milatec.roundfruit.ui.mine.SettingsAty;
import com.milatec.roundfruit.ui.mine.user.PersonalInformationAty;
import com.milatec.roundfruit.ui.mine.user.RevisePsdAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MineScreensTest extends AppTest {

    @Test
    public void settingsLogsOut() {
        login();
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        tap(main, "我的");
        waitFor("the mine tab", () -> main.findViewById(R.id.mine_img_setting) != null && main.findViewById(R.id.mine_img_setting).isShown());
        main.findViewById(R.id.mine_img_setting).performClick();
        SettingsAty settings = next(SettingsAty.class);
        tap(settings, "退出登录");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(LoginStatus.isLogin());
        assertNull(DataSet.getInstance().getUser());
        assertTrue(settings.isFinishing());
        assertNull(find(Robolectric.buildActivity(SettingsAty.class).setup().get().getWindow().getDecorView(), "退出登录"));
    }

    @Test
    public void revisePsdChangesTheLoginPassword() {
        login();
        PersonalInformationAty info = Robolectric.buildActivity(PersonalInformationAty.class).setup().get();
        info.findViewById(R.id.linear_userinfo_psd).performClick();
        RevisePsdAty revise = next(RevisePsdAty.class);
        ((EditText) revise.findViewById(R.id.revise_psd_old_psd)).setText("000000");
        ((EditText) revise.findViewById(R.id.revise_psd_newpsd)).setText("654321");
        ((EditText) revise.findViewById(R.id.revise_psd_renewpsd)).setText("654321");
        tap(revise, "确定");
        waitFor("the server's message", () -> "原密码错误".equals(toast()));
        assertFalse(revise.isFinishing());

        ((EditText) revise.findViewById(R.id.revise_psd_old_psd)).setText(PASSWORD);
        tap(revise, "确定");
        waitFor("the change", revise::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("success", post("Passport/login", "account", ACCOUNT, "password", "654321").get("flag").getAsString());
    }
}
