// Stand-in for cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener (outside library, not served).
package cn.zero.android.common.view.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
