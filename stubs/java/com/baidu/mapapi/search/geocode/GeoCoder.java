// Stands in for Baidu's GeoCoder (map SDK not served): reverse geocoding over the places of
// baidu-places.json: the nearest place within 20 km gives the district, the places within 3 km
// (nearest first, at most 10) are the nearby list.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    private static final double FOUND_WITHIN = 20000, NEARBY = 3000;
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option.location == null) return false;
        final ReverseGeoCodeResult r = new ReverseGeoCodeResult();
        List<Places.Place> found = Places.near(option.location, FOUND_WITHIN, null);
        if (found.isEmpty()) {
            r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            Places.Place p = found.get(0);
            r.addressDetail.province = p.province;
            r.addressDetail.city = p.city;
            r.addressDetail.district = p.area;
        }
        r.poiList = Places.toPois(Places.near(option.location, NEARBY, null), 10);
        Places.deliver(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(r);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
