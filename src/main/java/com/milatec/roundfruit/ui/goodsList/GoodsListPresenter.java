/*
 * Abstract goods-list presenter over view type T that adds nothing to BasePresenter.
 */
package com.milatec.roundfruit.ui.goodsList;

import com.milatec.frame.ui.BasePresenter;

public abstract class GoodsListPresenter<T> extends BasePresenter<T> {
}
