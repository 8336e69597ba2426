package com.milatec.roundfruit.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.CartGoodsBean;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.cart.CartFgt;
import com.milatec.roundfruit.ui.classify.ClassifyFgt;
import com.milatec.roundfruit.ui.discountActivity.DiscountActivityFgt;
import com.milatec.roundfruit.ui.index.IndexFgt;
import com.milatec.roundfruit.ui.index.city.CityAty;
import com.milatec.roundfruit.ui.mine.MineFgt;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主页: five tabs, 0 首页, 1 分类, 2 活动, 3 购物车, 4 我的. Each fragment, once added, stays and is
 * shown or hidden; each loads in its onResume only while position is its own index.
 */
public class MainAty extends BaseActivity implements View.OnClickListener {

    /**
     * The tab shown, read by the fragments in onResume.
     */
    public static int position = 0;

    private static final int[] TAB_IDS = {R.id.main_tab_index, R.id.main_tab_classify,
            R.id.main_tab_activity, R.id.main_tab_cart, R.id.main_tab_mine};

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private final TextView[] tabs = new TextView[TAB_IDS.length];
    private TextView vCartNumber;
    /**
     * This screen's own tab; position is shared by every MainAty, so it is set back on resume.
     */
    private int current = 0;

    private Fragment newTab(int i) {
        switch (i) {
            case 0:
                return new IndexFgt();
            case 1:
                return new ClassifyFgt();
            case 2:
                return new DiscountActivityFgt();
            case 3:
                return new CartFgt();
            default:
                return new MineFgt();
        }
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mActionBar.hide();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_main;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void initialized() {
        vCartNumber = (TextView) findViewById(R.id.main_cart_number);
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = (TextView) findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(this);
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        showTab(current);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
    }

    /**
     * Public: Jump calls it directly to bring the home tab forward.
     */
    @Override
    public void onResume() {
        super.onResume();
        position = current;
        int jump = AppConfig.IS_JUMP_MAIN ? 0 : AppConfig.IS_JUMP_CLASS ? 1 : AppConfig.IS_JUMP_CART ? 3 : -1;
        AppConfig.IS_JUMP_MAIN = false;
        AppConfig.IS_JUMP_CLASS = false;
        AppConfig.IS_JUMP_CART = false;
        if (jump >= 0) {
            showTab(jump);
        } else if (fragments[current] == null && !StringUtils.isEmpty(ProjectCache.getCityId())) {
            showTab(current);
        }
        updataCartNumber();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i] && (i != current || fragments[i] == null)) {
                showTab(i);
            }
        }
    }

    /**
     * A tab's fragment is made the first time it is shown. Classify and activities load their
     * station's data as soon as they are made, so without a station the city picker opens first
     * and they are made on the next resume with one.
     */
    private void showTab(int index) {
        position = current = index;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fragments[index] == null) {
            if ((index == 1 || index == 2) && StringUtils.isEmpty(ProjectCache.getCityId())) {
                startActivity(CityAty.class, null);
            } else {
                fragments[index] = newTab(index);
                ft.add(R.id.main_content, fragments[index], "tab" + index);
            }
        }
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                if (i == index) {
                    ft.show(fragments[i]);
                } else {
                    ft.hide(fragments[i]);
                }
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.clr_main : R.color.clr_default_sub_text));
        }
        ft.commitAllowingStateLoss();
        // Showing a fragment does not resume it: one already resumed is asked to load again here,
        // others load when they are resumed.
        if (fragments[index] != null && fragments[index].isResumed()) {
            fragments[index].onResume();
        }
    }

    /**
     * The number of lines in the user's cart as a badge on the cart tab; none when logged out,
     * without a delivery station or with an empty cart.
     */
    public void updataCartNumber() {
        String city = ProjectCache.getCityId();
        if (!AppConfig.IS_USE_BADGE || !LoginStatus.isLogin() || StringUtils.isEmpty(city)) {
            vCartNumber.setVisibility(View.GONE);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        params.put("station_id", city.split("!&&&!")[0]);
        new ApiTool<MilaTecResponse<Lists>>().postApi("Cart/cartList", params, new ApiListener<MilaTecResponse<Lists>>() {
            @Override
            public void onComplete(MilaTecResponse<Lists> data, Call call, Response response) {
                int number = data.getData() == null ? 0 : ListUtils.getSize(data.getData().getList());
                vCartNumber.setText(number > 99 ? "99+" : String.valueOf(number));
                vCartNumber.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public static class Lists {
        List<CartGoodsBean> list;

        public List<CartGoodsBean> getList() {
            return list;
        }
    }
}
