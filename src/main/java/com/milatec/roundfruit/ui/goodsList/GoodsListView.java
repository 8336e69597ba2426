/*
 * View contract for the goods list, declaring nothing beyond BaseView.
 */
package com.milatec.roundfruit.ui.goodsList;

import com.milatec.frame.ui.BaseView;

public interface GoodsListView extends BaseView {
}
