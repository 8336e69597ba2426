/*
 * Binds the name, time, content, head image and rating views of an EvaluationListAdap.ViewHolder
 * by id and clears them on unbind. The nested image RecyclerView is not part of these bindings,
 * because the holder finds it itself.
 */
package com.milatec.roundfruit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class EvaluationListAdap$ViewHolder_ViewBinding implements Unbinder {
  private EvaluationListAdap.ViewHolder target;

  @UiThread
  public EvaluationListAdap$ViewHolder_ViewBinding(EvaluationListAdap.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws at once, with the quoted field name in the message.
    target.evaluateName = Utils.findRequiredViewAsType(source, R.id.evaluate_name, "field 'evaluateName'", TextView.class);
    target.evaluateTime = Utils.findRequiredViewAsType(source, R.id.evaluate_time, "field 'evaluateTime'", TextView.class);
    target.evaluateContent = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'evaluateContent'", TextView.class);
    target.evaluateHead = Utils.findRequiredViewAsType(source, R.id.evaluate_head, "field 'evaluateHead'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationListAdap.ViewHolder target = this.target;
    // Only one unbind is allowed, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluateName = null;
    target.evaluateTime = null;
    target.evaluateContent = null;
    target.evaluateHead = null;
    target.ratingBar = null;
  }
}
