// Stand-in for cn.zero.android.common.view.navigation.OnNavigationClickListener (outside library, not served).
package cn.zero.android.common.view.navigation;

public interface OnNavigationClickListener {
    /** position: the item's index in the list given to setData. */
    void onNavigationClick(int position);
}
