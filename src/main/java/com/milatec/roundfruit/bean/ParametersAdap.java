package com.milatec.roundfruit.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milatec.roundfruit.R;

import java.util.List;

/**
 * The goods parameters table on the detail page: name and value per row.
 */
public class ParametersAdap extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<GoodsDetailsBean.GoodsParametersBean> list;

    public ParametersAdap(Context c, List<GoodsDetailsBean.GoodsParametersBean> list) {
        this.inflater = LayoutInflater.from(c);
        this.list = list;
    }

    public void replaceData(List<GoodsDetailsBean.GoodsParametersBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GoodsDetailsBean.GoodsParametersBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_parameters, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.parameters_name)).setText(list.get(position).getName());
        ((TextView) convertView.findViewById(R.id.parameters_value)).setText(list.get(position).getValue());
        return convertView;
    }
}
