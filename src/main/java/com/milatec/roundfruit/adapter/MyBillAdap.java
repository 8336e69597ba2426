/*
 * Lists TurnoverBean records in a RecyclerView, each row showing a trend name, a creation time and
 * a number built from a symbol and an amount. Rows come from listitem_mybill. The ViewHolder
 * scales its row with AutoUtils and binds its text views through ButterKnife, and onBindViewHolder
 * fills them from the bean at the given position. replaceData swaps the list and redraws, and
 * getData reads a single entry.
 */
package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.TurnoverBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyBillAdap extends RecyclerView.Adapter<MyBillAdap.ViewHolder> {
	private LayoutInflater inflater;
	private Context c;
	private List<TurnoverBean> listDatas;

	public MyBillAdap(Context c, List<TurnoverBean> listDatas) {
		this.c = c;
		this.listDatas = listDatas;
		inflater=LayoutInflater.from(c);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(inflater.inflate(R.layout.listitem_mybill, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		holder.vTvName.setText(listDatas.get(position).getTrend_name());
		holder.vTvTime.setText(listDatas.get(position).getCreate_time());
		// getSymbol_name is placed directly in front of getAmounts, and the two go into a single
		// text view.
		holder.vTvNumber.setText(listDatas.get(position).getSymbol_name()+listDatas.get(position).getAmounts());

	}

	@Override
	public int getItemCount() {
		// A null list gives zero rows instead of an exception.
		return listDatas != null ? listDatas.size() : 0;
	}




	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.integral_tv_name)
		TextView vTvName;
		@BindView(R.id.integral_tv_time)
		TextView vTvTime;
		@BindView(R.id.integral_tv_number)
		TextView vTvNumber;

		public ViewHolder(View itemView) {
			super(itemView);
			AutoUtils.auto(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * 强制替换List
	 */
	public void replaceData(List<TurnoverBean> list) {
		// Assigning the field alone tells RecyclerView nothing, so the notify call is what redraws
		// the rows. The list is stored by reference.
		setList(list);
		notifyDataSetChanged();
	}

	private void setList(List<TurnoverBean> list) {
		this.listDatas = list;
	}

	/**
	 * Returns the bean typed as Object, so callers must cast it to TurnoverBean. pos must lie
	 * between 0 and getItemCount() - 1.
	 */
	public Object getData(int pos) {
		return listDatas.get(pos);
	}


}
