/*
 * Screen contract for the order list: the base view plus a method receiving the orders to show.
 */
package com.milatec.roundfruit.ui.mine.order.framgent;

import com.milatec.frame.ui.BaseView;
import com.milatec.roundfruit.bean.OrderBean;

import java.util.List;

public interface OrderAllFgtView extends BaseView {
    /**
     * 展示列表数据
     * @param dBean
     */
    void showListData(List<OrderBean> dBean);
}
