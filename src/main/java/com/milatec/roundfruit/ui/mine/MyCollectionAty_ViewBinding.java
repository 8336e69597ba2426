/*
 * Attaches MyCollectionAty's swipe list and empty layout to their fields and clears both fields in
 * unbind(). The views are looked up by id in the activity's decor view unless a different source
 * view is passed. A second unbind() throws IllegalStateException.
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

public class MyCollectionAty_ViewBinding implements Unbinder {
    private MyCollectionAty target;

    @UiThread
    public MyCollectionAty_ViewBinding(MyCollectionAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionAty_ViewBinding(MyCollectionAty target, View source) {
        this.target = target;

        // Throws if either id is absent from source or belongs to a view of another type.
        target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.swipe_list, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vSwipeList = null;
        target.empty = null;
    }
}
