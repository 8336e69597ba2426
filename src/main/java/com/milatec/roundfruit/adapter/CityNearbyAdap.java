package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.milatec.roundfruit.R;

import java.util.List;

/**
 * Places near the located position: name and address per row.
 */
public class CityNearbyAdap extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<PoiInfo> list;

    public CityNearbyAdap(Context c, List<PoiInfo> list) {
        this.inflater = LayoutInflater.from(c);
        this.list = list;
    }

    public void replaceData(List<PoiInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public PoiInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_city_nearby, parent, false);
        }
        PoiInfo poi = list.get(position);
        ((TextView) convertView.findViewById(R.id.city_nearby_name)).setText(poi.name);
        ((TextView) convertView.findViewById(R.id.city_nearby_address)).setText(poi.address);
        return convertView;
    }
}
