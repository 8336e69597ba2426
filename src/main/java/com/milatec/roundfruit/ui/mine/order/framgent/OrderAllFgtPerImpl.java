/*
 * Holds the orders shown for one status and keeps them in step with the server. Requests go
 * through the interactor, whose callbacks land back in this presenter. Results either replace the
 * dBean list or are appended to it, depending on isClear. A cancel looks up the order id by list
 * position, and once the server answers, the list is reloaded from page 1.
 */
package com.milatec.roundfruit.ui.mine.order.framgent;

import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class OrderAllFgtPerImpl extends OrderAllFgtPer<OrderAllFgtView> implements OrderAllFgtInteractior.OnOrderAllFinishListenter {

    public String type,edit_id;
    private OrderAllFgtInteractiorImpl interactior;
    private List<OrderBean> dBean = new ArrayList<>();
    public int dPage = 1;
    public boolean isClear = true;

    public OrderAllFgtPerImpl(String type) {
        this.type = type;
        interactior = new OrderAllFgtInteractiorImpl();
    }

    @Override
    public void loadListData(boolean showProgress) {
        if (showProgress)
            view.showProgress();
        interactior.getListData(type, String.valueOf(dPage), this);
    }

    @Override
    public void editCancelOrder(int pos) {
        // pos indexes dBean, so it must match the list last passed to showListData.
        edit_id=dBean.get(pos).getOrder_id();
        view.showProgress();
        interactior.editCancelOrder(dBean.get(pos).getOrder_id(), this);
    }

    @Override
    public void onGetListDataFinish(MilaTecResponse<OrderAllFgt.Lists> bean) {
        view.removeProgress();
        // With isClear false, the new page's rows are appended after those already held, so paging
        // forward needs dPage raised and isClear cleared first.
        if (isClear)
            dBean.clear();
        if (bean.getData() != null && bean.getData().getList() != null) {
            dBean.addAll(bean.getData().getList());
            view.showListData(dBean);
        } else {
            // A response without data or list still refreshes the view with the rows already held.
            view.showListData(dBean);
        }
    }

    @Override
    public void editCancelOrderFinish(MilaTecResponse<Void> bean) {
        view.showToast(bean.getMessage());
        isClear = true;
        dPage = 1;
        loadListData(true);
    }
}
