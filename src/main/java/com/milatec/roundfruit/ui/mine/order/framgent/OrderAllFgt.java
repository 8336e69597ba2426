/*
 * A fragment that lists the user's orders for one filter type in a swipe-to-load recycler view and
 * acts on each order. Every reload follows one pattern: set the presenter's isClear and dPage,
 * then call loadListData. Refresh and the other reloads go back to page 1 with isClear true, while
 * load-more moves on one page with isClear false. Results return through showListData, which
 * replaces the adapter data and stops both loading indicators. Row buttons reach one listener,
 * which picks an action from the row's status: pay, confirm receipt, review, cancel the order,
 * request after-sale, or cancel a refund or exchange. onResume reloads when the global AppConfig
 * flag for this type is set, and clears that flag.
 */
package com.milatec.roundfruit.ui.mine.order.framgent;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BaseFragment;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.OrderBean;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.goods.PublishCommentAty;
import com.milatec.roundfruit.ui.mine.order.ApplyAfterSaleAty;
import com.milatec.roundfruit.ui.mine.order.OrderDetailsAty;
import com.milatec.roundfruit.ui.pay.PayAty;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 全部订单
 */
public class OrderAllFgt extends BaseFragment<OrderAllFgtView, OrderAllFgtPerImpl> implements OrderAllFgtView {
    /**
     * These are bound in onCreateView and set to null by unbinder in onDestroyView.
     */
    @BindView(R.id.swipe_orderall_listdata) SwipeToLoadRecyclerView vSwipeOrderallListdata;
    @BindView(R.id.empty) RelativeLayout empty;
    /**
     * The order filter key. It is passed to the presenter and compared in onResume with "-1", "1",
     * "2", "4" and "5".
     */
    private String type;
    private OrderAdap oOrderAdap;
    Unbinder unbinder;

    /**
     * The system recreates the fragment with this constructor; onCreate then takes type back from
     * the arguments.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public OrderAllFgt() {
    }

    /**
     * type goes into both the field and the arguments, so an instance the system rebuilds through
     * the no-argument constructor still gets it back in onCreate.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public OrderAllFgt(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays null, and onResume would then throw on type.equals
        // whenever one of the refresh flags is set.
        if (getArguments() != null) type = getArguments().getString("type");
    }

    @Override
    protected void onCreateFragment(@Nullable Bundle bundle) {
        vSwipeOrderallListdata.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        vSwipeOrderallListdata.setEmptyView(empty);
        // The adapter starts with a null list and shows no rows until showListData supplies one.
        oOrderAdap = new OrderAdap(getContext(), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This reads the row position stored by OrderAdap.onBindViewHolder. A view without
                // that tag would throw on unboxing.
                final int pos = (int) view.getTag(R.id.tag_id);
                // The branches match the labels OrderAdap chose for each status. For vfbtn_paid:
                // "1" pays, "2" or "3" confirms receipt, and "4" opens the review screen.
                switch (view.getId()) {
                    case R.id.vfbtn_paid:
                        if (oOrderAdap.getData(pos).getStatus().equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", oOrderAdap.getData(pos).getOrder_id());
                            startActivity(PayAty.class, bundle);
                        } else if (oOrderAdap.getData(pos).getStatus().equals("2") || oOrderAdap.getData(pos).getStatus().equals("3")) {
                            signfor(pos);
                        } else if (oOrderAdap.getData(pos).getStatus().equals("4")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", oOrderAdap.getData(pos).getOrder_id());
                            bundle.putSerializable("data", oOrderAdap.getData(pos));
                            startActivity(PublishCommentAty.class, bundle);
                        }
                        break;
                    case R.id.vfbtn_cancel:
                        if (oOrderAdap.getData(pos).getStatus().equals("1")) {
                            // Only the confirm choice calls presenter.editCancelOrder. The other
                            // listener is empty, so dismissing the dialog leaves the order as it
                            // is.
                            showDialog("提示", "确认取该订单？", "确认", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    presenter.editCancelOrder(pos);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            });
                        } else if (oOrderAdap.getData(pos).getStatus().equals("2") || oOrderAdap.getData(pos).getStatus().equals("3")) {
                            // Statuses "2", "3" and "4" all open the after-sale screen with the
                            // same two keys. Only the order of the puts differs.
                            Bundle bundle = new Bundle();
                            bundle.putString("trade_no", oOrderAdap.getData(pos).getOrder_id());
                            bundle.putString("trade_no_sn", oOrderAdap.getData(pos).getOrder_sn());
                            startActivity(ApplyAfterSaleAty.class, bundle);
                        } else if (oOrderAdap.getData(pos).getStatus().equals("4")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("trade_no_sn", oOrderAdap.getData(pos).getOrder_sn());
                            bundle.putString("trade_no", oOrderAdap.getData(pos).getOrder_id());
                            startActivity(ApplyAfterSaleAty.class, bundle);
                        } else if (oOrderAdap.getData(pos).getStatus().equals("7")) {
                            cancelReturn(pos);
                        } else if (oOrderAdap.getData(pos).getStatus().equals("11")) {
                            cancelExchange(pos);
                        }
                        break;
                }
            }
        });
        vSwipeOrderallListdata.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 with isClear true. It passes false to
                // loadListData, while requestData, onResume and signfor pass true.
                presenter.isClear = true;
                presenter.dPage = 1;
                presenter.loadListData(false);
            }
        });

        vSwipeOrderallListdata.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("TAG", " sssss=dsaf256s");
                // Load-more keeps the loaded data (isClear false) and asks for the next page, for
                // example dPage 2 becomes 3.
                presenter.isClear = false;
                presenter.dPage = presenter.dPage + 1;
                presenter.loadListData(false);
            }
        });

        vSwipeOrderallListdata.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Tapping a row outside its buttons opens the details of the order at that index.
                Bundle bundle = new Bundle();
                bundle.putString("order_id", oOrderAdap.getData(i).getOrder_id());
                startActivity(OrderDetailsAty.class, bundle);
            }
        });
        vSwipeOrderallListdata.setAdapter(oOrderAdap);
    }

    /**
     * Posts the user id and order id to OrderInfo/signFor. On completion it reloads from page 1,
     * and onFinish removes the progress shown before the post.
     */
    private void signfor(int pos) {
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        params.put("order_id", oOrderAdap.getData(pos).getOrder_id());
        showProgress();
        new ApiTool().postApi("OrderInfo/signFor", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                presenter.isClear = true;
                presenter.dPage = 1;
                presenter.loadListData(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                removeProgress();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_orderall;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected OrderAllFgtPerImpl getPresenter() {
        // The presenter gets whatever value type holds when the base class asks for the presenter.
        return new OrderAllFgtPerImpl(type);
    }

    /**
     * Reloads from page 1 with isClear true.
     */
    @Override
    protected void requestData() {
        // This reloads from page 1 with the list cleared. cancelReturn and cancelExchange call it
        // after a successful request.
        presenter.isClear = true;
        presenter.dPage = 1;
        presenter.loadListData(true);
    }

    @Override
    public void showListData(List<OrderBean> bean) {
        // The received list replaces the adapter's list outright. The null check covers a response
        // that arrives after onDestroyView has unbound the view, while the adapter still exists.
        oOrderAdap.replaceData(bean);
        if (vSwipeOrderallListdata != null) {
            vSwipeOrderallListdata.stopRefreshing();
            vSwipeOrderallListdata.stopLoadMore();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the root view the base class created, and the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "adfadsfadsfadsfasdfdasf 0" + AppConfig.ORDER_ISREFRESH0 + " 1" + AppConfig.ORDER_ISREFRESH1 + " 2" + AppConfig.ORDER_ISREFRESH2 + " 3" + AppConfig.ORDER_ISREFRESH3 + " 4" + AppConfig.ORDER_ISREFRESH4 + "   TYPE=  " + type);

        // Each flag pairs with one type: ORDER_ISREFRESH0 with "-1", 1 with "1", 2 with "2", 3
        // with "4" and 4 with "5". A flag is cleared only when a presenter exists, so the reload
        // is otherwise left for a later resume.
        if (AppConfig.ORDER_ISREFRESH0 && type.equals("-1")) {
            Log.e("TAG", " adfadsfadsfadsfasdfdasf REF-1 TYPE=" + type);
            if (presenter != null) {
                AppConfig.ORDER_ISREFRESH0 = false;
                presenter.isClear = true;
                presenter.dPage = 1;
                presenter.loadListData(true);
            }
        }
        if (AppConfig.ORDER_ISREFRESH1 && type.equals("1")) {
            Log.e("TAG", " adfadsfadsfadsfasdfdasf REF1 TYPE=" + type);
            if (presenter != null) {
                AppConfig.ORDER_ISREFRESH1 = false;
                presenter.isClear = true;
                presenter.dPage = 1;
                presenter.loadListData(true);
            }
        }
        if (AppConfig.ORDER_ISREFRESH2 && type.equals("2")) {
            Log.e("TAG", " adfadsfadsfadsfasdfdasf REF2 TYPE=" + type);
            if (presenter != null) {
                AppConfig.ORDER_ISREFRESH2 = false;
                presenter.isClear = true;
                presenter.dPage = 1;
                presenter.loadListData(true);
            }
        }
        if (AppConfig.ORDER_ISREFRESH3 && type.equals("4")) {
            Log.e("TAG", " adfadsfadsfadsfasdfdasf REF3 TYPE=" + type);
            if (presenter != null) {
                AppConfig.ORDER_ISREFRESH3 = false;
                presenter.isClear = true;
                presenter.dPage = 1;
                presenter.loadListData(true);
            }
        }
        if (AppConfig.ORDER_ISREFRESH4 && type.equals("5")) {
            Log.e("TAG", " adfadsfadsfadsfasdfdasf REF4 TYPE=" + type);
            if (presenter != null) {
                AppConfig.ORDER_ISREFRESH4 = false;
                presenter.isClear = true;
                presenter.dPage = 1;
                presenter.loadListData(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This sets the bound views to null. A second unbind on the same binding throws.
        unbinder.unbind();
    }

    /**
     * Asks for confirmation, then posts OrderInfo/cancelRefund. On completion it reloads the list
     * through requestData. The cancel button does nothing.
     */
    private void cancelReturn(final int pos) {
        showDialog("提示", "确认取消退款申请？", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HttpParams params = new HttpParams();
                params.put("m_id", GetUser.getUserId());
                // The order id is read when the user confirms, using the position captured when
                // the button was tapped.
                params.put("order_id", oOrderAdap.getData(pos).getOrder_id());
                showProgress();
                new ApiTool().postApi("OrderInfo/cancelRefund", params, new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                        requestData();
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
    }

    /**
     * Works like cancelReturn but posts to OrderInfo/cancelChange, and is used for status "11".
     */
    private void cancelExchange(final int pos) {
        showDialog("提示", "确认取消换货申请？", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HttpParams params = new HttpParams();
                params.put("m_id", GetUser.getUserId());
                params.put("order_id", oOrderAdap.getData(pos).getOrder_id());
                showProgress();
                new ApiTool().postApi("OrderInfo/cancelChange", params, new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                        requestData();
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
    }

    /**
     * Wrapper for the list payload of the order-list response, used as MilaTecResponse<Lists>.
     */
    public class Lists {
        /**
         * Holds the orders carried in the list response's payload.
         */
        List<OrderBean> list;

        public List<OrderBean> getList() {
            return list;
        }

        public void setList(List<OrderBean> list) {
            this.list = list;
        }
    }

}
