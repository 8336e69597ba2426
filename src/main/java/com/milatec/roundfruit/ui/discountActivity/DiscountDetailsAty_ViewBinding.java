/*
 * Binds DiscountDetailsAty's four views from the given root into the activity's fields, and clears
 * them on unbind.
 */
package com.milatec.roundfruit.ui.discountActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class DiscountDetailsAty_ViewBinding implements Unbinder {
    private DiscountDetailsAty target;

    @UiThread
    public DiscountDetailsAty_ViewBinding(DiscountDetailsAty target) {
        // This form searches the whole window through its decor view, so the activity's layout
        // must already be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscountDetailsAty_ViewBinding(DiscountDetailsAty target, View source) {
        this.target = target;

        // Each lookup checks both the id and the view type, and fails with the field's name when
        // either does not match the layout.
        target.actName = Utils.findRequiredViewAsType(source, R.id.act_name, "field 'actName'", TextView.class);
        target.actTime = Utils.findRequiredViewAsType(source, R.id.act_time, "field 'actTime'", TextView.class);
        target.actImg = Utils.findRequiredViewAsType(source, R.id.act_img, "field 'actImg'", ImageView.class);
        target.actContent = Utils.findRequiredViewAsType(source, R.id.act_content, "field 'actContent'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscountDetailsAty target = this.target;
        // Nulling target before the fields means a second unbind throws rather than clearing them
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actName = null;
        target.actTime = null;
        target.actImg = null;
        target.actContent = null;
    }
}
