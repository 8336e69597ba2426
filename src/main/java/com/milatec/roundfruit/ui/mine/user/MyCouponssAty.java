/*
 * Shows the user's coupons in a pull-to-refresh list that loads Center/myCoupons page by page.
 * requestData, refresh and load-more each set dPage and isClear before calling neteork. Its
 * callbacks read those fields to either replace or extend dListData. Only the first load shows a
 * progress dialog; refresh and load-more use the list's own indicators, which onFinish stops.
 */
package com.milatec.roundfruit.ui.mine.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCouponssAty extends BaseAty {

    @BindView(R.id.swipe_list)
    SwipeToLoadRecyclerView vSwipeList;
    @BindView(R.id.empty)
    RelativeLayout empty;
    private CouponsAdap oCouponsAdap;
    /**
     * Accumulates every page loaded since the last reset, and the adapter is handed this whole
     * list each time.
     */
    private List<CouponsBean> dListData=new ArrayList<>();
    /**
     * True when the next response replaces the list (first load or refresh), false when it appends
     * (load-more).
     */
    private boolean isClear = true;
    /**
     * Page number sent as p, starting at 1; refresh resets it to 1 and load-more advances it
     * before the request.
     */
    private int dPage = 1;


    @Override
    protected void onCreateActivity( @Nullable  Bundle savedInstanceState) {
        setTitle("我的优惠券");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_couponss;
    }

    @Override
    protected void initialized() {
        // Starts with no data, and neteork fills it through replaceData.
        oCouponsAdap=new CouponsAdap(this,null);
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        vSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                dPage=1;
                isClear=true;
                neteork(false);
            }
        });
        vSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advancing before the request means a load-more after page 2 asks for page 3.
                dPage = dPage + 1;
                isClear = false;
                neteork(false);

            }

        });
        vSwipeList.setAdapter(oCouponsAdap);

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        dPage=1;
        isClear=true;
        neteork(true);
    }

    private void neteork(boolean showLoading) {
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        params.put("p", dPage+"");
        params.put("cou_status","2");
        // Only requestData passes true, since the swipe actions show their own indicator.
        if (showLoading) {
            showProgress();
        }
        new ApiTool<Lists>().postApi("Center/myCoupons", params, new ApiListener<MilaTecResponse<Lists>>() {
            @Override
            public void onComplete(MilaTecResponse<Lists> data, Call call, Response response) {
                if (isClear) {
                    dListData.clear();
                }
                // A missing data object or list adds nothing, so a refresh that returns no list
                // still clears the old coupons.
                if (null != data.getData()) {
                    if (null != data.getData().getList()) {
                        dListData.addAll(data.getData().getList());
                    }
                }

                oCouponsAdap.replaceData(dListData);
            }

            // For example, a failed load-more of page 3 sets dPage back to 2, so the next
            // load-more asks for page 3 again; a failed refresh keeps page 1.
            @Override
            public void onError(String data) {
                // A failed load-more leaves the page to be asked for again.
                if (!isClear) dPage--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped whichever action started the request, since neteork
                // does not record which one did.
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

    //返回数据类
    private class Lists {
        List<CouponsBean> list;

        public List<CouponsBean> getList() {
            return list;
        }

        public void setList(List<CouponsBean> list) {
            this.list = list;
        }
    }
}
