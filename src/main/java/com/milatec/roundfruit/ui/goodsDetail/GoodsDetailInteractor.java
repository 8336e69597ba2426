/*
 * Declares the goods detail requests and the callback each one reports through; every request
 * method takes the listener that receives its result.
 */
package com.milatec.roundfruit.ui.goodsDetail;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.bean.ConfirmBean;
import com.milatec.roundfruit.bean.GoodsDetailsBean;

public interface GoodsDetailInteractor {
	
	void loadData(String goods_id, OnRequestFinishedListener onRequestFinishedListener);
	
	void loadAddCart(String goods_id,String number,String attr_id , OnRequestFinishedListener onRequestFinishedListener);
	
	void loadGet(String goods_id,String number,String attr_id , OnRequestFinishedListener onRequestFinishedListener);

	void laodAddCollect(String goods_id, OnRequestFinishedListener onRequestFinishedListener);
	
	/**
	 * Each request method maps to one callback here; onGetSuccess also gets back the parameters
	 * that were posted, next to the unwrapped confirm data.
	 */
	interface OnRequestFinishedListener {
		
		void onLoadDataSuccess(MilaTecResponse<GoodsDetailsBean> data);

		void onLoadAddCartSuccess(MilaTecResponse<Void> data);

		void onGetSuccess(HttpParams params, ConfirmBean bean);

		void onAddCollectSuccess(MilaTecResponse<Void> data);
	}
}
