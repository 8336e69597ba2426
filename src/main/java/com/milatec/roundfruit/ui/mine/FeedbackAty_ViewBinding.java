/*
 * Binds FeedbackAty's two EditTexts and submit button, and routes clicks on the button to
 * target.onViewClicked. The clicked view is also kept in feedbackSubmitView so unbind can remove
 * the listener after nulling the three fields.
 */
package com.milatec.roundfruit.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.roundfruit.R;

public class FeedbackAty_ViewBinding implements Unbinder {
  private FeedbackAty target;

  private View feedbackSubmitView;

  @UiThread
  public FeedbackAty_ViewBinding(FeedbackAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackAty_ViewBinding(FeedbackAty target, View source) {
    this.target = target;

    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    target.feedbackPhone = Utils.findRequiredViewAsType(source, R.id.feedback_phone, "field 'feedbackPhone'", EditText.class);
    View view;
    // The button is first fetched as a plain View so the same reference serves both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.feedback_submit, "field 'feedbackSubmit' and method 'onViewClicked'");
    target.feedbackSubmit = Utils.castView(view, R.id.feedback_submit, "field 'feedbackSubmit'", FButton.class);
    feedbackSubmitView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous click's
    // re-enable step runs on the main thread. This stops a fast double tap from calling
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackContent = null;
    target.feedbackPhone = null;
    target.feedbackSubmit = null;

    // The anonymous listener captures target, so clearing it lets the view stop holding the
    // activity.
    feedbackSubmitView.setOnClickListener(null);
    feedbackSubmitView = null;
  }
}
