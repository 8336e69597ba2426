/*
 * Gives every screen built on this base a solid-coloured action bar, replacing its background once
 * the base activity has been created.
 */
package com.milatec.roundfruit.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.ui.BasePresenter;

/**
 * A screen base with a blue title bar.
 */
public abstract class BaseBuleAty<V, P extends BasePresenter> extends BaseActivity<V, P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null action bar is skipped rather than painted.
        if (mActionBar != null) {
            mActionBar.setBackgroundDrawable(new ColorDrawable(0xFF2196F3));
        }
    }
}
