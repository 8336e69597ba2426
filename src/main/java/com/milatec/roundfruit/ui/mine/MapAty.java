/*
 * Lets the user pick a service address on a map and returns it to the calling screen. Once coarse
 * location permission is granted, a location fix centres and marks the map. A reverse geocode then
 * fills the address list, and three things start one: the fix itself, the point under the centre
 * pin after a drag, or the first hit of a city keyword search. Each result replaces maplist, which
 * MapAdapter reads to redraw the list. Tapping an entry reverse geocodes that POI again to get its
 * province, city and district, returns them with its name, address and coordinates, and finishes.
 */
package com.milatec.roundfruit.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;
import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.milatec.frame.listener.LocationListener;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.ui.BaseAty;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Map;

/**
 * 定位地址
 */
public class MapAty extends BaseAty implements LocationListener, BaiduMap.OnMapTouchListener, View.OnKeyListener {
    /**
     * These views are bound by ButterKnife.bind in onCreateActivity, so every id must exist in
     * aty_map or binding throws.
     */
    @BindView(R.id.map_etxt_search)
    EditText search;
    @BindView(R.id.map_mapv_baidu)
    MapView mapview;
    /**
     * A pin drawn over the map; the map coordinate under its screen centre is the spot a drag
     * selects.
     */
    @BindView(R.id.map_iv_center)
    ImageView center;
    @BindView(R.id.map_lv_mapaddress)
    ListView mapaddress;
    /**
     * The ListView shows this view whenever the adapter reports a count of 0.
     */
    @BindView(R.id.empty)
    DrawableTopCenterTextView empty;

    private BaiduMap mBaiduMap;
    private MapAdapter mapAdapter;
    /**
     * Backs the address list and is replaced by each reverse-geocode result that has a list. The
     * adapter treats null as an empty list.
     */
    private List<PoiInfo> maplist;
    /**
     * Touch-down position, kept until the matching ACTION_UP to measure how far the finger moved.
     */
    private float startx;
    private float starty;
    private float displacement;
    /**
     * Holds the most recently created geocoder, and onDestroy releases only this one.
     */
    private GeoCoder mSearch;
    private LatLng movedLatLng;
    private String keyword = "小区|大厦";
    private boolean baiDuMapIsNotNull = false;
    /**
     * Holds the last city search sent from onKey.
     */
    private PoiCitySearchOption poiCitySearchOption;
    /**
     * A single city search instance for the screen; its listener is set once in onCreateActivity
     * and it is released in onDestroy.
     */
    private PoiSearch poiSearch;

    private float width;
    private float viewWidth;
    private float leftMargin;
    /**
     * City taken from the latest location fix; city searches are restricted to it, and it stays
     * null until the first fix arrives.
     */
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map SDK must be initialised before a MapView is inflated, so this runs ahead of
        // super.onCreate.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("服务地址");
        search.setOnKeyListener(this);
        mapaddress.setAdapter(mapAdapter);
        //设置listview没有数据的时候显示的布局
        mapaddress.setEmptyView(empty);
        mapaddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes maplist directly, so the list on screen and maplist
                // must be the same data.
                final PoiInfo poiInfo = maplist.get(position);
                // Each tap gets its own geocoder, also stored in mSearch so onDestroy can release
                // it if the screen closes before the answer arrives.
                mSearch = GeoCoder.newInstance();
                final GeoCoder geoCoder = mSearch;
                mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        // The progress indicator is cleared and this geocoder released whatever
                        // the outcome, before the error check.
                        removeProgress();
                        geoCoder.destroy();
                        // A failed lookup has no address detail; the screen stays for another try.
                        if (reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                            showToast("没有相关信息");
                            return;
                        }
                        // Name, address and coordinates come from the tapped POI, while district,
                        // city and province come from the reverse geocode; the coordinates are
                        // sent as strings.
                        Intent intent = new Intent();
                        intent.putExtra("address", poiInfo.address);
                        intent.putExtra("place", poiInfo.name);
                        intent.putExtra("area", reverseGeoCodeResult.getAddressDetail().district);
                        intent.putExtra("city", reverseGeoCodeResult.getAddressDetail().city);
                        intent.putExtra("province", reverseGeoCodeResult.getAddressDetail().province);
                        intent.putExtra("longitude", String.valueOf(poiInfo.location.longitude));
                        intent.putExtra("latitude", String.valueOf(poiInfo.location.latitude));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                showProgress();
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(poiInfo.location));
            }
        });
        //隐藏缩放控件
        mapview.showZoomControls(false);
        mBaiduMap = mapview.getMap();
        //设置地图类型
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //设置缩放比例
        mBaiduMap.setMaxAndMinZoomLevel(20, 20);
        //设置是否允许定位图层
        mBaiduMap.setMyLocationEnabled(false);
        //设置地图监听事件
        mBaiduMap.setOnMapTouchListener(this);
        // Location only starts in requestSuccess; a refusal closes the screen in requestFailure.
        // The progress shown next is cleared by a later geocode answer or by closing the screen.
        requestPermissions(110, Manifest.permission.ACCESS_COARSE_LOCATION);
        showProgress();
        // 初始化搜索模块，注册搜索事件监听
        poiSearch = PoiSearch.newInstance();
        // Every city search from onKey reports to this one listener.
        poiSearch.setOnGetPoiSearchResultListener(onGetPoiSearchResultListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The searches hold listeners that reference this screen, so they are released together
        // with the map view.
        mapview.onDestroy();
        // Releases the searches, whose listeners hold this screen.
        poiSearch.destroy();
        if (mSearch != null) mSearch.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is given the activity's resume and pause so that map rendering follows the
        // screen's state.
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_map;
    }

    @Override
    protected void initialized() {
        // The adapter keeps no data of its own; it reads maplist on every call.
        mapAdapter = new MapAdapter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
    }

    @PermissionSuccess(requestCode = 110)
    public void requestSuccess() {
        // This activity is passed as the LocationListener, so the fix arrives in
        // onReceiveLocation.
        application.startBDLocation(this);
    }

    @PermissionFail(requestCode = 110)
    public void requestFailure() {
        showToast("您拒绝了定位权限，请打开权限后再试！");
        removeProgress();
        finish();
    }

    /**
     * 地址搜索
     *
     * @param keyCode 按键码
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        String text = Commonly.getViewText(search);
        // Only the key-up of Enter starts a search, so one press sends one request rather than
        // two.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_UP)) {
            if (TextUtils.isEmpty(text)) {
                showToast("请填写搜索关键字");
            } else {
                Log.e("TAG", "城市=" + city + " text=" + text);
                showProgress();
                // Results arrive in onGetPoiSearchResultListener; city is null if no fix has
                // arrived yet.
                poiCitySearchOption = new PoiCitySearchOption().city(city).keyword(text);
                poiSearch.searchInCity(poiCitySearchOption);
            }
        }
        // Returning false leaves the key event to the EditText's normal handling.
        return false;
    }

    @Override
    public void onReceiveLocation(Map<String, String> map) {
        // A fix without an ADDRESS value is treated like a refused permission and closes the
        // screen.
        if (map != null && !StringUtils.isEmpty(map.get("ADDRESS"))) {
            Log.e("aaa", "Location = " + map.toString());
            mBaiduMap.setMyLocationEnabled(true);
            // Latitude and longitude arrive as decimal strings; a non-numeric value makes
            // parseDouble throw NumberFormatException.
            LatLng latLng = new LatLng(Double.parseDouble(map.get("LATITUDE")), Double.parseDouble(map.get("LONGITUDE")));
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.animateMapStatus(statusUpdate);
            BitmapDescriptor bitmap =
                    BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_wodeweizhi1);
            OverlayOptions marker = new MarkerOptions().position(latLng).icon(bitmap);
            // Earlier overlays are cleared first, so only the marker for the latest fix remains.
            mBaiduMap.clear();
            mBaiduMap.addOverlay(marker);
            city = map.get("CITY");
            // Fills the list for the fix position; the progress shown since onCreateActivity is
            // cleared when this answers.
            getGeoCode(latLng);
            baiDuMapIsNotNull = true;
        } else {
            showToast("您拒绝了定位权限，请打开权限后再试！");
            removeProgress();
            finish();
        }
    }

    /**
     * Searches for keyWord near latLng, nearest first with up to 20 results per page, and sends
     * the nearest hit's location to getGeoCode. The search object is local and is released inside
     * its own result callback.
     */
    private void retrievalNearInfo(LatLng latLng, String keyWord) {
        final PoiSearch poiSearch = PoiSearch.newInstance();
        PoiNearbySearchOption poiSearchOption = new PoiNearbySearchOption();
        poiSearchOption.location(latLng);
        poiSearchOption.keyword(keyWord);
        poiSearchOption.radius(10);
        poiSearchOption.sortType(PoiSortType.distance_from_near_to_far);
        poiSearchOption.pageCapacity(20);
        poiSearch.searchNearby(poiSearchOption);
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                removeProgress();
                getGeoCode(result.getAllPoi().get(0).location);
                poiSearch.destroy();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                removeProgress();
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                removeProgress();
            }
        });
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the start of the gesture is stored; movement in between is not tracked.
                startx = motionEvent.getX();
                starty = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at (100,100) and up at (106,108) gives 6 and 8, a distance of
                // exactly 10, which is not over 10 and counts as a tap. Up at (112,116) gives 12
                // and 16, a distance of 20, and starts a lookup.
                float xDisplacement = Math.abs(startx - motionEvent.getX());
                float yDisplacement = Math.abs(starty - motionEvent.getY());
                displacement = (float) Math.sqrt(xDisplacement * xDisplacement + yDisplacement * yDisplacement);
                //假如滑动的距离大于10
                if (displacement > 10) {
                    //表示移动后的位置
                    movedLatLng = mBaiduMap.getProjection().fromScreenLocation(getCenterViewPoint());
                    getGeoCode(movedLatLng);
                }
                break;

        }
    }

    /**
     * Reverse geocodes a point. When the answer carries a POI list, that list replaces maplist and
     * the list view is refreshed; an answer without a list leaves the old entries shown.
     */
    private void getGeoCode(LatLng movedLatLng) {
        mSearch = GeoCoder.newInstance();
        // Each answer releases its own geocoder; mSearch may already be a newer one.
        final GeoCoder geoCoder = mSearch;
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result.getPoiList() != null) {
                    maplist = result.getPoiList();
                    mapAdapter.notifyDataSetChanged();
                }
                removeProgress();
                geoCoder.destroy();
            }
        });
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(movedLatLng);
        // 发起反地理编码请求(经纬度->地址信息)
        mSearch.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * Example: a pin whose top-left corner is at (500,800) in the window, 40 wide and 60 tall,
     * gives (520,830). Odd sizes round down through integer division.
     */
    private Point getCenterViewPoint() {
        int[] location = new int[2];
        //获取控件在窗口的位置，返回的是左上角的坐标
        center.getLocationInWindow(location);
        int x = location[0] + center.getWidth() / 2;
        int y = location[1] + center.getHeight() / 2;
        return new Point(x, y);
    }

    /**
     * 地址搜索完成监听
     */
    OnGetPoiSearchResultListener onGetPoiSearchResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            removeProgress();
            if (!ListUtils.isEmpty(poiResult.getAllPoi())) {
                // Only the first POI is used: the map moves there and getGeoCode fills the list
                // with the places around it.
                LatLng latLng = poiResult.getAllPoi().get(0).location;
                //设置地图LatLng
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
                getGeoCode(latLng);
            } else {
                removeProgress();
                showToast("没有相关信息");
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    };


    /**
     * 地址
     */
    class MapAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return maplist == null ? 0 : maplist.size();
        }

        @Override
        public Object getItem(int position) {
            return maplist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MapHolder holder;
            // A row is inflated only when the ListView has none to recycle. The holder is stored
            // in the view's tag, so a recycled row reuses its bound TextView.
            if (convertView == null) {
                holder = new MapHolder();
                convertView = getLayoutInflater().inflate(R.layout.listviewitem_mapaddress, parent, false);
                AutoUtils.autoSize(convertView);
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (MapHolder) convertView.getTag();
            }
            PoiInfo infoItem = (PoiInfo) getItem(position);
            holder.mapaddressTvName.setText(infoItem.name);
            return convertView;
        }

        /**
         * Its field is filled through ButterKnife.bind(holder, view), which uses
         * MapAty$MapAdapter$MapHolder_ViewBinding.
         */
        class MapHolder {
            @BindView(R.id.mapaddress_tv_name)
            TextView mapaddressTvName;
        }
    }

}
