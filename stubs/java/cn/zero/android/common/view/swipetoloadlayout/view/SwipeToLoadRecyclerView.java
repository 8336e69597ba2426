// Stand-in for cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView (outside library, not served):
// a support RecyclerView in a SwipeRefreshLayout, with header/footer rows, an empty view, item clicks and load-more.
package cn.zero.android.common.view.swipetoloadlayout.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

/**
 * Rows: the header views, then the adapter's items, then the footer views. Item clicks report the
 * row's position in that order (with one header, the adapter's item 0 is position 1); the adapter
 * itself binds its own positions. The empty view shows while the adapter has no items.
 * Load-more is reported when the list is scrolled or dragged up at its end, refresh when it is
 * pulled down at its top (or {@link #startRefreshing()} is called).
 */
public class SwipeToLoadRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipe;
    private final RecyclerView recyclerView;
    private final List<View> headers = new ArrayList<>(), footers = new ArrayList<>();
    private final Map<View, Integer> types = new HashMap<>();
    private int nextType = -1000;
    private final Wrapper wrapper = new Wrapper();
    private RecyclerView.Adapter inner;
    private View emptyView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnItemClickListener itemClickListener;
    private boolean loadingMore;
    private float downY;
    private final int touchSlop;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { wrapper.notifyDataSetChanged(); updateEmpty(); }
        @Override public void onItemRangeChanged(int start, int n) { wrapper.notifyItemRangeChanged(start + headers.size(), n); }
        @Override public void onItemRangeChanged(int start, int n, Object payload) { wrapper.notifyItemRangeChanged(start + headers.size(), n, payload); }
        @Override public void onItemRangeInserted(int start, int n) { wrapper.notifyItemRangeInserted(start + headers.size(), n); updateEmpty(); }
        @Override public void onItemRangeRemoved(int start, int n) { wrapper.notifyItemRangeRemoved(start + headers.size(), n); updateEmpty(); }
        @Override public void onItemRangeMoved(int from, int to, int n) { onChanged(); }
    };

    private final View.OnClickListener clicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = recyclerView.getChildAdapterPosition(v);
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) itemClickListener.onItemClick(v, position);
        }
    };

    public SwipeToLoadRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeToLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        recyclerView = new RecyclerView(context);
        swipe = new SwipeRefreshLayout(context);
        swipe.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipe.setEnabled(false);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefreshing();
            }
        });
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) startLoadMore();
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (inner != null) inner.unregisterAdapterDataObserver(observer);
        inner = adapter;
        if (inner != null) inner.registerAdapterDataObserver(observer);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapper.isFixed(position) ? grid.getSpanCount() : 1;
                }
            });
        }
        if (recyclerView.getAdapter() == wrapper) wrapper.notifyDataSetChanged();
        else recyclerView.setAdapter(wrapper);
        updateEmpty();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        types.put(view, nextType--);
        wrapper.notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        if (headers.remove(view)) wrapper.notifyDataSetChanged();
    }

    public List<View> getHeaderViews() {
        return headers;
    }

    public void addFooterView(View view) {
        footers.add(view);
        types.put(view, nextType--);
        wrapper.notifyDataSetChanged();
    }

    /** The view (anywhere in the screen) is shown while the adapter has no items and hidden otherwise. */
    public void setEmptyView(View view) {
        emptyView = view;
        updateEmpty();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        swipe.setEnabled(listener != null);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** What the pull-down gesture calls: shows the spinner and reports onRefresh. */
    public void startRefreshing() {
        if (refreshListener == null) return;
        swipe.setRefreshing(true);
        refreshListener.onRefresh();
    }

    public void stopRefreshing() {
        swipe.setRefreshing(false);
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    private void startLoadMore() {
        if (loadMoreListener == null || loadingMore || wrapper.innerCount() == 0) return;
        loadingMore = true;
        loadMoreListener.onLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY - ev.getY() > touchSlop
                && !recyclerView.canScrollVertically(1)) startLoadMore();
        return super.dispatchTouchEvent(ev);
    }

    private void updateEmpty() {
        if (emptyView != null) emptyView.setVisibility(wrapper.innerCount() == 0 ? VISIBLE : GONE);
    }

    private class Wrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int innerCount() {
            return inner == null ? 0 : inner.getItemCount();
        }

        boolean isFixed(int position) {
            return position < headers.size() || position >= headers.size() + innerCount();
        }

        @Override
        public int getItemCount() {
            return headers.size() + innerCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) return types.get(headers.get(position));
            position -= headers.size();
            if (position < innerCount()) return inner.getItemViewType(position);
            return types.get(footers.get(position - innerCount()));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            for (Map.Entry<View, Integer> e : types.entrySet()) {
                if (e.getValue() != viewType) continue;
                View v = e.getKey();
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                v.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, lp != null ? lp.height : LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(v) { };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<Object>());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            holder.itemView.setOnClickListener(clicker);
            if (!isFixed(position)) inner.onBindViewHolder(holder, position - headers.size(), payloads);
        }
    }
}
