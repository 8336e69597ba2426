/*
 * Connects ChangePhoneAty's phone and code inputs, get-code view and next view to the activity's
 * fields, and routes taps on the last two to its single onViewClicked. That method has to tell the
 * taps apart by view id. The two tapped views stay in fields here only so that unbind, which may
 * run once, can remove their listeners.
 */
package com.milatec.roundfruit.ui.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

/**
 * Binds ChangePhoneAty's phone and code inputs; get-code and next go to onViewClicked.
 */
public class ChangePhoneAty_ViewBinding implements Unbinder {
  private ChangePhoneAty target;

  private View vTvChangphneGetCodeView;

  private View vFbtnChangphneNextView;

  @UiThread
  public ChangePhoneAty_ViewBinding(ChangePhoneAty target) {
    // Uses the decor view as the source, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneAty_ViewBinding(final ChangePhoneAty target, View source) {
    this.target = target;

    View view;
    target.vEditChangphnePhone = Utils.findRequiredViewAsType(source, R.id.vEdit_changphne_phone, "field 'vEditChangphnePhone'", EditText.class);
    target.vEditChangphneCode = Utils.findRequiredViewAsType(source, R.id.vEdit_changphne_code, "field 'vEditChangphneCode'", EditText.class);
    // Every lookup is required: a missing id throws at once, with the field and method named in
    // the message.
    view = Utils.findRequiredView(source, R.id.vTv_changphne_getCode, "field 'vTvChangphneGetCode' and method 'onViewClicked'");
    target.vTvChangphneGetCode = Utils.castView(view, R.id.vTv_changphne_getCode, "field 'vTvChangphneGetCode'", TextView.class);
    vTvChangphneGetCodeView = view;
    // Debounced: after one tap, further debounced taps are ignored until the main thread
    // re-enables them, so a double tap on get-code calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vFbtn_changphne_next, "field 'vFbtnChangphneNext' and method 'onViewClicked'");
    target.vFbtnChangphneNext = Utils.castView(view, R.id.vFbtn_changphne_next, "field 'vFbtnChangphneNext'", TextView.class);
    vFbtnChangphneNextView = view;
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
    ChangePhoneAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the check above.
    this.target = null;

    target.vEditChangphnePhone = null;
    target.vEditChangphneCode = null;
    target.vTvChangphneGetCode = null;
    target.vFbtnChangphneNext = null;

    // The listeners are removed as well as the fields, since each one reaches the activity through
    // target and would otherwise keep it reachable from the views.
    vTvChangphneGetCodeView.setOnClickListener(null);
    vTvChangphneGetCodeView = null;
    vFbtnChangphneNextView.setOnClickListener(null);
    vFbtnChangphneNextView = null;
  }
}
