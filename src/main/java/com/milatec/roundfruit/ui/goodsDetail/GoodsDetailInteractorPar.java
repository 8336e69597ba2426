/*
 * Sends the goods detail screen's requests as POSTs through ApiTool. Each HttpParams is built from
 * the caller's arguments, the user id from GetUser and fields of the cached city string from
 * ProjectCache. Each reply goes to the matching listener method from onComplete, and no failure
 * callback is wired here. The methods share no state and can be called in any order.
 */
package com.milatec.roundfruit.ui.goodsDetail;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.bean.ConfirmBean;
import com.milatec.roundfruit.bean.GoodsDetailsBean;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.tool.GetUser;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsDetailInteractorPar implements GoodsDetailInteractor {

	@Override
	public void loadData(final String goods_id, final OnRequestFinishedListener listener) {
		HttpParams params = new HttpParams();
		params.put("m_id", GetUser.getUserId());
		params.put("goods_id", goods_id);
		// The cached city string holds several fields joined by a fixed separator. Field 0 is the
		// station id, which detail, add-to-cart and order confirmation all send.
		params.put("station_id", ProjectCache.getCityId().split("!&&&!")[0]);
		new ApiTool<MilaTecResponse<GoodsDetailsBean>>().postApi("Goods/detail",params,new ApiListener<MilaTecResponse<GoodsDetailsBean>>() {
			@Override
			public void onComplete(MilaTecResponse<GoodsDetailsBean> data, Call call, Response response) {
				listener.onLoadDataSuccess(data);
			}
		});

	}
	@Override
	public void loadAddCart(String goods_id,String number, String attr_id, final OnRequestFinishedListener listener) {
		HttpParams params = new HttpParams();
		params.put("m_id",GetUser.getUserId());
		params.put("goods_id",goods_id);
		params.put("number",""+number);
		params.put("attr_id",attr_id);
		params.put("station_id",ProjectCache.getCityId().split("!&&&!")[0]);
		new ApiTool<MilaTecResponse<Void>>().postApi("Cart/addToCart",params,new ApiListener<MilaTecResponse<Void>>() {
			@Override
			public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
				listener.onLoadAddCartSuccess(data);
			}
		});

	}
	@Override
	public void loadGet(final String goods_id,String number, String attr_id, final OnRequestFinishedListener listener) {
		// The params object is final because the callback hands this same object to onGetSuccess,
		// so the presenter can forward exactly what was posted.
		final HttpParams params = new HttpParams();
		params.put("m_id",GetUser.getUserId());
		params.put("goods_id",goods_id);
		params.put("number",number);
		params.put("attr_id",attr_id);
		// Field 5 supplies adr_id, with "-1" sent as an empty string. For example, a cached field
		// of "-1" posts adr_id="" while "12" posts "12".
		params.put("adr_id",ProjectCache.getCityId().split("!&&&!")[5].equals("-1")?"":ProjectCache.getCityId().split("!&&&!")[5]);
		params.put("station_id",ProjectCache.getCityId().split("!&&&!")[0]);
		// Fields 3 and 4 supply longitude and latitude, and address_id is always sent empty.
		params.put("lng",ProjectCache.getCityId().split("!&&&!")[3]);
		params.put("lat",ProjectCache.getCityId().split("!&&&!")[4]);
		params.put("address_id","");
		new ApiTool<MilaTecResponse<ConfirmBean>>().postApi("Flow/directConfirmOrder",params,new ApiListener<MilaTecResponse<ConfirmBean>>() {
			@Override
			public void onComplete(MilaTecResponse<ConfirmBean> data, Call call, Response response) {
				// Only the data part of the response reaches the listener, while the other
				// callbacks receive the whole MilaTecResponse.
				listener.onGetSuccess(params,data.getData());
			}
		});
	}
	@Override
	public void laodAddCollect(String goods_id, final OnRequestFinishedListener listener) {
		HttpParams params = new HttpParams();
		params.put("m_id",GetUser.getUserId());
		params.put("goods_id",goods_id);
		new ApiTool<MilaTecResponse<Void>>().postApi("Goods/goodsCollection",params,new ApiListener<MilaTecResponse<Void>>() {
			@Override
			public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
				listener.onAddCollectSuccess(data);
			}
		});
	}
}
