/*
 * Declares the two order-list backend calls: fetching one page of orders for a type and cancelling
 * an order. Each call reports its response through the nested listener.
 */
package com.milatec.roundfruit.ui.mine.order.framgent;

import com.milatec.frame.web.modle.MilaTecResponse;

public interface OrderAllFgtInteractior {
    void getListData(String type, String page, OnOrderAllFinishListenter oListenter);

    void editCancelOrder(String order_id, OnOrderAllFinishListenter oListenter);

    /**
     * 结果接口
     */
    interface OnOrderAllFinishListenter {
        void onGetListDataFinish(MilaTecResponse<OrderAllFgt.Lists> result);

        void editCancelOrderFinish(MilaTecResponse<Void> result);
    }
}
