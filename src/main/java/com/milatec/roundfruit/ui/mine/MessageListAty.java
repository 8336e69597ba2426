/*
 * Shows the logged-in user's site messages as a paged pull-to-refresh list and opens a detail
 * screen for a tapped row. The page number and the clear flag are state shared by the refresh
 * listener, the load-more listener and onResume. Each of them sets that state and then calls
 * network, which posts the page and the user id. The response callback then either replaces or
 * extends the shared row list and hands it back to the adapter. The finish callback stops both
 * swipe indicators, because one request method serves both gestures.
 */
package com.milatec.roundfruit.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.adapter.MessageListAdap;
import com.milatec.roundfruit.bean.MessageBean;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MessageListAty extends BaseAty {

    @BindView(R.id.swipe_list)
    SwipeToLoadRecyclerView vSwipeList;
    @BindView(R.id.empty)
    RelativeLayout empty;

    /**
     * Rows shown by the adapter and read by the click listener. A clicked position is used as an
     * index here, so this list must match what the adapter displays.
     */
    private List<MessageBean> dListData;
    private MessageListAdap listAdap;

    /**
     * When true, the next response replaces all rows; when false, it is appended. It is set
     * together with dPage before every network call.
     */
    private boolean isCelar = true;
    /**
     * 1-based page number, sent as the "p" parameter.
     */
    private int dPage = 1;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("消息");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_messagelist;
    }

    @Override
    protected void initialized() {
        dListData = new ArrayList<MessageBean>();
        listAdap = new MessageListAdap(MessageListAty.this, dListData);
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        vSwipeList.setEmptyView(empty);
        vSwipeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The id of the tapped row is passed on under the key "message_id".
                bundle.putString("message_id", dListData.get(position).getSite_msg_id());
                startActivity(MessageInfoAty.class, bundle);
            }
        });
        vSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page 1 and replaces the rows, without the progress
                // dialog, since the swipe indicator is already showing.
                dPage = 1;
                isCelar = true;
                network(false);
            }
        });
        vSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after page 1 is shown, load-more sends p=2 and appends its rows below
                // the first page.
                dPage++;
                isCelar = false;
                network(false);
            }
        });
        vSwipeList.setAdapter(listAdap);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads page 1 from scratch with a progress dialog, so pages loaded earlier
        // are dropped when returning from the detail screen.
        dPage = 1;
        isCelar = true;
        network(true);
    }

    private void network(boolean isShowProgress) {
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        params.put("p", dPage + "");
        if(isShowProgress == true) {
            showProgress();
        }
        new ApiTool<>().postApi("SiteMessage/messages", params, new ApiListener<MilaTecResponse<Lists>>() {
            @Override
            public void onComplete(MilaTecResponse<Lists> data, Call call, Response response) {
                // On refresh or resume the old rows are cleared only once the reply arrives, so
                // the list keeps showing until then.
                if (isCelar)
                    dListData.clear();
                // A null data or list adds nothing; after a clear this leaves the list empty, so
                // the bound empty view applies.
                if (data.getData() != null && data.getData().getList() != null)
                    dListData.addAll(data.getData().getList());
                listAdap.setListDatas(dListData);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped because the callback cannot tell whether a refresh
                // or a load-more started the request.
                vSwipeList.stopRefreshing();
                vSwipeList.stopLoadMore();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Wrapper for the response data; only its message list is used.
     */
    private static class Lists{

        List<MessageBean> list;

        public List<MessageBean> getList() {
            return list;
        }

        public void setList(List<MessageBean> list) {
            this.list = list;
        }
    }
}
