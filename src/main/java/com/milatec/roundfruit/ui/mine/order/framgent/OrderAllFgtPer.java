/*
 * Presenter contract for loading the order list and cancelling the order at a list position.
 */
package com.milatec.roundfruit.ui.mine.order.framgent;

import com.milatec.frame.ui.BasePresenter;

public abstract class OrderAllFgtPer<T> extends BasePresenter<T> {

	public abstract void loadListData(boolean showProgress);

	public abstract void editCancelOrder(int pos);

}
