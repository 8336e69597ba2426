/*
 * Holds the app-wide display settings in a static field, starts xUtils when the process starts,
 * keeps the signed-in user, and finds the device's position. The user is cached in memory and
 * mirrored as JSON in the "frame" preferences, so it can be rebuilt after a restart.
 * startBDLocation asks Android's LocationManager for a fix, either a stored one or a fresh one,
 * and passes it to report. report reverse-geocodes the fix through a GeoCoder and fills a map for
 * the caller's LocationListener.
 */
package com.milatec.frame.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.milatec.frame.listener.LocationListener;

import org.xutils.x;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts xUtils, keeps the signed-in user and finds the device's location.
 */
public class WeApplication extends Application {
    /**
     * Stays null until setAppConfig runs, so readers such as BaseActivity check for null before
     * using it.
     */
    private static IAppConfig appConfig;
    /**
     * In-memory copy of the user; getUserInfo refills it from the preferences when it is empty.
     */
    private Object userInfo;

    /**
     * The app's display settings, or null when the app gave none.
     */
    public static IAppConfig getAppConfig() {
        return appConfig;
    }

    public static void setAppConfig(IAppConfig config) {
        appConfig = config;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any x.app() call, because LoginStatus and ApiTool read the application
        // context through it.
        x.Ext.init(this);
    }

    /**
     * The same "frame" file that LoginStatus uses for its login flag.
     */
    private SharedPreferences prefs() {
        return getSharedPreferences("frame", Context.MODE_PRIVATE);
    }

    /**
     * Keeps the user in memory and, as JSON with its class name, in the preferences; null clears it.
     */
    public void setUserInfo(Object user) {
        userInfo = user;
        if (user == null) {
            prefs().edit().remove("user_class").remove("user").apply();
        } else {
            // The class name is stored next to the JSON so getUserInfo can rebuild the object as
            // the same type.
            prefs().edit().putString("user_class", user.getClass().getName()).putString("user", new Gson().toJson(user)).apply();
        }
    }

    public Object getUserInfo() {
        // The preferences are read only when the cache is empty. For example, after a process
        // restart userInfo is null while "user" is still saved, so the object is rebuilt.
        if (userInfo == null && prefs().contains("user")) {
            try {
                // A stored class that no longer exists, or JSON that doesn't fit it, throws here
                // and yields null. The saved entries stay in place, so every later call tries
                // again.
                userInfo = new Gson().fromJson(prefs().getString("user", null), Class.forName(prefs().getString("user_class", null)));
            } catch (Exception e) {
                userInfo = null;
            }
        }
        return userInfo;
    }

    /**
     * Reports the device's last known location, or else its next fix, to the listener on the main thread,
     * with its address. No usable provider reports an empty address.
     */
    public void startBDLocation(final LocationListener listener) {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Of the stored fixes from GPS and network, the loop keeps the one with the newest
        // getTime.
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        Location best = null;
        for (String p : providers) {
            try {
                // Without location permission this throws a SecurityException, which the
                // RuntimeException catch absorbs.
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (RuntimeException e) {
                // provider missing or not permitted
            }
        }
        if (best != null) {
            report(best, listener);
            return;
        }
        android.location.LocationListener once = new android.location.LocationListener() {
            private boolean done;

            @Override
            public void onLocationChanged(Location location) {
                // removeUpdates drops this listener from every provider it was registered with, so
                // the first fix stops both GPS and network updates.
                manager.removeUpdates(this);
                // done stops a second fix, already queued from the other provider, from being
                // reported twice.
                if (!done) report(location, listener);
                done = true;
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        boolean asked = false;
        for (String p : providers) {
            try {
                if (manager.isProviderEnabled(p)) {
                    // A minimum time and distance of 0 take the first available fix, and the
                    // callbacks are delivered on the main looper.
                    manager.requestLocationUpdates(p, 0, 0, once, Looper.getMainLooper());
                    asked = true;
                }
            } catch (RuntimeException e) {
                // provider missing or not permitted
            }
        }
        // When no provider is enabled or permitted, report gets null, and the listener receives
        // only empty ADDRESS and CITY.
        if (!asked) report(null, listener);
    }

    /**
     * Reports the fix with its address, which Baidu's geocoder gives: the city, the district and the
     * nearest named place. No fix, or no address known there, reports an empty address.
     */
    private void report(final Location location, final LocationListener listener) {
        // ADDRESS and CITY are preset to empty so the listener always finds them. LATITUDE and
        // LONGITUDE appear only when there is a fix.
        final Map<String, String> map = new HashMap<>();
        map.put("ADDRESS", "");
        map.put("CITY", "");
        if (location == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceiveLocation(map);
                }
            });
            return;
        }
        map.put("LATITUDE", String.valueOf(location.getLatitude()));
        map.put("LONGITUDE", String.valueOf(location.getLongitude()));
        // A new GeoCoder is made for each report and destroyed in its own callback.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                geoCoder.destroy();
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    ReverseGeoCodeResult.AddressComponent a = result.getAddressDetail();
                    List<PoiInfo> pois = result.getPoiList();
                    map.put("CITY", a.city);
                    // The parts are joined with no separator: city "A", district "B" and first
                    // place "C" give "ABC". With no places, the result is just "AB".
                    map.put("ADDRESS", a.city + a.district + (pois == null || pois.isEmpty() ? "" : pois.get(0).name));
                }
                // This also runs on a geocode error, so the listener still gets the coordinates,
                // with an empty address.
                listener.onReceiveLocation(map);
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(location.getLatitude(), location.getLongitude())));
    }
}
