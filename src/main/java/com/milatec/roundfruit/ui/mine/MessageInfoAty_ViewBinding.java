/*
 * Binds MessageInfoAty's name, content and time text views from its layout and clears them again
 * in unbind. A view missing from the layout makes the constructor throw, with the quoted field
 * name in the message.
 */
package com.milatec.roundfruit.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class MessageInfoAty_ViewBinding implements Unbinder {
  private MessageInfoAty target;

  @UiThread
  public MessageInfoAty_ViewBinding(MessageInfoAty target) {
    // With no source view given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageInfoAty_ViewBinding(MessageInfoAty target, View source) {
    this.target = target;

    target.vtvMessageinfoName = Utils.findRequiredViewAsType(source, R.id.vtv_messageinfo_name, "field 'vtvMessageinfoName'", TextView.class);
    target.vtvMessageinfoContent = Utils.findRequiredViewAsType(source, R.id.vtv_messageinfo_content, "field 'vtvMessageinfoContent'", TextView.class);
    target.vtvMessageinfoTime = Utils.findRequiredViewAsType(source, R.id.vtv_messageinfo_time, "field 'vtvMessageinfoTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInfoAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call throws.
    this.target = null;

    target.vtvMessageinfoName = null;
    target.vtvMessageinfoContent = null;
    target.vtvMessageinfoTime = null;
  }
}
