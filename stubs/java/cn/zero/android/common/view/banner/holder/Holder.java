// Stand-in for cn.zero.android.common.view.banner.holder.Holder (outside library, not served).
package cn.zero.android.common.view.banner.holder;

import android.content.Context;
import android.view.View;

/** Makes one banner page: createView once, then UpdateUI with the page's position and item. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
