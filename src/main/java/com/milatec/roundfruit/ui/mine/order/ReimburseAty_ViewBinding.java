/*
 * Connects ReimburseAty's three annotated fields to views found by id, and nulls them in unbind.
 * There are no click listeners, so unbinding only clears fields.
 */
package com.milatec.roundfruit.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class ReimburseAty_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which marks the bindings as released.
     */
    private ReimburseAty target;

    @UiThread
    public ReimburseAty_ViewBinding(ReimburseAty target) {
        // Looks up views from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReimburseAty_ViewBinding(ReimburseAty target, View source) {
        this.target = target;

        // A missing id or wrong view type throws an error naming the quoted field.
        target.vTvOrderNumger = Utils.findRequiredViewAsType(source, R.id.vTvOrderNumger, "field 'vTvOrderNumger'", TextView.class);
        target.vEdtvLeavemessage = Utils.findRequiredViewAsType(source, R.id.edtv_releaseused_leavemessage, "field 'vEdtvLeavemessage'", EditText.class);
        target.vTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'vTvNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReimburseAty target = this.target;
        // A second unbind call throws here because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vTvOrderNumger = null;
        target.vEdtvLeavemessage = null;
        target.vTvNumber = null;
    }
}
