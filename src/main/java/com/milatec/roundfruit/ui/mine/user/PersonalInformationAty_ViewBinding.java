/*
 * Connects PersonalInformationAty's annotated fields and its click handler to the views in its
 * layout, and later disconnects them. The constructor looks up each view by id under the source
 * view and stores it in the activity's matching field. For the seven clickable rows it installs a
 * debouncing listener that forwards to onViewClicked. The clickable views are also kept in this
 * object's own fields, so unbind can remove their listeners even for rows the activity holds no
 * field for. unbind drops the activity reference first, which makes a second call fail.
 */
package com.milatec.roundfruit.ui.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class PersonalInformationAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value here marks the bindings as already cleared.
   */
  private PersonalInformationAty target;

  /**
   * Each of these holds one clickable row, kept only so unbind can detach its listener.
   */
  private View view2131689799;

  private View view2131689801;

  private View view2131689803;

  private View view2131689804;

  private View view2131689806;

  private View view2131689810;

  private View view2131689808;

  @UiThread
  public PersonalInformationAty_ViewBinding(PersonalInformationAty target) {
    // With only an activity, the views are searched from its window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationAty_ViewBinding(final PersonalInformationAty target,
      View source) {
    this.target = target;

    View view;
    // A missing view, or a view of the wrong class, makes findRequiredViewAsType throw, with the
    // quoted field name in the message.
    target.vUserInfoHead = Utils.findRequiredViewAsType(source, R.id.userinfo_head, "field 'vUserInfoHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_userinfo_head, "field 'linearUserinfoHead' and method 'onViewClicked'");
    target.linearUserinfoHead = Utils.castView(view, R.id.linear_userinfo_head, "field 'linearUserinfoHead'", LinearLayout.class);
    view2131689799 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not open two
    // screens or start two requests. It passes the clicked view on, and onViewClicked switches on
    // that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userinfoNickname = Utils.findRequiredViewAsType(source, R.id.userinfo_nickname, "field 'userinfoNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_userinfo_name, "field 'linearUserinfoName' and method 'onViewClicked'");
    target.linearUserinfoName = Utils.castView(view, R.id.linear_userinfo_name, "field 'linearUserinfoName'", LinearLayout.class);
    view2131689801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_userinfo_psd, "field 'linearUserinfoPsd' and method 'onViewClicked'");
    target.linearUserinfoPsd = Utils.castView(view, R.id.linear_userinfo_psd, "field 'linearUserinfoPsd'", LinearLayout.class);
    view2131689803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTvUserInfoPhone = Utils.findRequiredViewAsType(source, R.id.vTv_userInfo_phone, "field 'vTvUserInfoPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_userinfo_phone, "field 'linearUserinfoPhone' and method 'onViewClicked'");
    target.linearUserinfoPhone = Utils.castView(view, R.id.linear_userinfo_phone, "field 'linearUserinfoPhone'", LinearLayout.class);
    view2131689804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTvPayPsd = Utils.findRequiredViewAsType(source, R.id.vtv_payPsd, "field 'vTvPayPsd'", TextView.class);
    target.vTvQq = Utils.findRequiredViewAsType(source, R.id.vtv_qq, "field 'vTvQq'", TextView.class);
    target.vTvWeixin = Utils.findRequiredViewAsType(source, R.id.vtv_weixin, "field 'vTvWeixin'", TextView.class);
    // The pay-password, WeChat and QQ rows have no activity field. Only their click listener is
    // wired, and only this object's fields keep them.
    view = Utils.findRequiredView(source, R.id.linear_userinfo_paypsd, "method 'onViewClicked'");
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_userinfo_weixin, "method 'onViewClicked'");
    view2131689810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_userinfo_qq, "method 'onViewClicked'");
    view2131689808 = view;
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
    PersonalInformationAty target = this.target;
    // Calling unbind twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views. Any use of them after unbind will see
    // null.
    target.vUserInfoHead = null;
    target.linearUserinfoHead = null;
    target.userinfoNickname = null;
    target.linearUserinfoName = null;
    target.linearUserinfoPsd = null;
    target.vTvUserInfoPhone = null;
    target.linearUserinfoPhone = null;
    target.vTvPayPsd = null;
    target.vTvQq = null;
    target.vTvWeixin = null;

    // The listeners are removed so the views no longer reach back to the activity through
    // onViewClicked.
    view2131689799.setOnClickListener(null);
    view2131689799 = null;
    view2131689801.setOnClickListener(null);
    view2131689801 = null;
    view2131689803.setOnClickListener(null);
    view2131689803 = null;
    view2131689804.setOnClickListener(null);
    view2131689804 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689810.setOnClickListener(null);
    view2131689810 = null;
    view2131689808.setOnClickListener(null);
    view2131689808 = null;
  }
}
