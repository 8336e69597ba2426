/*
 * Binds MessageListAty's two view fields by id and clears them again, in the form ButterKnife uses
 * for generated bindings. The one-argument constructor searches the activity's decor view. unbind
 * nulls the fields and may run only once.
 */
package com.milatec.roundfruit.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.roundfruit.R;

public class MessageListAty_ViewBinding implements Unbinder {
    private MessageListAty target;

    @UiThread
    public MessageListAty_ViewBinding(MessageListAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageListAty_ViewBinding(MessageListAty target, View source) {
        this.target = target;

        // A required lookup that fails or has the wrong type throws, naming the field in the
        // message.
        target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.swipe_list, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListAty target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vSwipeList = null;
        target.empty = null;
    }
}
