/*
 * Connects SearchAty's view fields and click handling to its layout, and unbind undoes this. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id and requires it to exist with the expected type, then sends clicks on clear, back and
 * search to onViewClicked. After unbind clears the target, a second unbind call throws
 * IllegalStateException.
 */
package com.milatec.roundfruit.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.flowlayout.TagFlowLayout;
import cn.zero.android.common.view.linearlistview.LinearListView;

import com.milatec.roundfruit.R;

public class SearchAty_ViewBinding implements Unbinder {
    private SearchAty target;

    /**
     * These fields keep the three clickable views, search_clear, search_back and search_click, so
     * that unbind can detach their listeners.
     */
    private View view2131689843;
    private View view2131689837;
    private View view2131689839;

    @UiThread
    public SearchAty_ViewBinding(SearchAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAty_ViewBinding(final SearchAty target, View source) {
        this.target = target;

        View view;
        target.mHistoryList = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'mHistoryList'", LinearListView.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'editContent'", EditText.class);
        // search_clear serves as both a field and a click source, so it is first found as a plain
        // View and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.search_clear, "field 'tvClear' and method 'onViewClicked'");
        target.tvClear = Utils.castView(view, R.id.search_clear, "field 'tvClear'", TextView.class);
        view2131689843 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before passing a click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.vTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_vTagFlowLayout, "field 'vTagFlowLayout'", TagFlowLayout.class);
        target.searchHot = Utils.findRequiredViewAsType(source, R.id.search_hot, "field 'searchHot'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.search_back, "method 'onViewClicked'");
        view2131689837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_click, "method 'onViewClicked'");
        view2131689839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAty target = this.target;
        // Clearing the target first makes any later unbind call fail immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHistoryList = null;
        target.editContent = null;
        target.tvClear = null;
        target.vTagFlowLayout = null;
        target.searchHot = null;
        target.empty = null;

        // Detaching the listeners stops these views from holding the activity through the
        // anonymous listeners.
        view2131689843.setOnClickListener(null);
        view2131689843 = null;
        view2131689837.setOnClickListener(null);
        view2131689837 = null;
        view2131689839.setOnClickListener(null);
        view2131689839 = null;
    }
}
