/*
 * Connects SearchResultAty's search box, result list, empty label and clear image to its fields.
 * Taps on the clear image and the back, search and clear views all go to its single onViewClicked,
 * which must tell them apart by view id. Each tapped view is kept in its own field, so unbind can
 * detach every listener after nulling the activity's fields.
 */
package com.milatec.roundfruit.ui.searchResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.milatec.roundfruit.R;

/**
 * Binds SearchResultAty's search box, result list and empty label; back, search and the two clear views go to onViewClicked.
 */
public class SearchResultAty_ViewBinding implements Unbinder {
  private SearchResultAty target;

  private View searchBackView;

  private View searchClickView;

  private View imgvClearView;

  private View searchClearView;

  @UiThread
  public SearchResultAty_ViewBinding(SearchResultAty target) {
    // Uses the decor view, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultAty_ViewBinding(final SearchResultAty target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'tvContent'", EditText.class);
    target.mResultList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mResultList'", SwipeToLoadRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tvEmpty'", DrawableTopCenterTextView.class);
    // The clear image is both a field and a tap target; the other three tapped views are wired for
    // clicks only.
    view = Utils.findRequiredView(source, R.id.search_clear_img, "field 'imgvClear' and method 'onViewClicked'");
    target.imgvClear = Utils.castView(view, R.id.search_clear_img, "field 'imgvClear'", ImageView.class);
    imgvClearView = view;
    // All four listeners share one debounce: after any tap, other debounced taps are dropped until
    // the main thread re-enables them, so tapping clear and then search very quickly reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onViewClicked'");
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_click, "method 'onViewClicked'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_clear, "method 'onViewClicked'");
    searchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvContent = null;
    target.mResultList = null;
    target.tvEmpty = null;
    target.imgvClear = null;

    // Listeners are removed even from views that have no field, since each anonymous listener
    // holds the activity.
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    imgvClearView.setOnClickListener(null);
    imgvClearView = null;
    searchClearView.setOnClickListener(null);
    searchClearView = null;
  }
}
