/*
 * Shows the signed-in user's invite earnings. initialized wires an EarningAdap over dListData into
 * the swipe list. requestData posts the user's m_id to Center/myInviteEarning and, on completion,
 * swaps the returned rows into the adapter and writes the returned total into allPrice. Lists and
 * Earning give the shape of that payload and its rows.
 */
package com.milatec.roundfruit.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.adapter.EarningAdap;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description：我的邀请收益
 */
public class InviteEarningsAty extends BaseAty {
    @BindView(R.id.earning_allPrice)
    TextView                         allPrice;
    @BindView(R.id.vswipe_list)
    SwipeToLoadRecyclerView          vSwipeList;
    @BindView(R.id.empty)
    TextView                         empty;
    /**
     * Handed to EarningAdap when the adapter is built; this class never adds to it directly.
     */
    private List<Earning> dListData = new ArrayList<>();
    private EarningAdap              oEarningAdap;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("我的邀请收益");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_invite_earnings;
    }

    @Override
    protected void initialized() {
        // The adapter must exist before setAdapter, and requestData reaches it through oEarningAdap
        // when the response arrives.
        oEarningAdap = new EarningAdap(this, dListData);
        // Registers the bound empty TextView with the swipe list, so the binding must already have
        // filled it.
        vSwipeList.setEmptyView(empty);
        // The inner RecyclerView needs a layout manager before it can lay out rows; a default
        // LinearLayoutManager stacks them in one vertical column.
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        vSwipeList.setAdapter(oEarningAdap);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        HttpParams params = new HttpParams();
        // The server picks whose earnings to return from m_id, which comes from the current user.
        params.put("m_id", GetUser.getUserId());
        showProgress();
        new ApiTool().postApi("Center/myInviteEarning", params, new ApiListener<MilaTecResponse<Lists>>() {
            @Override
            public void onComplete(MilaTecResponse<Lists> data, Call call, Response response) {
                // Rows and total come from the same payload, so list and sum change together.
                // total_amounts is a String and is shown as received: a total of "12.50" appears
                // as 12.50.
                oEarningAdap.replaceData(data.getData().getList());
                allPrice.setText(data.getData().getTotal_amounts());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; until this runs, allPrice,
        // vSwipeList and empty are null.
        ButterKnife.bind(this);
    }

    /**
     * Data payload of Center/myInviteEarning: the total earned as text, plus the per-invite rows.
     */
    public class Lists {
        private String total_amounts;
        List<Earning> list;

        public List<Earning> getList() {
            return list;
        }

        public void setList(List<Earning> list) {
            this.list = list;
        }

        public String getTotal_amounts() {
            return total_amounts;
        }

        public void setTotal_amounts(String total_amounts) {
            this.total_amounts = total_amounts;
        }

    }

    /**
     * One earnings row: an amount and its creation time, both kept as the strings received.
     */
    public class Earning {
        private String earn_amounts;
        private String create_time;

        public String getEarn_amounts() {
            return earn_amounts;
        }

        public void setEarn_amounts(String earn_amounts) {
            this.earn_amounts = earn_amounts;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

    }
}
