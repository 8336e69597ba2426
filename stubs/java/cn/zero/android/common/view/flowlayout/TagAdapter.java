// Stand-in for cn.zero.android.common.view.flowlayout.TagAdapter (outside library, not served):
// makes one tag view per item and holds which tags are selected.
package cn.zero.android.common.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    final Set<Integer> selected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    /** Makes exactly these positions the selected tags. */
    public void setSelectedList(int... positions) {
        selected.clear();
        for (int p : positions) selected.add(p);
        if (layout != null && layout.adapter == this) layout.showSelection();
    }
}
