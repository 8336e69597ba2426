/*
 * Shows the user's balance transactions in a pull-to-refresh, load-more recycler list, paging
 * through the Center/balanceTurnover endpoint with the user id and a page number starting at 1.
 * requestData, refresh and load-more each set dPage and isClear, then call network. The response
 * callback uses isClear to decide whether to replace dlistData or append to it, then hands the
 * list to the adapter. An empty result shows the empty TextView instead.
 */
package com.milatec.roundfruit.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.milatec.roundfruit.adapter.MyBillAdap;
import com.milatec.roundfruit.bean.TurnoverBean;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyBillAty extends BaseAty {

    @BindView(R.id.swipe_list)
    SwipeToLoadRecyclerView vSwipeList;

    @BindView(R.id.empty)
    TextView empty;
    private MyBillAdap oMyBillAdap;

    private List<TurnoverBean> dlistData = new ArrayList<>();//余额交易记录

    /**
     * Shared between the triggers and the async callback. When isClear is true, the next
     * successful response replaces the list; when false, it is appended. dPage is sent as the "p"
     * parameter.
     */
    private boolean isClear = true;
    private int dPage = 1;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("我的账单");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_mybill;
    }

    @Override
    protected void initialized() {
        oMyBillAdap = new MyBillAdap(this, dlistData);

        // Spacer header: 20 design units, scaled by AutoUtils to the screen height, in light grey.
        // It sets a gap above the first row.
        View view = new View(this);
        view.setMinimumHeight(AutoUtils.getPercentHeightSize(20));
        view.setBackgroundColor(0xfff5f5f5);
        vSwipeList.addHeaderView(view);


        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        vSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and marks the response to replace the list.
                dPage = 1;
                isClear = true;
                network(false);
            }
        });
        vSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page and appends it. For example, after two
                // successful loads dPage is 3 and pages 1 to 3 are in the list.
                dPage++;
                isClear = false;
                network(false);
            }
        });

        vSwipeList.setAdapter(oMyBillAdap);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: this screen calls the API directly in network.
        return null;
    }

    @Override
    protected void requestData() {
        // First load: same as refresh, but with the progress indicator shown.
        dPage = 1;
        isClear = true;
        network(true);
    }

    /**
     * isShow only controls showProgress; refresh and load-more both pass false.
     */
    private void network(boolean isShow) {
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        params.put("p", dPage + "");
        if (isShow)
            showProgress();
        new ApiTool<MilaTecResponse<Lists>>().postApi("Center/balanceTurnover", params, new ApiListener<MilaTecResponse<Lists>>() {
            @Override
            public void onComplete(MilaTecResponse<Lists> data, Call call, Response response) {
                // Clearing happens only on success, so a failed refresh keeps the rows already
                // shown.
                if (isClear) {
                    dlistData.clear();
                }
                // A null list adds nothing but still reaches the empty check, so a first page
                // without a list shows the empty text.
                if (data.getData().getList() != null) {
                    dlistData.addAll(data.getData().getList());
                }
                oMyBillAdap.replaceData(dlistData);
                if (ListUtils.isEmpty(dlistData)) {
                    empty.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String data) {
                // A failed load-more leaves the page to be asked for again.
                if (!isClear) dPage--;
            }

            // Runs after both success and error. Both stop calls are made because the callback
            // does not track whether refresh or load-more started the request.
            @Override
            public void onFinish() {
                super.onFinish();
                vSwipeList.stopRefreshing();
                vSwipeList.stopLoadMore();
            }
        });
    }

    /**
     * Shape of the response's data field: one list of TurnoverBean, read in onComplete through
     * getList.
     */
    public class Lists {
        private List<TurnoverBean> list;

        public List<TurnoverBean> getList() {
            return list;
        }

        public void setList(List<TurnoverBean> list) {
            this.list = list;
        }
    }


    /**
     * Binds vSwipeList and empty to this activity's views after super.onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
