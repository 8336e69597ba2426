/*
 * Lists the user's coupons in a paged single-column list. requestData(), refresh and load-more set
 * dPage and isClear, then neteork() posts to Center/myCoupons. The callback merges the returned
 * page into dListData and hands the whole list to CouponsAdap. The empty layout is registered with
 * the swipe list rather than toggled here. A separate button opens MyCouponsNoAty.
 */
package com.milatec.roundfruit.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.adapter.CouponsAdap;
import com.milatec.roundfruit.bean.CouponsBean;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @features 我的优惠券
 */
public class MyCouponsAty extends BaseAty {


    @BindView(R.id.swipe_list)
    SwipeToLoadRecyclerView vSwipeList;
    @BindView(R.id.empty)
    RelativeLayout empty;

    /**
     * Created in initialized() with a null second argument. It receives the full accumulated list
     * after each response.
     */
    private CouponsAdap oCouponsAdap;
    private List<CouponsBean> dListData = new ArrayList<>();
    private boolean isClear = true;
    private int dPage = 1;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("我的优惠券");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_coupons;
    }

    @Override
    protected void initialized() {
        oCouponsAdap = new CouponsAdap(this, null);
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        vSwipeList.setEmptyView(empty);
        vSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh: page 1, and the old coupons are discarded.
                dPage = 1;
                isClear = true;
                neteork(false);
            }
        });
        vSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more: next page, appended to the rows already shown.
                dPage++;
                isClear = false;
                neteork(false);
            }
        });

        vSwipeList.setEmptyView(empty);
        vSwipeList.setAdapter(oCouponsAdap);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        dPage = 1;
        isClear = true;
        neteork(true);
    }

    /**
     * isProg is true only for the first load from requestData(), the only path that calls
     * showProgress().
     */
    private void neteork(boolean isProg) {
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        params.put("p", dPage + "");
        // Fixed filter value sent with every page. Neither refresh nor load-more changes it.
        params.put("cou_status", "1");
        if (isProg) showProgress();
        new ApiTool<MilaTecResponse<Lists>>().postApi("Center/myCoupons", params, new ApiListener<MilaTecResponse<Lists>>() {
            @Override
            public void onComplete(MilaTecResponse<Lists> response, Call call, Response rawResponse) {
                if (isClear) {
                    dListData.clear();
                }
                // A null data object or an empty page leaves dListData unchanged, apart from the
                // clear above.
                if (response.getData() != null && !ListUtils.isEmpty(response.getData().getList())) {
                    dListData.addAll(response.getData().getList());
                }
                // The adapter gets the whole accumulated list, not just the new page. After page 3
                // loads, it receives pages 1 to 3.
                oCouponsAdap.replaceData(dListData);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped, whichever one was running.
                vSwipeList.stopLoadMore();
                vSwipeList.stopRefreshing();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Response data wrapper: a list of coupons that may be null. It is checked before use.
     */
    public static class Lists implements Serializable {
        List<CouponsBean> list;

        public List<CouponsBean> getList() {
            return list;
        }

        public void setList(List<CouponsBean> list) {
            this.list = list;
        }
    }

    /**
     * Reached through MyCouponsAty_ViewBinding's debounced click listener on coupons_fbtn_inc.
     */
    @OnClick(R.id.coupons_fbtn_inc)
    public void onViewClicked() {
        startActivity(MyCouponsNoAty.class, null);
    }
}
