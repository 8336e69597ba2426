/*
 * Lists the actions the goods detail screen asks of its presenter: quantity changes, spec choice,
 * loading, cart, direct order and collecting.
 */
package com.milatec.roundfruit.ui.goodsDetail;

import com.milatec.frame.ui.BasePresenter;

public abstract class GoodsDetailPresenter<T> extends BasePresenter<T> {

	abstract void addNumber();

	abstract void minusNumber();

	abstract void onAttributeChang(int pos);

	abstract void loadData();
	
	abstract void addCart();

	abstract void chanParametersAndDocs(int id, boolean isSelect);

	abstract void get();

	abstract void addColl();
}
