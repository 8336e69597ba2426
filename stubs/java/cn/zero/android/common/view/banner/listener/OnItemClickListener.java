// Stand-in for cn.zero.android.common.view.banner.listener.OnItemClickListener (outside library, not served).
package cn.zero.android.common.view.banner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
