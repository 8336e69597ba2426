/*
 * Drives the goods detail screen by keeping the loaded goods, the chosen spec id and the quantity.
 * It forwards user actions to the interactor and turns each reply into view updates. Each action
 * that sends a request shows progress first.
 */
package com.milatec.roundfruit.ui.goodsDetail;

import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.ConfirmBean;
import com.milatec.roundfruit.bean.GoodsDetailsBean;
import com.milatec.roundfruit.config.ProjectCache;

public class GoodsDetailPresenterImpl extends GoodsDetailPresenter<GoodsDetailView> implements GoodsDetailInteractor.OnRequestFinishedListener {

	/**
	 * Null until onAttributeChang runs, and while empty both addCart and get stop with a toast.
	 */
	private String attribute_id;
	private int selectNumber = 1; // 选择的产品数量 默认为1
	/**
	 * Set by onLoadDataSuccess, and the spec, tab and collect handlers read it, so they depend on
	 * a finished load.
	 */
	private GoodsDetailsBean bean;
	private GoodsDetailInteractor interactor = new GoodsDetailInteractorPar();
	public String goods_id;

	public GoodsDetailPresenterImpl(String goods_id) {
		this.goods_id = goods_id;
		
	}
	
	@Override
	void loadData() {
		view.showProgress();
		interactor.loadData(goods_id, this);
	}
	@Override
	void chanParametersAndDocs(int id, boolean isSelect) {
		// Deselecting a tab does nothing. Any id other than goods_parameter shows the description.
		if (isSelect) {
			if (id == R.id.goods_parameter) {
				view.showParameters(bean.getGoods_parameters());
			} else {
				view.showDocs(bean.getGoods_desc());
			}
		}
	}

	@Override
	void addNumber() {
		selectNumber++;
		view.changSelectNumber(""+selectNumber);
	}

	@Override
	void minusNumber() {
		// Keeps the quantity at least 1: at 1, minus leaves both the count and the view unchanged.
		if (selectNumber > 1) {
			selectNumber--;
			view.changSelectNumber(""+selectNumber);
		}
	}
	
	@Override
	void onAttributeChang(int pos) {
		this.attribute_id = bean.getGoods_attribute().get(pos).getAttr_id();
	}
	
	@Override
	void addCart() {
		if (StringUtils.isEmpty(attribute_id)) {
			view.showToast("请选择规格！");
			return;
		}
		view.showProgress();
		interactor.loadAddCart(goods_id,""+selectNumber,attribute_id,this);
	}

	@Override
	void get(){
		// Field 6 of the cached city string equal to "error" stops the order before the spec check
		// runs.
		if (StringUtils.equals(ProjectCache.getCityId().split("!&&&!")[6],"error")){
			view.showNoSendAddress();
			return;
		}
		if (StringUtils.isEmpty(attribute_id)) {
			view.showToast("请选择规格！");
			return;
		}
		view.showProgress();
		interactor.loadGet(goods_id,""+selectNumber,attribute_id,this);
	}

	@Override
	void addColl(){
		view.showProgress();
		interactor.laodAddCollect(goods_id,this);
	}

	@Override
	public void onLoadDataSuccess(MilaTecResponse<GoodsDetailsBean> data) {
		bean = data.getData();
		view.showData(bean);
	}

	@Override
	public void onLoadAddCartSuccess(MilaTecResponse<Void> data) {
		// Reloads the details after adding to the cart, then shows the server's message.
		loadData();
		view.showToast(data.getMessage());
	}

	@Override
	public void onGetSuccess(HttpParams params, ConfirmBean bean) {
		// selectNumber is read when the reply arrives, so a change made during the request is what
		// gets passed on.
		view.openSubOrder(goods_id,""+selectNumber,params, bean,attribute_id);
	}

	@Override
	public void onAddCollectSuccess(MilaTecResponse<Void> data) {
		// Flips the collected flag locally instead of reloading: "1" becomes "0" and any other
		// value becomes "1".
		this.bean.setIs_coll(this.bean.getIs_coll().equals("1")?"0":"1");
		view.showData(this.bean);
	}
}
