// Stand-in for cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener (outside library, not served).
package cn.zero.android.common.view.swipetoloadlayout.view.listener;

import android.view.View;

public interface OnItemClickListener {
    /** position counts header rows too: with one header, the adapter's item 0 is position 1. */
    void onItemClick(View view, int position);
}
