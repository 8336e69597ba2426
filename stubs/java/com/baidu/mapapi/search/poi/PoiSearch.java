// Stands in for Baidu's PoiSearch (map SDK not served): keyword searches over the places of
// baidu-places.json, in a city (file order) or round a point (nearest first).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Places of the city (any city when none is given) whose name or address holds the keyword. */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed) return false;
        String city = option.city == null ? "" : option.city.replace("市", "");
        List<PoiInfo> list = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            if (p.city.contains(city) && Places.matches(p, option.keyword)) list.add(p.toPoi());
        }
        answer(list);
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option.location == null) return false;
        answer(Places.toPois(Places.near(option.location, option.radius, option.keyword), option.pageCapacity));
        return true;
    }

    public void destroy() {
        destroyed = true;
    }

    private void answer(List<PoiInfo> list) {
        final PoiResult r = new PoiResult(list);
        Places.deliver(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetPoiResult(r);
            }
        });
    }
}
