/*
 * Shows MessageBean entries in a RecyclerView, one row per message with its subject, creation
 * time, content and a read-state icon. Rows are inflated from listitem_messgalist. The ViewHolder
 * fills its view fields through ButterKnife and scales the row with AutoUtils, and
 * onBindViewHolder copies the bean at a position into those fields. setListDatas swaps the whole
 * list and redraws the rows.
 */
package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.MessageBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MessageListAdap extends RecyclerView.Adapter<MessageListAdap.ViewHolder> {
	private LayoutInflater inflater;
	private Context c;
	private List<MessageBean> listDatas;

	public MessageListAdap(Context c, List<MessageBean> listDatas) {
		this.c = c;
		this.listDatas = listDatas;
		inflater=LayoutInflater.from(c);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing parent with attach set to false gives the row layout params from the
		// RecyclerView without adding it, since RecyclerView attaches rows itself.
		return new ViewHolder(inflater.inflate(R.layout.listitem_messgalist, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		holder.vtvMessageName.setText(listDatas.get(position).getSubject());
		holder.vtvMessageTime.setText(listDatas.get(position).getCreate_time());
		holder.vtvMessageContent.setText(listDatas.get(position).getContent());
		// A status of "0" picks ic_meaasge_xin and any other status picks ic_message.
		holder.vImgMessageNew.setImageResource(listDatas.get(position).getStatus().equals("0")?R.drawable.ic_meaasge_xin:R.drawable.ic_message);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can exist before any data is set.
		return listDatas != null ? listDatas.size() : 0;
	}




	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.vtv_message_name)
		TextView vtvMessageName;
		@BindView(R.id.vtv_message_content)
		TextView vtvMessageContent;
		@BindView(R.id.vtv_message_time)
		TextView vtvMessageTime;
		@BindView(R.id.vimg_message_new)
		ImageView vImgMessageNew;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			AutoUtils.auto(itemView);
		}
	}
	public void setListDatas(List<MessageBean> listDatas) {
		// The caller's list is kept by reference, not copied, and notifyDataSetChanged makes
		// RecyclerView rebind every visible row.
		this.listDatas = listDatas;
		notifyDataSetChanged();
	}
}
