/*
 * Loads a goods' comments page by page from Goods/comments into one list that backs the adapter.
 * requestData starts at page 1 with a progress dialog; pull-to-refresh resets to page 1 and
 * load-more advances dPage, both without the dialog. isClear is set before each request and
 * decides whether the reply replaces the list or is appended to it. onFinish ends whichever swipe
 * animation is running.
 */
package com.milatec.roundfruit.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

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
import com.milatec.roundfruit.adapter.EvaluationListAdap;
import com.milatec.roundfruit.bean.CommentsBean;
import com.milatec.roundfruit.ui.BaseAty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * All comments of one goods (extra goods_id), page by page, with pull-to-refresh and load-more.
 */
public class EvaluationListAty extends BaseAty {
    private SwipeToLoadRecyclerView vSwipeList;
    private View empty;
    private EvaluationListAdap oEvaluationListAdap;
    /**
     * Shared with the adapter when it is built, then handed back through replaceData after each
     * reply.
     */
    private List<CommentsBean> dlistData = new ArrayList<>();
    /**
     * True for a first-page request, so its reply replaces the rows instead of adding to them.
     */
    private boolean isClear = true;
    private int dPage = 1;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("全部评价");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_evaluation_list;
    }

    @Override
    protected void initialized() {
        vSwipeList = (SwipeToLoadRecyclerView) findViewById(R.id.evaluation_list);
        empty = findViewById(R.id.empty);
        oEvaluationListAdap = new EvaluationListAdap(this, dlistData);
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        vSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                dPage = 1;
                isClear = true;
                network(false);
            }
        });
        vSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pages 1 and 2 shown, a load-more sends p=3 and its rows are
                // appended.
                dPage++;
                isClear = false;
                network(false);
            }
        });
        vSwipeList.setAdapter(oEvaluationListAdap);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        dPage = 1;
        isClear = true;
        network(true);
    }

    private void network(boolean isShow) {
        HttpParams params = new HttpParams();
        params.put("goods_id", getIntent().getStringExtra("goods_id"));
        params.put("p", dPage + "");
        // Only the first load shows the progress dialog; the swipe gestures show their own
        // indicators.
        if (isShow)
            showProgress();
        new ApiTool<MilaTecResponse<Lists>>().postApi("Goods/comments", params, new ApiListener<MilaTecResponse<Lists>>() {
            @Override
            public void onComplete(MilaTecResponse<Lists> data, Call call, Response response) {
                if (isClear) {
                    dlistData.clear();
                }
                // A reply without data or list adds nothing, so a refresh that returns nothing
                // leaves the list empty and shows the empty view.
                if (data.getData() != null && data.getData().getList() != null) {
                    dlistData.addAll(data.getData().getList());
                }
                oEvaluationListAdap.replaceData(dlistData);
                empty.setVisibility(ListUtils.isEmpty(dlistData) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both stops run whichever gesture started the request, so neither indicator is
                // left spinning.
                vSwipeList.stopRefreshing();
                vSwipeList.stopLoadMore();
            }
        });
    }

    public static class Lists {
        private List<CommentsBean> list;

        public List<CommentsBean> getList() {
            return list;
        }
    }
}
