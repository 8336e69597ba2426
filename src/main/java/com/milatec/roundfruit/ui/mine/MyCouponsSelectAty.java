/*
 * Lets the user pick one coupon from a list handed in by the caller, or choose to use none, and
 * returns the choice as the activity result. initialized copies the list from the data extra, a
 * MyCouponsAty.Lists, into dListData, and requestData shows it through the adapter. Tapping a row
 * returns that coupon. Turning on the no-coupon toggle and then pressing OK returns an empty
 * CouponsBean instead.
 */
package com.milatec.roundfruit.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.milatec.frame.ui.BasePresenter;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.adapter.CouponsAdap;
import com.milatec.roundfruit.bean.CouponsBean;
import com.milatec.roundfruit.ui.BaseAty;

import java.util.ArrayList;
import java.util.List;

public class MyCouponsSelectAty extends BaseAty {

    @BindView(R.id.swipe_list) SwipeToLoadRecyclerView vSwipeList;

    private List<CouponsBean> dListData = new ArrayList<>();
    @BindView(R.id.coupons_fbtn_noCoupon) ImageView vFbtnNoCoupon;
    @BindView(R.id.coupons_fbtn_Ok) FButton vFbtnOk;

    private CouponsAdap oCouponsAdap;

    /**
     * State of the no-coupon toggle. OK does nothing unless it is true.
     */
    private boolean isSelect = false;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("我的优惠券");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_coupon_select;
    }

    @Override
    protected void initialized() {
        // Requires the data extra to be present and to hold a MyCouponsAty.Lists. Its list is
        // copied so that positions in dListData match adapter rows.
        dListData.addAll(((MyCouponsAty.Lists) getIntent().getSerializableExtra("data")).getList());
        oCouponsAdap = new CouponsAdap(this, null);
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        vSwipeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped coupon replaces the data extra on the launching intent, which is then
                // sent back as the result. For example, tapping row 2 returns dListData.get(2).
                getIntent().putExtra("data", dListData.get(position));
                setResult(Activity.RESULT_OK, getIntent());
                finish();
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
        // No request is made here, since the list already came from the intent.
        oCouponsAdap.replaceData(dListData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.coupons_fbtn_noCoupon, R.id.coupons_fbtn_Ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coupons_fbtn_noCoupon:
                // Each tap flips the toggle and swaps the icon to match.
                isSelect = !isSelect;
                vFbtnNoCoupon.setImageResource(isSelect ? R.drawable.sel_selected : R.drawable.sel_defaul);
                break;
            case R.id.coupons_fbtn_Ok:
                // With the toggle off, OK leaves the screen open and sets no result.
                if (isSelect) {
                    Intent intent = new Intent();
                    // A fresh CouponsBean with no fields set is returned as the choice of no
                    // coupon.
                    intent.putExtra("data",new CouponsBean());
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }

}
