/*
 * Wires a PublishCommentAdap.ViewHolder's view fields to the views in its item layout and clears
 * them again on unbind. The constructor looks up each id under the source view and casts it to the
 * field's type, failing with ButterKnife's error if any is absent. unbind must run at most once: a
 * second call finds target already null and throws.
 */
package com.milatec.roundfruit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class PublishCommentAdap$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private PublishCommentAdap.ViewHolder target;

  @UiThread
  public PublishCommentAdap$ViewHolder_ViewBinding(PublishCommentAdap.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name only appears in the error ButterKnife raises when this id is missing
    // from the inflated layout.
    target.vRecvSelectImg = Utils.findRequiredViewAsType(source, R.id.vRecv_selectImg, "field 'vRecvSelectImg'", RecyclerView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.comment_tv_hint, "field 'hint'", TextView.class);
    target.vEditContent = Utils.findRequiredViewAsType(source, R.id.comment_edit_content, "field 'vEditContent'", EditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.vImageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'vImageHead'", ImageView.class);
    target.vImageTvName = Utils.findRequiredViewAsType(source, R.id.image_tv_name, "field 'vImageTvName'", TextView.class);
    target.vImageTvSpfname = Utils.findRequiredViewAsType(source, R.id.image_tv_spfname, "field 'vImageTvSpfname'", TextView.class);
    target.vImageTvNumber = Utils.findRequiredViewAsType(source, R.id.image_tv_number, "field 'vImageTvNumber'", TextView.class);
    target.vImageTvPrice = Utils.findRequiredViewAsType(source, R.id.image_tv_price, "field 'vImageTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCommentAdap.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind hits the check above and throws.
    this.target = null;

    // Dropping the view references lets the holder outlive its views without keeping them alive.
    target.vRecvSelectImg = null;
    target.hint = null;
    target.vEditContent = null;
    target.ratingBar = null;
    target.vImageHead = null;
    target.vImageTvName = null;
    target.vImageTvSpfname = null;
    target.vImageTvNumber = null;
    target.vImageTvPrice = null;
  }
}
