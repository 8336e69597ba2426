/*
 * Lists discount activities for the station taken from the cached city id, in a pull-to-refresh
 * RecyclerView, and opens DiscountDetailsAty with the tapped item's "art_id". ButterKnife binds
 * the views in onCreateView and releases them in onDestroyView. onCreateFragment wires the adapter
 * and listeners. requestData and the refresh listener both call network, which posts to
 * "FavourableActivity/getActivityList" and replaces the adapter's data with the reply. onResume
 * reloads only while MainAty.position is 2, and sends the user to CityAty first when no city id is
 * cached.
 */
package com.milatec.roundfruit.ui.discountActivity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BaseFragment;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.adapter.DiscountAdap;
import com.milatec.roundfruit.bean.ActivityBean;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.index.city.CityAty;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DiscountActivityFgt extends BaseFragment {
    @BindView(R.id.mine_state_bg)
    View mineStateBg;
    @BindView(R.id.swipe_list)
    SwipeToLoadRecyclerView vSwipeList;
    /**
     * Set in onCreateView and used in onDestroyView; calling unbind a second time throws.
     */
    Unbinder unbinder;
    /**
     * Starts with null data and is refilled by replaceData on each reply. Its item positions are
     * the ones the click listener receives.
     */
    private DiscountAdap oDiscountAdap;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_discountactivity;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        ViewGroup.LayoutParams layoutParams = mineStateBg.getLayoutParams();
        // Sizes the spacer to the status bar height on KitKat (API 19) and later, and to 0 on
        // earlier versions, at full width.
        layoutParams.height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? ScreenUtils.getStatusBarHeight(getContext()) : 0;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mineStateBg.setLayoutParams(layoutParams);
        oDiscountAdap = new DiscountAdap(getContext(), null);
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        vSwipeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle bundle = new Bundle();
                // DiscountDetailsAty reads this same "art_id" key in onCreateActivity.
                bundle.putString("art_id", oDiscountAdap.getData(position).getArt_id());
                startActivity(DiscountDetailsAty.class, bundle);
            }
        });
        vSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh passes false, so no progress dialog appears. The reply's
                // stopRefreshing ends the pull indicator.
                network(false);
            }
        });
        vSwipeList.setAdapter(oDiscountAdap);
    }

    @Override
    protected void requestData() {
        network(true);
    }

    /**
     * isForce only decides whether showProgress runs. The station id is the text before the first
     * "!&&&!" in the cached city id: "7!&&&!x" sends "7", and a value with no separator is sent
     * whole.
     */
    private void network(boolean isForce) {
        if (isForce) showProgress();
        HttpParams params = new HttpParams();
        Log.e("TAG", " ProjectCache="+ProjectCache.getCityId().split("!&&&!")[0]);
        params.put("station_id",ProjectCache.getCityId().split("!&&&!")[0]);
        new ApiTool<MilaTecResponse<Lists>>().postApi("FavourableActivity/getActivityList", params, new ApiListener<MilaTecResponse<Lists>>() {
            @Override
            public void onComplete(MilaTecResponse<Lists> response, Call call, Response rawResponse) {
                // The data is replaced rather than appended, so each request, forced or pulled,
                // shows only the latest list.
                oDiscountAdap.replaceData(response.getData().getList());
                // The view is unbound when the reply comes after it was destroyed.
                if (vSwipeList != null) vSwipeList.stopRefreshing();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the list reloads each time the fragment returns to the
        // foreground while this condition holds.
        if (MainAty.position == 2) {
            String cityId = ProjectCache.getCityId();
            if (StringUtils.isEmpty(cityId)) {
                startActivity(CityAty.class, null);
            } else {
                requestData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shape of the reply's data: the activity list that is handed to the adapter.
     */
    public static class Lists {
        List<ActivityBean> list;

        public List<ActivityBean> getList() {
            return list;
        }

        public void setList(List<ActivityBean> list) {
            this.list = list;
        }
    }
}
