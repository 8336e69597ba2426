/*
 * Shows the signed-in user's profile and sends each row to the action that edits it. On every
 * resume it reads the cached user from GetUser and fills in the avatar, nickname, phone and three
 * status labels. The name, password, phone and pay-password rows open their own screens. The QQ
 * and WeChat rows run a third-party authorization and post the returned openid to the bind
 * endpoint. The avatar row asks for storage permission, opens an image picker and uploads the
 * first chosen file. Each successful request writes the changed field into the application's
 * stored user and calls onResume again, so the labels pick up the new values.
 */
package com.milatec.roundfruit.ui.mine.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.permission.PermissionSuccess;
import cn.zero.android.common.util.ListUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.Constants;
import com.milatec.roundfruit.config.User;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.share.listener.OnAuthListener;
import com.milatec.share.login.OneKeyLogin;
import com.milatec.share.login.PlatformUser;
import com.milatec.share.platform.PlatformConfig;
import com.milatec.share.platform.ShareMedia;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人信息
 */
public class PersonalInformationAty extends BaseAty {
    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.linear_userinfo_head)
    LinearLayout linearUserinfoHead;
    @BindView(R.id.linear_userinfo_name)
    LinearLayout linearUserinfoName;
    @BindView(R.id.linear_userinfo_psd)
    LinearLayout linearUserinfoPsd;
    @BindView(R.id.linear_userinfo_phone)
    LinearLayout linearUserinfoPhone;
    @BindView(R.id.userinfo_head)
    ImageView vUserInfoHead;
    @BindView(R.id.vTv_userInfo_phone)
    TextView vTvUserInfoPhone;
    @BindView(R.id.vtv_payPsd)
    TextView vTvPayPsd;
    @BindView(R.id.vtv_qq)
    TextView vTvQq;
    @BindView(R.id.vtv_weixin)
    TextView vTvWeixin;
    @BindView(R.id.userinfo_nickname)
    TextView userinfoNickname;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // The platform credentials are registered when the screen is created, so they are in place
        // before either binding row can start OneKeyLogin.
        PlatformConfig.setQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        setTitle("个人信息");
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter: every request on this screen goes straight through ApiTool.
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void onResume() {
        // This runs when the screen returns from a child screen and again after each successful
        // request here, so the labels always reflect the user object last stored in the
        // application.
        super.onResume();
        ImageLoader.loadUrl2CircleImage(glide, GetUser.getUser().getHead(), vUserInfoHead, R.drawable.a1);
        userinfoNickname.setText(GetUser.getUser().getNickname());
        vTvUserInfoPhone.setText(GetUser.getUser().getAccount_format());
        // Each flag is compared with the string "1". Any other value shows the unset or unbound
        // text, and a null flag would throw NullPointerException here.
        vTvPayPsd.setText(GetUser.getUser().getIs_pay_pass().equals("1") ? "已设置" : "未设置");
        vTvQq.setText(GetUser.getUser().getQq().equals("1") ? "已绑定" : "未绑定");
        vTvWeixin.setText(GetUser.getUser().getWx().equals("1") ? "已绑定" : "未绑定");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_personal_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the window's decor view (see
        // PersonalInformationAty_ViewBinding), so it has to run after super.onCreate has set up
        // the activity.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.linear_userinfo_head, R.id.linear_userinfo_name, R.id.linear_userinfo_psd, R.id.linear_userinfo_phone,
            R.id.linear_userinfo_paypsd, R.id.linear_userinfo_qq, R.id.linear_userinfo_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_userinfo_head: // 头像
                // The avatar change waits for storage permission. The picker opens only from
                // requestSuccess, once the grant comes back with the same request code.
                requestPermissions(Constants.PERMISSIONS_WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.linear_userinfo_name: // 昵称
                startActivity(ReviseNameAty.class, null);
                break;
            case R.id.linear_userinfo_psd: // 密码
                startActivity(RevisePsdAty.class, null);
                break;
            case R.id.linear_userinfo_phone: // 更换手机号
                startActivity(ChangePhoneAty.class, null);
                break;
            case R.id.linear_userinfo_paypsd: // 支付密码设置
                startActivity(ChangePayPsdAty.class, null);
                break;
            case R.id.linear_userinfo_qq:
                // 绑定qq
                OneKeyLogin oneKeyLogin = new OneKeyLogin(this);
                // Only onSuccess acts on the result: it passes the QQ openid to bind with platform
                // code "1". Start, error and cancel are only logged, so a failed or cancelled
                // authorization leaves the label unchanged.
                oneKeyLogin.showUser(true, ShareMedia.QQ, new OnAuthListener() {
                    @Override
                    public void onStart(String shareMedia) {
                        Log.e("tag", "OneKeyLogin onStart" + shareMedia);
                    }

                    @Override
                    public void onSuccess(String shareMedia, int i, PlatformUser platformUser) {
                        Log.e("tag", "OneKeyLogin onSuccess" + shareMedia);
                        bind("1", platformUser.getOpenId());
                    }

                    @Override
                    public void onError(String shareMedia, int i, Throwable throwable) {
                        Log.e("tag", "OneKeyLogin onError" + shareMedia);
                    }

                    @Override
                    public void onCancel(String shareMedia, int i) {
                        Log.e("tag", "OneKeyLogin onCancel" + shareMedia);
                    }
                });
                break;
            case R.id.linear_userinfo_weixin:
                // 绑定微信
                OneKeyLogin oneKeyLogin2 = new OneKeyLogin(this);
                // The flow is the same as for QQ, but with platform code "2", which bind treats as
                // WeChat.
                oneKeyLogin2.showUser(true, ShareMedia.Wechat, new OnAuthListener() {
                    @Override
                    public void onStart(String shareMedia) {
                        Log.e("tag", "OneKeyLogin onStart" + shareMedia);
                    }

                    @Override
                    public void onSuccess(String shareMedia, int i, PlatformUser platformUser) {
                        Log.e("tag", "OneKeyLogin onSuccess" + shareMedia);
                        bind("2", platformUser.getOpenId());
                    }

                    @Override
                    public void onError(String shareMedia, int i, Throwable throwable) {
                        Log.e("tag", "OneKeyLogin onError" + shareMedia);
                    }

                    @Override
                    public void onCancel(String shareMedia, int i) {
                        Log.e("tag", "OneKeyLogin onCancel" + shareMedia);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Posts m_id, openid and platform to Passport/bindThird. Code "2" marks WeChat as bound and
     * any other code marks QQ, so the two callers above must pass exactly "1" or "2". The stored
     * user changes only in onComplete.
     */
    private void bind(String platform, String openid) {
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        params.put("openid", openid);
        params.put("platform", platform);
        showProgress();
        new ApiTool<Void>().postApi("Passport/bindThird", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> result, Call call, Response response) {
                if (platform.equals("2")) {
                    // The code reads, edits and writes back the application's user, so that
                    // GetUser calls in onResume see the new flag.
                    User user = (User) application.getUserInfo();
                    user.setWx("1");
                    application.setUserInfo(user);
                } else {
                    User user = (User) application.getUserInfo();
                    user.setQq("1");
                    application.setUserInfo(user);
                }
                // onResume is called directly to redraw the bind labels from the updated user.
                onResume();
            }
        });
    }

    @PermissionSuccess(requestCode = Constants.PERMISSIONS_WRITE_EXTERNAL_STORAGE)
    public void requestSuccess() {
        // Opens the image picker with 1 as its count argument. The result arrives in
        // onActivityResult as REQUEST_SELECT_IMAGE.
        startSelectMultiImageAty(null, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored, and so is any
        // request code other than REQUEST_SELECT_IMAGE.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_IMAGE:
                    ArrayList<String> selectImagePaths = getSelectImagePath(data);
                    // When the picker returns no paths, nothing is uploaded and no progress
                    // indicator is shown.
                    if (!ListUtils.isEmpty(selectImagePaths)) {
                        HttpParams params = new HttpParams();
                        params.put("m_id", GetUser.getUserId());
                        // Only the first selected path is sent, as a file part named head.
                        params.put("head", new File(selectImagePaths.get(0)));
                        showProgress();
                        new ApiTool<PersonalInformationAty.Head>().postApi("Center/modifyHead", params, new ApiListener<MilaTecResponse<Head>>() {
                            @Override
                            public void onComplete(MilaTecResponse<PersonalInformationAty.Head> data, Call call, Response response) {
                                User user = (User) application.getUserInfo();
                                // The avatar stored locally is the head value returned by the
                                // server, not the local file path, so onResume loads it by URL.
                                user.setHead(data.getData().getHead());
                                application.setUserInfo(user);
                                showToast(data.getMessage());
                                onResume();
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Response payload for Center/modifyHead. It carries the head value read in onActivityResult.
     */
    public class Head {
        private String head;

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }
    }

}
