/*
 * Invite-a-friend screen. requestData posts the user's m_id to System/shareToFriend and keeps the
 * returned DownloadUrl. From it the screen draws a QR code of the share link and shows the share
 * code and the link text. Clicks finish the screen, open InviteRulesAty or InviteEarningsAty, copy
 * the link, or open a share panel; copy and share read the stored DownloadUrl. At creation the
 * screen hides the action bar, draws under the status bar and, on two manufacturer builds, darkens
 * the status bar icons by reflection. initialized then sizes a spacer view to the status bar
 * height.
 */
package com.milatec.roundfruit.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.tool.QRCodeTool;
import com.milatec.share.listener.OnShareListener;
import com.milatec.share.platform.PlatformConfig;
import com.milatec.share.platform.ShareMedia;
import com.milatec.share.share.OneKeyShare;
import com.zhy.autolayout.utils.ScreenUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description：邀请好友
 */
public class InviteFriendsAty extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView   vBtnBack;
    @BindView(R.id.btn_right)
    TextView    vBtnRight;
    @BindView(R.id.mine_state_bg)
    View        vStateBg;
    @BindView(R.id.friends_copy)
    TextView     friendsCopy;
    @BindView(R.id.friends_url)
    TextView     friendsUrl;
    private DownloadUrl oDownloadUrl;
    @BindView(R.id.cq_qrcode)
    ImageView           cqQrcode;
    @BindView(R.id.cq_code)
    TextView            cqCode;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // QQ开放平台申请的appId 和 appKey
        PlatformConfig.setQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //微信开放平台申请的appId 和 appKey
        PlatformConfig.setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");

        // Hidden because the layout supplies its own back and right buttons, handled in
        // onViewClicked.
        mActionBar.hide();
        // LAYOUT_FULLSCREEN lets content draw behind the status bar and LIGHT_STATUS_BAR asks for
        // dark status bar icons; that second flag exists only from API 23, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setBackgroundDrawableResource(R.color.black);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Runs after the platform flags, so on matching devices the manufacturer-specific
        // dark-icon setting is applied on top of them.
        changeStatusBar();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_invite_friends;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void initialized() {
        ViewGroup.LayoutParams layoutParams = vStateBg.getLayoutParams();
        // Because content is laid out under the status bar, this spacer takes the status bar
        // height so the views below start beneath it; below KitKat it collapses to 0.
        layoutParams.height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? ScreenUtils.getStatusBarHeight(this) : 0;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vStateBg.setLayoutParams(layoutParams);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        showProgress();
        // oDownloadUrl is only set here. Copy and share read it, so both do nothing until this
        // request has completed.
        new ApiTool().postApi("System/shareToFriend", params, new ApiListener<MilaTecResponse<DownloadUrl>>() {
            @Override
            public void onComplete(MilaTecResponse<DownloadUrl> data, Call call, Response response) {
                oDownloadUrl = data.getData();
                // The QR image encodes share_url, the same link shown in friendsUrl and later
                // copied or shared.
                Bitmap bitmap = QRCodeTool.getCodeImg(data.getData().getShare_url());
                cqQrcode.setImageBitmap(bitmap);
                // getScalar returns the share_code field; a code AB12, for example, displays as
                // 【AB12】.
                cqCode.setText("【" + data.getData().getScalar() + "】");
                friendsUrl.setText(data.getData().getShare_url());
           }
        });
    }

    @OnClick({R.id.btn_back, R.id.friends_copy, R.id.btn_share,R.id.btn_right,R.id.btn_shouyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                // InviteRulesAty tests the title extra against its article value first, then the
                // flag. With title "help_article" and flag "ext_rule" it reaches the ext_rule
                // branch and requests Article/artInfo with flag ext_rule.
                Bundle bundle = new Bundle();
                bundle.putString("flag", "ext_rule");
                bundle.putString("title", "help_article");
                startActivity(InviteRulesAty.class, bundle);
                break;
            case R.id.friends_copy:
                if (oDownloadUrl == null) break;
                //拿到剪切板管理器
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard gets the plain share link, the same string shown in friendsUrl.
                ClipData mClipData = ClipData.newPlainText("Label", oDownloadUrl.getShare_url());
                cm.setPrimaryClip(mClipData);
                showToast("复制成功");
                break;
            case R.id.btn_shouyi:
                startActivity(InviteEarningsAty.class, null);
                break;
            case R.id.btn_share:
                if (oDownloadUrl == null) break;
                OneKeyShare oneKeyShare = new OneKeyShare(this);
                // Limits the panel to the two ShareMedia targets listed; the link card pairs
                // share_url with the server-supplied title, info and icon.
                oneKeyShare.setPlatformList(ShareMedia.Wechat, ShareMedia.WechatMoments);
                oneKeyShare.setUrl(oDownloadUrl.getShare_url(), oDownloadUrl.getTitle(), oDownloadUrl.getInfo(), oDownloadUrl.getIcon());
                // The callbacks have empty bodies, so the outcome of a share leaves this screen's
                // state unchanged.
                oneKeyShare.setListener(new OnShareListener() {
                    @Override
                    public void onStart(String s) {

                    }

                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(String s, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(String s) {

                    }
                });
                oneKeyShare.showText(false);
                oneKeyShare.showCancel(false);
                oneKeyShare.show();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Payload of System/shareToFriend. getScalar and setScalar read and write share_code; the
     * other accessors map one to one to their fields.
     */
    public static class DownloadUrl {
        private String share_url;
        private String share_code;
        private String icon;
        private String title;
        private String info;

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getScalar() {
            return share_code;
        }

        public void setScalar(String scalar) {
            this.share_code = scalar;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * Chooses a reflection helper by exact, case-sensitive match on Build.MANUFACTURER; other
     * devices rely only on the flags set in onCreateActivity. The helpers' boolean results are
     * ignored here.
     */
    private void changeStatusBar() {
        //状态栏字体变色
        if (Build.MANUFACTURER.equals("Xiaomi")){
            setMiuiStatusBarDarkMode(true);
        }
        if (Build.MANUFACTURER.equals("Meizu")){
            setMeizuStatusBarDarkIcon(true);
        }

    }

    /**
     * 通过反射的方式将小米MIUI状态栏下的字体实现颜色的改变的方法
     */
    private boolean setMiuiStatusBarDarkMode(boolean darkmode) {
        Class<? extends Window> clazz = getWindow().getClass();
        try {
            int darkModeFlag = 0;
            // Looked up by name because the class exists only on that manufacturer's builds;
            // elsewhere forName throws and the catch returns false.
            Class<?> layoutParams = Class
                    .forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams
                    .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is not used as an instance.
            darkModeFlag = field.getInt(layoutParams);
            // setExtraFlags(int, int) is looked up on the runtime class of the window, not on
            // Window itself.
            Method extraFlagField = clazz.getMethod("setExtraFlags",
                    new Class[] { Integer.TYPE, Integer.TYPE });
            // Both branches pass the flag as the second argument; only the first changes, the flag
            // for dark and 0 otherwise.
            if (darkmode) {
                extraFlagField.invoke(getWindow(), new Object[] {
                        Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag) });
            } else {
                extraFlagField.invoke(getWindow(), new Object[] { Integer.valueOf(0),
                        Integer.valueOf(darkModeFlag) });
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the dark-icon bit from a static field and the window's current flag word from an
     * instance field of WindowManager.LayoutParams. It changes only that bit and writes the
     * attributes back. Returns true on success; a missing field or an access failure is caught and
     * yields false.
     */
    public boolean setMeizuStatusBarDarkIcon(boolean dark) {
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // getInt(null) works because the bit field is static; the flag word is read from this
            // window's own params.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the one bit changes: with bit 4 and value 1, dark gives 1|4 = 5 and light gives
            // 5&~4 = 1.
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // setAttributes pushes the changed params to the window.
            getWindow().setAttributes(lp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
