/*
 * The feedback calls that BaseActivity and BaseFragment both offer.
 */
package com.milatec.frame.ui;

public interface BaseView {
    void showProgress();

    void removeProgress();

    void showToast(String message);
}
