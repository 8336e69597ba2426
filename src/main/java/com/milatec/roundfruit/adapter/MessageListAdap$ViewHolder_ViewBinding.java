/*
 * Connects a MessageListAdap.ViewHolder to its row view. The constructor looks up four views by id
 * inside the row and stores them in the holder's fields, and unbind releases them again.
 * ButterKnife.bind in the holder's constructor creates this object, and unbind works only once
 * because the first call clears the held target.
 */
package com.milatec.roundfruit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class MessageListAdap$ViewHolder_ViewBinding implements Unbinder {
  private MessageListAdap.ViewHolder target;

  @UiThread
  public MessageListAdap$ViewHolder_ViewBinding(MessageListAdap.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the requested
    // class, and the quoted field name goes into the error message.
    target.vtvMessageName = Utils.findRequiredViewAsType(source, R.id.vtv_message_name, "field 'vtvMessageName'", TextView.class);
    target.vtvMessageContent = Utils.findRequiredViewAsType(source, R.id.vtv_message_content, "field 'vtvMessageContent'", TextView.class);
    target.vtvMessageTime = Utils.findRequiredViewAsType(source, R.id.vtv_message_time, "field 'vtvMessageTime'", TextView.class);
    target.vImgMessageNew = Utils.findRequiredViewAsType(source, R.id.vimg_message_new, "field 'vImgMessageNew'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdap.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind fails the null check above.
    this.target = null;

    target.vtvMessageName = null;
    target.vtvMessageContent = null;
    target.vtvMessageTime = null;
    target.vImgMessageNew = null;
  }
}
