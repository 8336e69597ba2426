/*
 * Shows a two-pane category screen: a ListView of top-level categories and a three-column grid of
 * the selected category's children, both reading the shared classifyBeens list and the shared
 * selectPos index. When MainAty.position is 1 on resume, it either opens the city picker when no
 * city id is cached or calls requestData. requestData posts the station id and refills
 * classifyBeens from the response. A menu click changes selectPos and refreshes both adapters, so
 * the grid redraws with that category's children. Tapping a grid cell opens the goods list with
 * that child's name and id.
 */
package com.milatec.roundfruit.ui.classify;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BaseFragment;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.ClassifyBean;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.goodsList.GoodsListAty;
import com.milatec.roundfruit.ui.index.city.CityAty;
import com.milatec.roundfruit.ui.search.SearchAty;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类别Fragment
 */
public class ClassifyFgt extends BaseFragment {

    /**
     * Status-bar placeholder, sized in onCreateFragment so the page content starts below the
     * status bar.
     */
    @BindView(R.id.mine_state_bg)
    View vStateBg;
    @BindView(R.id.classify_meun_list)
    ListView mMeunList;
    @BindView(R.id.classify_comm_list)
    SwipeToLoadRecyclerView mCommList;
    Unbinder unbinder;

    /**
     * Backing data for both adapters; requestData clears and refills it in place and does not
     * reassign it, so the adapters keep reading the same instance.
     */
    private List<ClassifyBean> classifyBeens = new ArrayList<>();

    private MenuAdapter menuAdapter;
    private MyCommAdapter commAdapter;

    /**
     * 记录选中位置
     */
    private int selectPos = 0;

    @Override
    protected void initialized() {

    }

    /**
     * Dereferences the bound views directly, so it needs them bound first; it also creates both
     * adapters, which the request callback and the menu listener notify later.
     */
    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        // 设置状态栏占位View高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            vStateBg.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext());
        } else {
            // Below KITKAT the placeholder gets zero height and takes no space.
            vStateBg.getLayoutParams().height = 0;
        }
        // 设置占位View宽度
        vStateBg.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Setting the same params object back makes the view take the changed height and width in
        // its next layout pass.
        vStateBg.setLayoutParams(vStateBg.getLayoutParams());

        menuAdapter = new MenuAdapter();
        mMeunList.setAdapter(menuAdapter);
        mMeunList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping the third row sets selectPos to 2; the menu then gives only
                // that row the highlighted background, and the grid recounts its cells from the
                // children of classifyBeens.get(2).
                selectPos = position;
                menuAdapter.notifyDataSetChanged();
                commAdapter.notifyDataSetChanged();
            }
        });

        // Three columns, so a category with 7 children fills rows of 3, 3 and 1 cells.
        mCommList.getRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(), 3));
        commAdapter = new MyCommAdapter();
        mCommList.setAdapter(commAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_classify;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        showProgress();
        HttpParams httpParams = new HttpParams();
        // Only the text before the first "!&&&!" separator in the cached city id is sent as
        // station_id; an id without the separator is sent whole.
        httpParams.put("station_id", ProjectCache.getCityId().split("!&&&!")[0]);
        new ApiTool().postApi("Goods/getAllGoodsCate", httpParams, new ApiListener<MilaTecResponse<Lists>>() {
            @Override
            public void onComplete(MilaTecResponse<Lists> listsMilaTecResponse, Call call, Response response) {
                // The list is cleared and refilled in place so both adapters see the new data.
                // selectPos keeps its old value while that category still exists.
                classifyBeens.clear();
                classifyBeens.addAll(listsMilaTecResponse.getData().getList());
                // With a shorter new list, resetting to 0 keeps get(selectPos) in the grid in
                // range; with an empty list, getItemCount returns 0 before indexing.
                if (selectPos >= classifyBeens.size()) selectPos = 0;
                menuAdapter.notifyDataSetChanged();
                commAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Other values of MainAty.position skip both the city check and the reload, so the old
        // data stays; with position 1, each resume either opens the city picker or reloads the
        // categories.
        if (MainAty.position == 1) {
            // 检验是否设置了城市信息
            String cityId = ProjectCache.getCityId();
            if (StringUtils.isEmpty(cityId))
                startActivity(CityAty.class, null);
            else
                requestData();
        }
    }

    @OnClick({R.id.find_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_search:
                startActivity(SearchAty.class, null);
                break;
        }
    }

    /**
     * 菜单Adapter
     */
    public class MenuAdapter extends BaseAdapter {

        /**
         * Holder of the row last returned by getView; it is shared across calls, so it refers to
         * the current row only during one getView call.
         */
        private ViewHolder holder;

        @Override
        public int getCount() {
            return ListUtils.getSize(classifyBeens);
        }

        @Override
        public Object getItem(int position) {
            return classifyBeens.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The background is set in both branches because a recycled row may still carry the
         * highlight from the position it showed before.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when the ListView offers no recycled view; recycled rows
            // carry their ViewHolder in the tag set below.
            if (null == convertView) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_classify_meun, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            // 设置item背景
            if (position == selectPos)
                holder.linlayMenu.setBackgroundResource(R.drawable.classify_meun);
            else
                holder.linlayMenu.setBackgroundColor(getResources().getColor(R.color.white));

            holder.tvMenu.setText(classifyBeens.get(position).getName());

            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.text)
            TextView tvMenu;
            @BindView(R.id.list_classify_menu)
            LinearLayout linlayMenu;

            public ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
                AutoUtils.auto(convertView);
            }
        }
    }


    /**
     * 分类商品Adapter
     */
    public class MyCommAdapter extends RecyclerView.Adapter<MyCommAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_classify_comm, null, false);
            return new ViewHolder(item);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The cell's position is stored as a tag and read back on click, so the listener uses
            // the position the cell was last bound to.
            holder.linlayComm.setTag(R.id.tag_id, position);
            holder.linlayComm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag(R.id.tag_id);
                    Bundle bundle = new Bundle();
                    // selectPos is read when the click happens, so the title and id come from the
                    // currently selected category's child list.
                    bundle.putString("title", classifyBeens.get(selectPos).get_child().get(index).getName());
                    bundle.putString("id", classifyBeens.get(selectPos).get_child().get(index).getGoods_cate_id());
                    startActivity(GoodsListAty.class, bundle);
                }
            });

            ImageLoader.loadUrl2Image(glide,
                    classifyBeens.get(selectPos).get_child().get(position).getIcon(),
                    holder.vClassifyCommImg, R.drawable.a1);
            holder.vClassifyCommName.setText(classifyBeens.get(selectPos).get_child().get(position).getName());
        }

        @Override
        public int getItemCount() {
            // Returns 0 when no categories are loaded, otherwise the child count of the selected
            // category; for example, selectPos 1 with a category holding 5 children gives 5 cells.
            return ListUtils.isEmpty(classifyBeens) ? 0 : ListUtils.getSize(classifyBeens.get(selectPos).get_child());
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.list_classify_comm)
            LinearLayout linlayComm;
            @BindView(R.id.list_classify_comm_img)
            ImageView vClassifyCommImg;
            @BindView(R.id.list_classify_comm_name)
            TextView vClassifyCommName;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 分类数据封装类
     */
    public class Lists {

        /**
         * Holds the data payload of the category response; requestData reads only getList from it.
         */
        private List<ClassifyBean> list;

        public List<ClassifyBean> getList() {
            return list;
        }

        public void setList(List<ClassifyBean> list) {
            this.list = list;
        }
    }
}
