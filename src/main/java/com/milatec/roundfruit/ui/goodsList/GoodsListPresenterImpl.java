/*
 * Concrete goods-list presenter for GoodsListView, with no behaviour of its own.
 */
package com.milatec.roundfruit.ui.goodsList;

public class GoodsListPresenterImpl extends GoodsListPresenter<GoodsListView> {
}
