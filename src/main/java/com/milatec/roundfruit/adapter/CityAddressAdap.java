package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.AddressBean;

import java.util.List;

/**
 * The user's saved addresses on the location screen: contact, phone and address per row.
 */
public class CityAddressAdap extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<AddressBean> list;

    public CityAddressAdap(Context c, List<AddressBean> list) {
        this.inflater = LayoutInflater.from(c);
        this.list = list;
    }

    public void replaceData(List<AddressBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public AddressBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_city_address, parent, false);
        }
        AddressBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.city_address_contacts)).setText(bean.getContacts());
        ((TextView) convertView.findViewById(R.id.city_address_mobile)).setText(bean.getMobile());
        ((TextView) convertView.findViewById(R.id.city_address_address)).setText(bean.getAddress());
        return convertView;
    }
}
