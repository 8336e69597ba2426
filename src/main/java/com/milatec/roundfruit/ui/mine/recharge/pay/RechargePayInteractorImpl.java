/*
 * Makes the two server calls of a recharge payment. doBRPay sends the recharge order, payment code
 * and user id, then passes the returned payment request to Pay.pay along with the activity taken
 * from the request's tag. rechargeCallback asks the server to confirm the recharge and passes its
 * message to listener.PaySuccess.
 */
package com.milatec.roundfruit.ui.mine.recharge.pay;

import android.util.Log;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.pay.Pay;
import com.milatec.pay.modle.PayRequest;
import com.milatec.roundfruit.tool.GetUser;

import okhttp3.Call;
import okhttp3.Response;

public class RechargePayInteractorImpl implements RechargePayInteractor {

	@Override
	public void doBRPay(String rec_order_id, String payment, final OnRequestFinishedListener listener) {
		HttpParams params = new HttpParams();
		params.put("rec_order_id", rec_order_id);
		params.put("payment", payment);
		params.put("m_id",GetUser.getUserId());
		ApiTool<PayRequest> tool = new ApiTool<>();
		tool.postApi("Flow/doBRPay", params, new ApiListener<MilaTecResponse<PayRequest>>() {
			@Override
			public void onComplete(MilaTecResponse<PayRequest> bean, Call call, Response response) {
				// The request tag must be the RechargePayAty that started the call, or this cast
				// throws ClassCastException.
				Pay.pay((RechargePayAty) call.request().tag(), bean.getData());
			}
		});
	}

	@Override
	public void rechargeCallback(String rec_order_id, final OnRequestFinishedListener listener) {
		HttpParams params = new HttpParams();
		params.put("m_id", GetUser.getUserId());
		params.put("rec_order_id", rec_order_id);
		new ApiTool<Void>().postApi("Flow/rechargeCallback", params, new ApiListener<MilaTecResponse<Void>>() {
			@Override
			public void onComplete(MilaTecResponse<Void> bean, Call call, Response response) {
				Log.e("TAG"," SSSS=S=S=S=S=S="+bean.getMessage()+" url=Flow/rechargeCallback");
				// Runs for every completed response, so the listener shows the message and closes
				// the screen whatever the server said.
				listener.PaySuccess(bean.getMessage());
			}
		});
	}
}
