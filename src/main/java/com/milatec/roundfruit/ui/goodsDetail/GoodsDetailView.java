/*
 * Lists what the goods detail presenter can make the screen do: show goods data, the quantity, the
 * description or parameter list, open order submission, or show the no-send-address state.
 */
package com.milatec.roundfruit.ui.goodsDetail;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BaseView;
import com.milatec.roundfruit.bean.ConfirmBean;
import com.milatec.roundfruit.bean.GoodsDetailsBean;

import java.util.List;

public interface GoodsDetailView extends BaseView {

	void showData(GoodsDetailsBean data);

	void changSelectNumber(String val);
	
	void showDocs(String contents);
	
	void showParameters(List<GoodsDetailsBean.GoodsParametersBean> beans);

	void openSubOrder(String goods_id,String number,HttpParams params, ConfirmBean bean,String goodsattr);

	void showNoSendAddress();
}
