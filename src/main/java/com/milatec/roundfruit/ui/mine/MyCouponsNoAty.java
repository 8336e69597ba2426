/*
 * Shows a paged list of the user's coupons, fetched from Center/myCoupons with cou_status fixed at
 * 2. The first load, a pull-to-refresh and a load-more all go through neteork, which posts the
 * user id and the current page. The shared flags dPage and isClear are set before each request and
 * decide whether the response replaces dListData or adds to it. The whole list is then handed to
 * the adapter. A button opens MyCouponssAty.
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
import com.milatec.roundfruit.ui.mine.user.MyCouponssAty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCouponsNoAty extends BaseAty {

    /**
     * Holds the coupons from every page loaded so far. It is cleared when a page-1 response
     * arrives and is handed in full to the adapter after each load.
     */
    private List<CouponsBean> dListData = new ArrayList<>();
    /**
     * Set true before any page-1 request and false before a load-more. The response callback reads
     * it to decide whether to drop the old rows, and onError reads it to decide whether to step
     * dPage back.
     */
    private boolean           isClear   = true;
    /**
     * One-based page number sent as p. For example, a fresh list followed by two load-mores sends
     * 3.
     */
    private int               dPage     = 1;

    @BindView(R.id.swipe_list) SwipeToLoadRecyclerView vSwipeList;
    @BindView(R.id.empty) RelativeLayout     empty;

    private CouponsAdap oCouponsAdap;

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
        // Created with null; rows are supplied later through replaceData in the response callback.
        oCouponsAdap = new CouponsAdap(this, null);
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        vSwipeList.setEmptyView(empty);
        vSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging at page 1 and marks the next response to replace the
                // list, without the progress dialog that only the first load shows.
                dPage = 1;
                isClear = true;
                neteork(false);
            }
        });
        vSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request so the post carries the next page. If
                // the request fails, onError steps it back, e.g. from 3 to 2.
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
        // The initial load uses the same reset as a refresh, but passes true so the progress
        // dialog is shown.
        dPage = 1;
        isClear = true;
        neteork(true);
    }

    private void neteork(boolean isShowProgress) {
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        // The page goes out as a string, e.g. page 2 is sent as "2".
        params.put("p", dPage + "");
        params.put("cou_status", "2");
        if (isShowProgress) {
            showProgress();
        }
        new ApiTool<MilaTecResponse<Lists>>().postApi("Center/myCoupons", params, new ApiListener<MilaTecResponse<Lists>>() {
            @Override
            public void onComplete(MilaTecResponse<Lists> data, Call call, Response response) {
                // isClear is read when the response arrives, so it reflects whichever trigger ran
                // last. After a refresh, the old rows are removed before the new page is added.
                if (isClear) {
                    dListData.clear();
                }
                // A null data object or an empty list adds nothing. An empty later page therefore
                // keeps the existing rows, while an empty page 1 leaves the list empty after the
                // clear.
                if (data.getData() != null && !ListUtils.isEmpty(data.getData().getList()))
                    dListData.addAll(data.getData().getList());
                // The whole accumulated list is passed each time, not only the newly loaded page.
                oCouponsAdap.replaceData(dListData);
            }

            @Override
            public void onError(String data) {
                // A failed load-more leaves the page to be asked for again.
                if (!isClear) dPage--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops both the load-more and the refresh indicators, whichever of them started
                // this request.
                vSwipeList.stopLoadMore();
                vSwipeList.stopRefreshing();
            }
        });
    }


    /**
     * Payload shape of the Center/myCoupons response: the page's coupons under list, returned by
     * data.getData().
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the bound views in the activity's window and wires onViewClicked to the
        // coupons_fbtn_inc view.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.coupons_fbtn_inc)
    public void onViewClicked() {
        // Opens MyCouponssAty with no extras.
        startActivity(MyCouponssAty.class, null);
    }
}
