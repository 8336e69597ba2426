/*
 * Presenter contract for the recharge screen: pay option changes, the pay click and the result
 * check.
 */
package com.milatec.roundfruit.ui.mine.recharge.pay;

import android.support.annotation.IdRes;

import com.milatec.frame.ui.BasePresenter;

public abstract class RechargePayPresenter<T> extends BasePresenter<T> {

	abstract void onPayTypeChanged(@IdRes int id, boolean isChecked);

	abstract void onClick();

	abstract void checkState();
}
