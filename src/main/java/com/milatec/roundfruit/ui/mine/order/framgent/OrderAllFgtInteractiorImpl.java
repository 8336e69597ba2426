/*
 * Sends the order-list screen's two server requests: fetching one page of the current user's
 * orders filtered by a status, and cancelling one order. Each request always includes the user id
 * from GetUser. Each posts through ApiTool and hands the parsed response straight to the caller's
 * listener, which does all further handling.
 */
package com.milatec.roundfruit.ui.mine.order.framgent;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.tool.GetUser;

import okhttp3.Call;
import okhttp3.Response;

public class OrderAllFgtInteractiorImpl implements OrderAllFgtInteractior {
	@Override
	public void getListData(final String type, String page, final OnOrderAllFinishListenter listenter) {

		// The page number travels as text in p, and type is sent unchanged as the status filter.
		HttpParams params = new HttpParams();
		params.put("m_id", GetUser.getUserId());
		params.put("status", type);
		params.put("p", page);
		ApiTool<OrderAllFgt.Lists> tool = new ApiTool();
		tool.postApi("OrderInfo/myOrders", params, new ApiListener<MilaTecResponse<OrderAllFgt.Lists>>() {

			@Override
			public void onComplete(MilaTecResponse<OrderAllFgt.Lists> bean, Call call, Response response) {
				listenter.onGetListDataFinish(bean);
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});

	}

	@Override
	public void editCancelOrder(String order_id, final OnOrderAllFinishListenter listenter) {
		HttpParams params = new HttpParams();
		params.put("m_id", GetUser.getUserId());
		params.put("order_id", order_id);
		ApiTool<Void> tool = new ApiTool();
		tool.postApi("OrderInfo/cancelOrder", params, new ApiListener<MilaTecResponse<Void>>() {
			@Override
			public void onComplete(MilaTecResponse<Void> bean, Call call, Response response) {
				listenter.editCancelOrderFinish(bean);
			}
		});

	}
}
