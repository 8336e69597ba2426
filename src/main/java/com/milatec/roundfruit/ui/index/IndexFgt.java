/*
 * Shows the shop's home screen: a two-column grid of goods under a header holding an advert banner
 * and a paged channel menu, for the delivery station the user picked. onResume reads the cached
 * city entry, takes the station id from it and calls network. The reply rebuilds the header and
 * either replaces or extends dGoodsBeans. Pull-to-refresh and load-more reuse network, with dPage
 * and isClear set first. onCreateFragment also asks the server for the latest version and then
 * sends the user to city selection. The inner adapter binds each goods row, and its cart button
 * posts an add-to-cart request and opens the add-to-cart popup.
 */
package com.milatec.roundfruit.ui.index;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.banner.ConvenientBanner;
import cn.zero.android.common.view.banner.holder.CBViewHolderCreator;
import cn.zero.android.common.view.navigation.FlipNavigationView;
import cn.zero.android.common.view.navigation.OnNavigationClickListener;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BaseFragment;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.update.Version;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.GoodsBean;
import com.milatec.roundfruit.bean.GoodsSpfBean;
import com.milatec.roundfruit.bean.IndexBean;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.tool.Jump;
import com.milatec.roundfruit.tool.MyUpdateManager;
import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.custom.LocalImageHolderView;
import com.milatec.roundfruit.ui.goodsDetail.GoodsDetailAty;
import com.milatec.roundfruit.ui.index.city.CityAty;
import com.milatec.roundfruit.ui.popu.BasePopuDialon;
import com.milatec.roundfruit.ui.popu.PopuAddCart;
import com.milatec.roundfruit.ui.search.SearchAty;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.x;

/**
 * 首页
 */

public class IndexFgt extends BaseFragment {

    /**
     * Spacer at the top of the layout, sized to the status bar height in onCreateFragment.
     */
    @BindView(R.id.mine_state_bg)
    View vStateBg;
    @BindView(R.id.index_list)
    SwipeToLoadRecyclerView mList;

    @BindView(R.id.index_city)
    TextView tvCity;

    private ConvenientBanner vBanner;
    private FlipNavigationView vFlipView;

    /**
     * Whether the next network reply replaces dGoodsBeans (true) or is appended to it (false); it
     * is set together with dPage before each request.
     */
    private boolean isClear = true;
    /**
     * Page number sent as "p". It is reset to 1 on refresh and on a station change, and raised by
     * one per load-more.
     */
    private int dPage = 1; // 页码
    private List<GoodsBean> dGoodsBeans; // 商品列表
    private MyIndexAdapter oMyIndexAdapter;

    /**
     * Station id taken from the first part of the cached city entry in onResume and sent with each
     * index request.
     */
    private String stationId; // 站点编号

    /**
     * Stays false until the first onResume that finds no cached city; from then on, each such
     * resume opens city selection.
     */
    private boolean isOne = false;

    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        // Set so that the first onResume that finds a cached city loads the index data.
        AppConfig.IS_INEX_REFRESH = true;

        ViewGroup.LayoutParams layoutParams = vStateBg.getLayoutParams();
        // From KitKat on, the spacer takes the status bar's height; on older versions it collapses
        // to 0 px.
        layoutParams.height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? ScreenUtils.getStatusBarHeight(getContext()) : 0;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        vStateBg.setLayoutParams(layoutParams);

        mList.getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Header and footer are inflated without a parent, and the footer's sizes are adjusted
        // with AutoUtils before it is added.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_index, null);
        View food = LayoutInflater.from(getContext()).inflate(R.layout.include_end, null);
        AutoUtils.auto(food);
        vBanner = (ConvenientBanner) header.findViewById(R.id.index_banner);
        vFlipView = (FlipNavigationView) header.findViewById(R.id.index_flip_nav);
        mList.addHeaderView(header);
        mList.addFooterView(food);
        dGoodsBeans = new ArrayList<>();
        oMyIndexAdapter = new MyIndexAdapter();

        mList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from page 1 and replaces the list. network(false) shows no
                // progress dialog, and onFinish stops the swipe indicator.
                dPage = 1;
                isClear = true;
                network(false);
            }
        });
        mList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page and appends it; onError steps dPage back if the
                // request fails.
                dPage += 1;
                isClear = false;
                network(false);
            }
        });

        mList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the banner/navigation header. List position n maps to
                // dGoodsBeans[n - 1]; the end row after the goods opens nothing.
                if (position != 0 && position <= dGoodsBeans.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", dGoodsBeans.get(position - 1).getGoods_id());
                    startActivity(GoodsDetailAty.class, bundle);
                }
            }
        });

        mList.setAdapter(oMyIndexAdapter);
        // 检查版本
        HttpParams params = new HttpParams();
        // The package name is sent with dots turned into underscores, e.g. com.milatec.roundfruit
        // becomes com_milatec_roundfruit.
        params.put("package", x.app().getPackageName().replace(".", "_"));
        new ApiTool<Version>().postApi("System/checkVersion", params, new ApiListener<MilaTecResponse<Version>>() {
            @Override
            public void onComplete(MilaTecResponse<Version> response, Call call, Response rawResponse) {
                // When the installed version code is at least the server's version, the user is
                // prompted for a delivery address straight away. Otherwise the update check runs,
                // and the same prompt only follows when its dialog button listener is called.
                if (getVersionCode() >= Integer.parseInt(response.getData().getVersion())) {
                    // The toast reads "Please choose a delivery address!". After a 1.5 s pause on
                    // a separate thread, city selection opens unless it is already the top
                    // activity.
                    showToast("请选择配送地址！");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (!(AppManager.getInstance().getTopActivity() instanceof CityAty)) {
                                startActivity(CityAty.class, null);
                            }
                        }
                    }).start();
                } else {
                    MyUpdateManager.checkUpdate(false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            showToast("请选择配送地址！");
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    if (!(AppManager.getInstance().getTopActivity() instanceof CityAty)) {
                                        startActivity(CityAty.class, null);
                                    }
                                }
                            }).start();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_index;
    }

    Unbinder unbinder;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Binding happens after the base class has built the root view, because the @BindView
        // fields are looked up inside it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only reacts when MainAty.position is 0.
        if (MainAty.position == 0) {
            String city = ProjectCache.getCityId();

            if (!StringUtils.isEmpty(city)) {
                // The cached entry has the form "<station id>!&&&!<city name>"; e.g. "12!&&&!Town
                // A" gives stationId "12" and the label "Town A".
                String[] citys = city.split("!&&&!");
                // The flag is consumed here, so coming back to the screen does not reload unless
                // something sets IS_INEX_REFRESH again. This first load shows the progress dialog.
                if (AppConfig.IS_INEX_REFRESH) {
                    AppConfig.IS_INEX_REFRESH = false;
                    tvCity.setText(citys[1]);
                    stationId = citys[0];
                    dPage = 1;
                    isClear = true;
                    network(true);
                }
            } else {
                // The first resume without a city only sets isOne; later ones open city selection
                // unless it is already on top.
                if (isOne) {
                    if (!(AppManager.getInstance().getTopActivity() instanceof CityAty)) {
                        startActivity(CityAty.class, null);
                    }
                }
                isOne = true;
            }
        }
    }

    private void network(boolean isShow) {
        if (isShow) {
            showProgress();
        }
        HttpParams params = new HttpParams();
        params.put("station_id", stationId);
        params.put("p", dPage);
        // Whether this reply replaces the list is decided when it is asked for.
        final boolean clear = isClear;
        new ApiTool<IndexBean>().postApi("Index/index", params, new ApiListener<MilaTecResponse<IndexBean>>() {
            @Override
            public void onComplete(MilaTecResponse<IndexBean> response, Call call, Response rawResponse) {
                // Every reply, load-more pages included, rebuilds the banner and the navigation
                // from that reply's adverts and channels.
                initBanner(response.getData().getAdverts());
                initNavigation(response.getData().getChannels());
                if (clear) {
                    dGoodsBeans.clear();
                }
                // Goods from a load-more page are appended after those already shown, and
                // notifyDataSetChanged then redraws the whole grid.
                dGoodsBeans.addAll(response.getData().getGoods());
                oMyIndexAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String data) {
                // A failed load-more leaves the page to be asked for again.
                if (!isClear) dPage--;
            }

            @Override
            public void onFinish() {
                // Runs whether or not the call succeeded, so both swipe indicators always stop,
                // unless the view was destroyed before the reply.
                super.onFinish();
                if (mList == null) return;
                mList.stopRefreshing();
                mList.stopLoadMore();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. network's onFinish checks mList for null so that replies
        // arriving after this point are ignored.
        unbinder.unbind();
    }

    @OnClick({R.id.index_city, R.id.index_search})
    public void onViewClicked(View view) {
        // The city label opens city selection unless it is already the top activity; the search
        // icon always opens search.
        switch (view.getId()) {
            case R.id.index_city:
                if (!(AppManager.getInstance().getTopActivity() instanceof CityAty)) {
                    startActivity(CityAty.class, null);
                }
                break;
            case R.id.index_search:
                startActivity(SearchAty.class, null);
                break;
        }
    }

    private void initBanner(final List<IndexBean.AdvertsBean> list) {
        // Passing null pages first clears the previous set before the new adverts are loaded.
        vBanner.setPages(null, null);
        vBanner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, list);

        vBanner.setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_focused});
        vBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // The click handler indexes the same list given to the banner, so page i opens advert i's
        // target rule and param through Jump.
        vBanner.setOnItemClickListener(new cn.zero.android.common.view.banner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Jump.getIns().jump(getContext(), list.get(i).getTarget_rule(), list.get(i).getParam());
            }
        });
        // Pages advance every 5000 ms.
        vBanner.startTurning(5000);
        vBanner.notifyDataSetChanged();
    }

    private void initNavigation(final List<IndexBean.ChannelsBean> list) {
        // Ten entries per navigation page.
        vFlipView.setPage_size(10);
        List<Map<String, String>> dList = new ArrayList<>();
        Map<String, String> dTmpMap;

        dList.clear();
        // Each channel becomes a map whose "icon" and "text" keys match the key array passed to
        // setData, so renaming one means renaming the other. The loop bound comes from
        // ListUtils.getSize.
        for (int n = 0; n < ListUtils.getSize(list); n++) {
            dTmpMap = new HashMap<>();
            dTmpMap.put("icon", list.get(n).getIcon());
            dTmpMap.put("text", list.get(n).getName());
            dList.add(dTmpMap);
        }
        vFlipView.setData(dList, new String[]{"icon", "text"}, new OnNavigationClickListener() {
            @Override
            public void onNavigationClick(int position) {
                // The clicked position indexes the channel list directly, so dList must keep the
                // channel order.
                Jump.getIns().jump(getContext(), list.get(position).getTarget_rule(), list.get(position).getParam());
            }
        }).setPageIndicator(new int[]{R.drawable.dot_no, R.drawable.dot_no});

        vFlipView.notifyDataSetChanged();
    }

    /**
     * Returns the installed app's version code, or 0 if the package manager cannot find the
     * package.
     */
    private int getVersionCode() {
        PackageInfo packageInfo = null;
        int versionCode = 0;

        try {
            packageInfo = x.app().getPackageManager().getPackageInfo(x.app().getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Logs each fragment in the activity's fragment manager with its class name and visibility,
     * then returns null in every case.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            Log.e("TAG", "SSSSSS=" + fragment.getClass().getName() + " SA1=" + fragment.isVisible());
        }
        return null;
    }

    /**
     * Adapter positions index dGoodsBeans directly. The header and footer are added on mList, not
     * by this adapter.
     */
    public class MyIndexAdapter extends RecyclerView.Adapter<MyIndexAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_index, null, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The position is stored on the cart button so that the click listener set in
            // ViewHolder knows which goods the row shows.
            holder.vGoodsCart.setTag(R.id.tag_id, position);

            // Even positions get 20 on the left and nothing on the right, odd positions get 10 on
            // each side, and all get 15 at the bottom, scaled by AutoUtils. E.g. positions 0 and 1
            // fill one two-column row.
            if (position % 2 == 0) {
                holder.falayIndex.setPadding(AutoUtils.getPercentHeightSize(20),0,0,AutoUtils.getPercentHeightSize(15));
            } else {
                holder.falayIndex.setPadding(AutoUtils.getPercentHeightSize(10),0,AutoUtils.getPercentHeightSize(10),AutoUtils.getPercentHeightSize(15));
            }

            // Loads the cover through the fragment's Glide instance, passing R.drawable.a1 as the
            // default image.
            ImageLoader.loadUrl2Image(IndexFgt.this.glide, dGoodsBeans.get(position).getCover(), holder.vGoodsImge, R.drawable.a1);
            holder.vGoodsName.setText(dGoodsBeans.get(position).getGoods_name());
            holder.vGoodsIntroduce.setText(dGoodsBeans.get(position).getShort_desc());
            holder.vGoodsNumber.setText(dGoodsBeans.get(position).getSales());
            holder.vGoodsPrice.setText(dGoodsBeans.get(position).getPrice());

            // The no-goods label shows only when the total stock string is exactly "0".
            holder.vTvNoGoods.setVisibility(dGoodsBeans.get(position).getStock_all().equals("0") ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return ListUtils.getSize(dGoodsBeans);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.list_index_content)
            LinearLayout linlayContent;
            @BindView(R.id.list_index_content1)
            FrameLayout falayContent1;
            @BindView(R.id.list_index)
            FrameLayout falayIndex;
            @BindView(R.id.index_goods_img)
            ImageView vGoodsImge;
            @BindView(R.id.index_goods_name)
            TextView vGoodsName;
            @BindView(R.id.index_goods_introduce)
            TextView vGoodsIntroduce;
            @BindView(R.id.index_goods_number)
            TextView vGoodsNumber;
            @BindView(R.id.index_goods_price)
            TextView vGoodsPrice;
            @BindView(R.id.index_goods_no_goods)
            TextView vTvNoGoods;
            @BindView(R.id.list_index_cart)
            ImageView vGoodsCart;

            public ViewHolder(View itemView) {
                super(itemView);
                // Sizes are adjusted with AutoUtils before the views are bound.
                AutoUtils.auto(itemView);
                ButterKnife.bind(this, itemView);

                vGoodsCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position tagged in onBindViewHolder, so the request uses the
                        // goods currently bound to this row.
                        int pos = (int) v.getTag(R.id.tag_id);
                        HttpParams params = new HttpParams();
                        params.put("goods_id", dGoodsBeans.get(pos).getGoods_id());
                        params.put("m_id", GetUser.getUserId());
                        // The station id is read again from the cached city entry, not from
                        // stationId.
                        params.put("station_id", ProjectCache.getCityId().split("!&&&!")[0]);

                        new ApiTool<GoodsSpfBean>().postApi("Cart/enterCartAdd", params, new ApiListener<MilaTecResponse<GoodsSpfBean>>() {
                            @Override
                            public void onComplete(MilaTecResponse<GoodsSpfBean> response, Call call, Response rawResponse) {
                                // On success, the add-to-cart popup opens at the bottom with the
                                // returned goods data.
                                PopuAddCart popuAddCart = new PopuAddCart();
                                popuAddCart.init(getActivity());
                                popuAddCart.setOnNoSend(new PopuAddCart.OnNoSend() {
                                    @Override
                                    public void noSend() {
                                        // If the popup reports no delivery, a dialog ("Notice!",
                                        // "No matching delivery point found") offers "Continue
                                        // browsing", which does nothing, and "Switch location",
                                        // which opens city selection unless it is already on top.
                                        showDialog("提示！", "未匹配到符合的配送点", "继续浏览", "切换位置", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                if (!(AppManager.getInstance().getTopActivity() instanceof CityAty)) {
                                                    startActivity(CityAty.class, null);
                                                }
                                            }
                                        });
                                    }
                                });
                                popuAddCart.show(BasePopuDialon.Location.BOTTOM, response.getData());
                            }
                        });
                    }
                });
            }
        }
    }
}
