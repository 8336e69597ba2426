/*
 * Shows one PoiInfo per row in listitem_city_nearby.
 */
package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.milatec.roundfruit.R;

import java.util.List;

/**
 * Places near the located position: name and address per row.
 */
public class CityNearbyAdap extends ListAdap<PoiInfo> {

    public CityNearbyAdap(Context c, List<PoiInfo> list) {
        super(c, list, R.layout.listitem_city_nearby);
    }

    @Override
    protected void bind(View row, PoiInfo poi, int position) {
        // Both texts are set on every bind, which keeps recycled rows from showing old places.
        text(row, R.id.city_nearby_name, poi.name);
        text(row, R.id.city_nearby_address, poi.address);
    }
}
