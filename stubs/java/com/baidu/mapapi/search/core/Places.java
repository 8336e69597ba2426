// Stands in for the places that Baidu's search service knows (map SDK not served): the small list
// in baidu-places.json on the class path; answers reach the listeners on the main thread.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Places {
    public static class Place {
        public String name, address, province, city, area;
        double lat, lng;

        public LatLng location() {
            return new LatLng(lat, lng);
        }

        public PoiInfo toPoi() {
            PoiInfo p = new PoiInfo();
            p.name = name;
            p.address = address;
            p.city = city;
            p.location = location();
            return p;
        }
    }

    private static List<Place> all;

    public static synchronized List<Place> all() {
        if (all == null) {
            try (Reader r = new InputStreamReader(Places.class.getResourceAsStream("/baidu-places.json"), "UTF-8")) {
                all = Collections.unmodifiableList(Arrays.asList(new Gson().fromJson(r, Place[].class)));
            } catch (Exception e) {
                throw new IllegalStateException("baidu-places.json not readable", e);
            }
        }
        return all;
    }

    /** Places within radius metres of the point whose name or address holds the keyword, nearest first. */
    public static List<Place> near(final LatLng point, double radius, String keyword) {
        List<Place> list = new ArrayList<>();
        for (Place p : all()) {
            if (point.distanceTo(p.location()) <= radius && matches(p, keyword)) list.add(p);
        }
        Collections.sort(list, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(point.distanceTo(a.location()), point.distanceTo(b.location()));
            }
        });
        return list;
    }

    /** An empty keyword matches all; "a|b" matches either. */
    public static boolean matches(Place p, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        for (String k : keyword.split("\\|")) {
            k = k.trim();
            if (!k.isEmpty() && (p.name.contains(k) || p.address.contains(k))) return true;
        }
        return false;
    }

    public static List<PoiInfo> toPois(List<Place> places, int max) {
        List<PoiInfo> list = new ArrayList<>();
        for (Place p : places) {
            if (list.size() == max) break;
            list.add(p.toPoi());
        }
        return list;
    }

    public static void deliver(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
