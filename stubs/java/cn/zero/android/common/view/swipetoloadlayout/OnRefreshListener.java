// Stand-in for cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener (outside library, not served).
package cn.zero.android.common.view.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
