// Stand-in for cn.zero.android.common.view.flowlayout.TagFlowLayout (outside library, not served):
// a FlowLayout of the adapter's tag views; a tapped tag toggles its selection within the max count,
// selected tags get View.setSelected(true).
package cn.zero.android.common.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    TagAdapter adapter;
    private int maxSelectCount = -1;
    private OnTagClickListener listener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        // Tag views are added directly and show their selection through setSelected. The library
        // wraps each tag in a checkable view and shows selection as that view's checked state.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                    if (listener != null) listener.onTagClick(tag, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
        showSelection();
    }

    /** 0: taps select nothing; 1: a tap replaces the selection; negative: no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    private void toggle(int position) {
        if (maxSelectCount == 0) return;
        if (adapter.selected.contains(position)) {
            adapter.selected.remove(position);
        } else if (maxSelectCount == 1) {
            adapter.selected.clear();
            adapter.selected.add(position);
        } else if (maxSelectCount < 0 || adapter.selected.size() < maxSelectCount) {
            adapter.selected.add(position);
        }
        showSelection();
    }

    void showSelection() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(adapter.selected.contains(i));
    }
}
