/*
 * Drives the profile tab. It builds a status-bar spacer and a fixed eight-entry menu, then routes
 * clicks to other screens. Most routes send a logged-out user to login instead. Each resume
 * repaints the header from the cached user and fetches order and unread-message counts into
 * badges. The shared AppConfig.MIN_REF flag decides whether that resume also refetches the user
 * info through requestData. Views are bound in onCreateView and unbound in onDestroyView, so a
 * late network callback can find its fields null.
 */
package com.milatec.roundfruit.ui.mine;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.linearlistview.LinearListView;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BaseFragment;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.adapter.MineListAdap;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.config.User;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.login.login.LoginAty;
import com.milatec.roundfruit.ui.mine.order.MyOrderAty;
import com.milatec.roundfruit.ui.mine.user.PersonalInformationAty;
import com.milatec.roundfruit.ui.mine.user.ReviseNameAty;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MineFgt extends BaseFragment {
    @BindView(R.id.mine_img_head_bg)
    ImageView vImgHeadBg;
    @BindView(R.id.mine_state_bg)
    View vStateBg;
    @BindView(R.id.mine_img_message)
    ImageView vImgMessage;
    @BindView(R.id.mine_img_setting)
    ImageView vImgSetting;
    /**
     * Badge for the unread-message count, filled from OrderNumber.no_read_msg.
     */
    @BindView(R.id.no_read_msg)
    TextView no_read_msg;


    @BindView(R.id.mine_linear_userData)
    LinearLayout vLinearUserData;
    @BindView(R.id.mine_img_head)
    ImageView vImgHead;
    @BindView(R.id.vtv_mine_name)
    TextView vTvMineName;
    @BindView(R.id.vtv_mine_editName)
    ImageView vImgvMineName;
    @BindView(R.id.mine_tv_balance)
    TextView vTvBalance;
    @BindView(R.id.mine_tv_coupon)
    TextView vTvCoupon;
    @BindView(R.id.mine_btn_recharge)
    FButton vBtnRecharge;

    @BindView(R.id.mine_allOrder)
    DrawableTopCenterTextView vAllOrder;
    @BindView(R.id.mine_order_unpaid)
    DrawableTopCenterTextView vOrderUnpaid;
    @BindView(R.id.mine_order_receiving)
    DrawableTopCenterTextView vOrderReceiving;
    @BindView(R.id.mine_order_complete)
    DrawableTopCenterTextView vOrderComplete;
    @BindView(R.id.mine_order_return)
    DrawableTopCenterTextView vOrderReturn;
    /**
     * Count badges filled from OrderNumber: tab1 all_order, tab2 to_pay, tab3 to_close, tab4
     * is_completed and tab5 on_server. Each is hidden when its count is zero.
     */
    @BindView(R.id.tab_1)
    TextView tab1;
    @BindView(R.id.tab_2)
    TextView tab2;
    @BindView(R.id.tab_3)
    TextView tab3;
    @BindView(R.id.tab_4)
    TextView tab4;
    @BindView(R.id.tab_5)
    TextView tab5;

    @BindView(R.id.mine_linearListView)
    LinearListView vLinearListView;

    private MineListAdap mineListAdap;
    /**
     * Set in onCreateView and used in onDestroyView to clear every bound field.
     */
    Unbinder unbinder;

    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        // 状态栏占位高度
        ViewGroup.LayoutParams layoutParams = vStateBg.getLayoutParams();
        // From API 19 (KITKAT) up, the spacer takes the status bar's height; below that it
        // collapses to 0, so the header starts at the top.
        layoutParams.height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? ScreenUtils.getStatusBarHeight(getContext()) : 0;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vStateBg.setLayoutParams(layoutParams);

        // The order of this list fixes the positions tested in the click listener, where index 0
        // is the bill and index 7 is sharing. Reordering entries requires changing that if-chain
        // to match.
        List<MineListAdap.MineListBean> lists = new ArrayList<MineListAdap.MineListBean>();
        lists.add(new MineListAdap.MineListBean(R.drawable.ic_zhangdan, "我的账单"));
        lists.add(new MineListAdap.MineListBean(R.drawable.ic_yaoqing, "邀请好友"));
        lists.add(new MineListAdap.MineListBean(R.drawable.ic_youhui, "我的优惠券"));
        lists.add(new MineListAdap.MineListBean(R.drawable.ic_adress_er, "常用地址"));
        lists.add(new MineListAdap.MineListBean(R.drawable.ic_shoucang, "我的收藏"));
        lists.add(new MineListAdap.MineListBean(R.drawable.ic_time_er, "配送时间及范围"));
        lists.add(new MineListAdap.MineListBean(R.drawable.ic_kefu, "客服中心"));
        lists.add(new MineListAdap.MineListBean(R.drawable.ic_share, "分享APP"));
        mineListAdap = new MineListAdap(getContext(), lists);

        vLinearListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                // Positions 0 to 4 need a login and otherwise open LoginAty; positions 5 to 7 open
                // without any check.
                if (position == 0) {
                    if (!LoginStatus.isLogin()) {
                        startActivity(LoginAty.class, null);
                    } else {
                        startActivity(MyBillAty.class, null);
                    }
                } else if (position == 1) {
                    if (!LoginStatus.isLogin()) {
                        startActivity(LoginAty.class, null);
                    } else {
                        startActivity(InviteFriendsAty.class, null);
                    }
                } else if (position == 2) {
                    if (!LoginStatus.isLogin()) {
                        startActivity(LoginAty.class, null);
                    } else {
                        startActivity(MyCouponsAty.class, null);
                    }
                } else if (position == 3) {
                    if (!LoginStatus.isLogin()) {
                        startActivity(LoginAty.class, null);
                    } else {
                        Bundle bundle = new Bundle();
                        // The address list is opened with type "d".
                        bundle.putString("type", "d");
                        startActivity(AddressListAty.class, bundle);
                    }
                } else if (position == 4) {
                    if (!LoginStatus.isLogin()) {
                        startActivity(LoginAty.class, null);
                    } else {
                        startActivity(MyCollectionAty.class, null);
                    }
                } else if (position == 5) {
                    // Delivery time and range is shown through InviteRulesAty, which gets a flag
                    // and a title key.
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "send_time");
                    bundle.putString("title", "help_article");
                    startActivity(InviteRulesAty.class, bundle);
                } else if (position == 6) {
                    startActivity(ServiceAty.class, null);
                } else if (position == 7) {
                    startActivity(ShareAty.class, null);
                }
            }
        });
        vLinearListView.setAdapter(mineListAdap);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_mine;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Fetches only when logged in. The callback stores the fresh user info, then calls onResume so
     * the header is repainted from it while the fragment is resumed; otherwise its next resume
     * paints it.
     */
    @Override
    protected void requestData() {
        if (LoginStatus.isLogin()) {
            Log.e("TAG"," AppConfig.MIN_REF=1");
             //个人中心
            HttpParams params = new HttpParams();
            params.put("m_id", GetUser.getUserId());
            // The progress dialog is shown only for this fetch, not for the count request made on
            // each resume.
            showProgress();
            new ApiTool<>().postApi("Center/getInfo", params, new ApiListener<MilaTecResponse<User>>() {
                @Override
                public void onComplete(MilaTecResponse<User> data, Call call, Response response) {
                    // The fetched user is stored on the application object, which replaces the
                    // cached values the header reads.
                    application.setUserInfo(data.getData());
                    if (isResumed()) onResume();
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The logged-in branch shows the edit-name icon and the avatar, fills the header, and
        // requests fresh counts.
        if (LoginStatus.isLogin()) {
            vImgvMineName.setVisibility(View.VISIBLE);
            Log.e("TAG"," AppConfig.MIN_REF="+AppConfig.MIN_REF);
            // The flag is cleared before requestData runs. So when the fetch callback calls
            // onResume again, this test is false and the fetch does not repeat.
            if (AppConfig.MIN_REF == true){
                AppConfig.MIN_REF = false;
                Log.e("TAG"," AppConfig.MIN_REF="+AppConfig.MIN_REF);
                this.requestData();
            }

            // The header is painted at once from the cached user, which may be older than a fetch
            // still in flight; that fetch repaints it when it lands.
            ImageLoader.loadUrl2CircleImage(glide, GetUser.getUser().getHead(), vImgHead, R.drawable.a1);
            vTvMineName.setText(GetUser.getUser().getNickname());
            vTvBalance.setText(GetUser.getUser().getBalance());

            Log.e("tag", " getBalance=" + GetUser.getUser().getBalance() + " getCoupon_count=" + GetUser.getUser().getCoupon_count());
            vTvCoupon.setText(GetUser.getUser().getCoupon_count());
            vImgHead.setVisibility(View.VISIBLE);
            HttpParams params = new HttpParams();
            params.put("m_id", GetUser.getUserId());
            // The counts are fetched again on every resume, with no progress dialog.
            new ApiTool<>().postApi("Center/getOrders", params, new ApiListener<MilaTecResponse<OrderNumber>>() {
                @Override
                public void onComplete(MilaTecResponse<OrderNumber> data, Call call, Response response) {
                    // The badges are unbound when the reply comes after the view was destroyed.
                    if (tab1 == null) return;
                    // Example: to_pay = 3 shows tab2 with "3", and to_pay = 0 hides it. Appending
                    // "" passes text, because setText(int) would instead look up a string resource
                    // with that id.
                    if (data.getData().getAll_order() != 0) {
                        tab1.setVisibility(View.VISIBLE);
                        tab1.setText(data.getData().getAll_order() + "");
                    } else {
                        tab1.setVisibility(View.GONE);
                    }
                    if (data.getData().getTo_pay() != 0) {
                        tab2.setVisibility(View.VISIBLE);
                        tab2.setText(data.getData().getTo_pay() + "");
                    } else {
                        tab2.setVisibility(View.GONE);
                    }
                    if (data.getData().getTo_close() != 0) {
                        tab3.setVisibility(View.VISIBLE);
                        tab3.setText(data.getData().getTo_close() + "");
                    } else {
                        tab3.setVisibility(View.GONE);
                    }
                    if (data.getData().getIs_completed() != 0) {
                        tab4.setVisibility(View.VISIBLE);
                        tab4.setText(data.getData().getIs_completed() + "");
                    } else {
                        tab4.setVisibility(View.GONE);
                    }
                    if (data.getData().getOn_server() != 0) {
                        tab5.setVisibility(View.VISIBLE);
                        tab5.setText(data.getData().getOn_server() + "");
                    } else {
                        tab5.setVisibility(View.GONE);
                    }
                    // The unread-message badge follows the same rule: it shows the number when
                    // nonzero and is hidden at zero.
                    if (data.getData().getNo_read_msg() != 0) {
                        no_read_msg.setVisibility(View.VISIBLE);
                        no_read_msg.setText(data.getData().getNo_read_msg() + "");
                    } else {
                        no_read_msg.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Logged-out state: prompt text and zero placeholders, with the avatar, the edit
            // icon and the count badges hidden.
            vTvMineName.setText("注册 | 登陆");
            vImgvMineName.setVisibility(View.GONE);
            vImgHead.setVisibility(View.GONE);
            // Balance and coupons show zero placeholders while logged out.
            vTvBalance.setText("0.00");
            vTvCoupon.setText("0");
            // The loop hides the badges, so counts from an earlier login do not remain visible
            // after logout.
            for (View badge : new View[]{tab1, tab2, tab3, tab4, tab5, no_read_msg}) badge.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView fills the @BindView fields from the inflated view. They
        // stay valid until onDestroyView.
        unbinder = ButterKnife.bind(this, view);// 返回一个Unbinder值

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the fields, which is why the order-count callback checks tab1 before
        // touching any badge.
        unbinder.unbind();
    }

    /**
     * One handler serves twelve ids. Settings and the name editor open without a login check;
     * every other id sends a logged-out user to LoginAty.
     */
    @OnClick({R.id.mine_img_message, R.id.mine_img_setting, R.id.mine_linear_userData, R.id.vtv_mine_editName, R.id.mine_tv_balance_layout, R.id.mine_tv_coupon_layout, R.id.mine_btn_recharge, R.id.mine_allOrder, R.id.mine_order_unpaid, R.id.mine_order_receiving, R.id.mine_order_complete, R.id.mine_order_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_img_message:
                if (!LoginStatus.isLogin()) {
                    startActivity(LoginAty.class, null);
                } else {
                    startActivity(MessageListAty.class, null);
                }
                break;
            case R.id.mine_img_setting:
                startActivity(SettingsAty.class, null);
                break;
            case R.id.mine_linear_userData:
                if (!LoginStatus.isLogin()) {
                    startActivity(LoginAty.class, null);
                } else {
                    startActivity(PersonalInformationAty.class, null);
                }
                break;
            case R.id.vtv_mine_editName:
                // The editor opens without a login check, but onResume hides this icon while
                // logged out.
                startActivity(ReviseNameAty.class, null);
                break;
            case R.id.mine_tv_balance_layout:
                if (!LoginStatus.isLogin()) {
                    startActivity(LoginAty.class, null);
                } else {
                    startActivity(MyBillAty.class, null);
                }
                break;
            case R.id.mine_tv_coupon_layout:
                if (!LoginStatus.isLogin()) {
                    startActivity(LoginAty.class, null);
                } else {
                    startActivity(MyCouponsAty.class, null);
                }
                break;
            case R.id.mine_btn_recharge:
                if (!LoginStatus.isLogin()) {
                    startActivity(LoginAty.class, null);
                } else {
                    startActivity(RechargeAty.class, null);
                }
                break;
            case R.id.mine_allOrder:
                if (!LoginStatus.isLogin()) {
                    startActivity(LoginAty.class, null);
                } else {
                    Bundle bundle = new Bundle();
                    // MyOrderAty receives a "type" string from "0" to "4", one per order entry:
                    // all, unpaid, receiving, complete and return.
                    bundle.putString("type", "0");
                    startActivity(MyOrderAty.class, bundle);
                }
                break;
            case R.id.mine_order_unpaid:
                if (!LoginStatus.isLogin()) {
                    startActivity(LoginAty.class, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    startActivity(MyOrderAty.class, bundle);
                }
                break;
            case R.id.mine_order_receiving:
                if (!LoginStatus.isLogin()) {
                    startActivity(LoginAty.class, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    startActivity(MyOrderAty.class, bundle);
                }
                break;
            case R.id.mine_order_complete:
                if (!LoginStatus.isLogin()) {
                    startActivity(LoginAty.class, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "3");
                    startActivity(MyOrderAty.class, bundle);
                }
                break;
            case R.id.mine_order_return:
                if (!LoginStatus.isLogin()) {
                    startActivity(LoginAty.class, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "4");
                    startActivity(MyOrderAty.class, bundle);
                }
                break;
        }
    }

    /**
     * Holds the counts from the Center/getOrders response data, which onResume copies into the
     * badges. Every count is an int, so an unset count reads as 0 and its badge stays hidden.
     */
    public class OrderNumber {

        private int all_order;
        private int to_pay;
        private int to_close;
        private int is_completed;
        private int on_server;
        private int no_read_msg;

        public int getNo_read_msg() {
            return no_read_msg;
        }

        public void setNo_read_msg(int no_read_msg) {
            this.no_read_msg = no_read_msg;
        }

        public int getAll_order() {
            return all_order;
        }

        public void setAll_order(int all_order) {
            this.all_order = all_order;
        }

        public int getTo_pay() {
            return to_pay;
        }

        public void setTo_pay(int to_pay) {
            this.to_pay = to_pay;
        }

        public int getTo_close() {
            return to_close;
        }

        public void setTo_close(int to_close) {
            this.to_close = to_close;
        }

        public int getIs_completed() {
            return is_completed;
        }

        public void setIs_completed(int is_completed) {
            this.is_completed = is_completed;
        }

        public int getOn_server() {
            return on_server;
        }

        public void setOn_server(int on_server) {
            this.on_server = on_server;
        }
    }
}
