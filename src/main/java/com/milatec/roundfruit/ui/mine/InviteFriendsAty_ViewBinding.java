/*
 * Fills InviteFriendsAty's seven view fields from the given root. It attaches a debouncing
 * listener to each of the back, right, copy, share and earnings views, and every one of them
 * forwards to target.onViewClicked. Because all clicks reach the same method, the activity must
 * dispatch on the clicked view's id. The share and earnings views have no activity field, so the
 * binding keeps its own reference to each of the five clickable views. unbind nulls the activity's
 * fields, then detaches and drops those references; it may run only once.
 */
package com.milatec.roundfruit.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

/**
 * Binds InviteFriendsAty's views; back, copy, share, rules and earnings go to onViewClicked.
 */
public class InviteFriendsAty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already released.
   */
  private InviteFriendsAty target;

  /**
   * Held only so unbind can remove the listener; the activity gets its own typed reference through
   * vBtnBack.
   */
  private View vBtnBackView;

  private View friendsCopyView;

  private View btnShareView;

  private View vBtnRightView;

  /**
   * Kept only by this binding, since the activity has no field for the earnings view.
   */
  private View btnShouyiView;

  @UiThread
  public InviteFriendsAty_ViewBinding(InviteFriendsAty target) {
    // Binds under the decor view, which needs the layout already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsAty_ViewBinding(final InviteFriendsAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if btn_back is absent, and castView fails
    // if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'vBtnBack' and method 'onViewClicked'");
    target.vBtnBack = Utils.castView(view, R.id.btn_back, "field 'vBtnBack'", ImageView.class);
    vBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'vBtnRight' and method 'onViewClicked'");
    target.vBtnRight = Utils.castView(view, R.id.btn_right, "field 'vBtnRight'", TextView.class);
    vBtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taken as a plain View, with no cast and no click handler.
    target.vStateBg = Utils.findRequiredView(source, R.id.mine_state_bg, "field 'vStateBg'");
    view = Utils.findRequiredView(source, R.id.friends_copy, "field 'friendsCopy' and method 'onViewClicked'");
    target.friendsCopy = Utils.castView(view, R.id.friends_copy, "field 'friendsCopy'", TextView.class);
    friendsCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.friendsUrl = Utils.findRequiredViewAsType(source, R.id.friends_url, "field 'friendsUrl'", TextView.class);
    target.cqQrcode = Utils.findRequiredViewAsType(source, R.id.cq_qrcode, "field 'cqQrcode'", ImageView.class);
    target.cqCode = Utils.findRequiredViewAsType(source, R.id.cq_code, "field 'cqCode'", TextView.class);
    // Bound for clicks only; the description names just the method because there is no field.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shouyi, "method 'onViewClicked'");
    btnShouyiView = view;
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
    InviteFriendsAty target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBtnBack = null;
    target.vBtnRight = null;
    target.vStateBg = null;
    target.friendsCopy = null;
    target.friendsUrl = null;
    target.cqQrcode = null;
    target.cqCode = null;

    // Each clickable view's listener is detached before the reference is dropped, so the view no
    // longer refers to the activity.
    vBtnBackView.setOnClickListener(null);
    vBtnBackView = null;
    friendsCopyView.setOnClickListener(null);
    friendsCopyView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    vBtnRightView.setOnClickListener(null);
    vBtnRightView = null;
    btnShouyiView.setOnClickListener(null);
    btnShouyiView = null;
  }
}
