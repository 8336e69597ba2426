/*
 * Runs the search entry screen. It shows recent keywords saved on the device and hot keywords sent
 * by the server, and passes any chosen keyword to the presenter, which calls openSearchResult to
 * start SearchResultAty. Each onResume reloads history from RecentlySearch into oHistoryBeens, the
 * list that MySearchAdapter and the history click listener both read. Hot tags come from the
 * Index/enterSearch post in requestData. Keywords typed and submitted are saved to history before
 * being forwarded, while taps on history rows or hot tags forward without saving.
 */
package com.milatec.roundfruit.ui.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.flowlayout.FlowLayout;
import cn.zero.android.common.view.flowlayout.TagAdapter;
import cn.zero.android.common.view.flowlayout.TagFlowLayout;
import cn.zero.android.common.view.linearlistview.LinearListView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.HistoryBean;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.tool.RecentlySearch;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.searchResult.SearchResultAty;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description：搜索
 */

public class SearchAty extends BaseAty<SearchView, SearchPresenterImpl> implements SearchView {
    @BindView(R.id.search_history_list)
    LinearListView mHistoryList;
    @BindView(R.id.search_content)
    EditText editContent;
    @BindView(R.id.search_clear)
    TextView tvClear;
    @BindView(R.id.search_vTagFlowLayout)
    TagFlowLayout vTagFlowLayout;
    @BindView(R.id.search_hot)
    TextView searchHot;
    @BindView(R.id.empty)
    RelativeLayout empty;
    /**
     * This list is the adapter's data source. It is refilled in place with clear and addAll, so
     * the adapter and the click listener keep reading this same list object.
     */
    private List<HistoryBean> oHistoryBeens = new ArrayList<>();
    private TagAdapter<Search> oHotSearchAdap;

    private MySearchAdapter oMySearchAdapter = new MySearchAdapter();

    /**
     * Holds one hot keyword from the server response. This screen reads only keywords, which is
     * both the tag label and the search term.
     */
    public class Search {
        private String keywords;
        private String words_id;

        public String getWords_id() {
            return words_id;
        }

        public void setWords_id(String words_id) {
            this.words_id = words_id;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }
    }

    /**
     * Wraps the data payload of the Index/enterSearch response, and its list becomes the hot tags.
     */
    public class Lists {
        List<Search> list;

        public List<Search> getList() {
            return list;
        }

        public void setList(List<Search> list) {
            this.list = list;
        }
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // The screen runs without the base action bar, and the search_back view in the layout
        // finishes the activity instead.
        mActionBar.hide();
        // The row position indexes oHistoryBeens directly, which matches the rows because
        // MySearchAdapter takes its count from the same list.
        mHistoryList.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                // Searching again from history does not call RecentlySearch.save.
                presenter.onSearchClick(oHistoryBeens.get(position).getName());
            }
        });
        mHistoryList.setAdapter(oMySearchAdapter);

        // The keyboard's search key saves the typed text with the current time in milliseconds,
        // then opens the results. Returning true consumes the action; any other action, or a
        // blank box, is left unconsumed.
        editContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !StringUtils.isEmpty(Commonly.getViewText(editContent))) {
                    RecentlySearch.save(SearchAty.this, new HistoryBean(editContent.getText().toString(), "" + new Date().getTime()));
                    presenter.onSearchClick(editContent.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_search;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected SearchPresenterImpl getPresenter() {
        return new SearchPresenterImpl();
    }

    @Override
    protected void requestData() {
        showProgress();
        HttpParams params = new HttpParams();
        // the cached city id holds the station id before the "!&&&!" separator
        params.put("station_id", ProjectCache.getCityId().split("!&&&!")[0]);
        new ApiTool().postApi("Index/enterSearch", params, new ApiListener<MilaTecResponse<Lists>>() {
            @Override
            public void onComplete(MilaTecResponse<Lists> response, Call call, Response response_raw) {
                vTagFlowLayout.setMaxSelectCount(0);
                // Each response builds a new tag adapter over the returned list.
                initTagF(vTagFlowLayout, response.getData().getList());
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloading on every resume brings back entries saved just before the result screen
        // opened. For example, submitting "apple" saves it and opens results, and pressing back
        // then shows "apple" in the list.
        oHistoryBeens.clear();
        oHistoryBeens.addAll(RecentlySearch.get(this));
        // With no history, the list, the clear button and the searchHot text are all hidden and
        // the empty view is shown. Otherwise the reverse applies.
        if (ListUtils.isEmpty(oHistoryBeens)) {
            mHistoryList.setVisibility(View.GONE);
            searchHot.setVisibility(View.GONE);
            tvClear.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            searchHot.setVisibility(View.VISIBLE);
            mHistoryList.setVisibility(View.VISIBLE);
            tvClear.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
        // The adapter is notified after the refill so the rows redraw from the new contents.
        oMySearchAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Through SearchAty_ViewBinding, this fills the @BindView fields and routes clicks on
        // back, search and clear to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.search_back, R.id.search_click, R.id.search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            // This path matches the keyboard search action, except that an empty box shows a toast
            // instead of being ignored.
            case R.id.search_click:

                String keywords = Commonly.getViewText(editContent);
                if (StringUtils.isEmpty(keywords)) {
                    showToast("请输入搜索内容！");
                } else {
                    RecentlySearch.save(this, new HistoryBean(keywords, "" + new Date().getTime()));
                    presenter.onSearchClick(editContent.getText().toString());
                }
                break;
            case R.id.search_clear:
                // After the stored history is cleared, onResume is called directly to rerun the
                // reload and visibility switch, which now finds an empty list and shows the empty
                // view.
                RecentlySearch.clear(this);
                onResume();
                break;
        }
    }

    @Override
    public void openSearchResult(Bundle bundle) {
        startActivity(SearchResultAty.class, bundle);
    }

    /**
     * Builds a single-select tag adapter over the hot keyword list. The list is final so that the
     * click listener indexes the same list the adapter draws from.
     */
    private void initTagF(TagFlowLayout view, final List<Search> list) {
        final TagAdapter<Search> tagAdapter = new TagAdapter<Search>(list) {
            @Override
            public View getView(FlowLayout parent, int position, Search s) {
                TextView textView = (TextView) LayoutInflater.from(SearchAty.this).inflate(R.layout.listitem_tagflows_search, parent, false);
                AutoUtils.auto(textView);
                textView.setText(s.getKeywords());
                return textView;
            }
        };
        view.setAdapter(tagAdapter);
        view.setMaxSelectCount(1);
        view.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped tag is marked selected before the search starts.
                tagAdapter.setSelectedList(position);
                presenter.onSearchClick(list.get(position).getKeywords());
                // Returning true tells TagFlowLayout that the tap was handled.
                return true;
            }
        });
    }

    /**
     * Reads oHistoryBeens on every call instead of keeping its own copy, so a refill followed by
     * notifyDataSetChanged is enough to update the rows.
     */
    public class MySearchAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return ListUtils.getSize(oHistoryBeens);
        }

        @Override
        public Object getItem(int position) {
            return oHistoryBeens.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it does not follow an entry across reloads.
            return position;
        }

        /**
         * The holder field is reassigned on every getView call and read only within that call.
         */
        private ViewHolder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered, and the view's tag carries
            // its holder for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(SearchAty.this).inflate(R.layout.listitem_single_content, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(oHistoryBeens.get(position).getName());
            return convertView;
        }

        public class ViewHolder {
            TextView name;

            /**
             * AutoUtils adjusts the row's sizes, and the name text view is found by id.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
                AutoUtils.auto(view);
                name = (TextView) view.findViewById(R.id.name);
            }
        }
    }
}
