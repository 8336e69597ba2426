/*
 * Lets the user pick a delivery location from three sources: the device's own position, places
 * found near that position, or the logged-in user's saved addresses. Location permission is
 * requested first. When it is granted, a location fix fills the coordinates and the top text and
 * starts a reverse geocode, whose place list fills the nearby list. Any tapped entry goes through
 * getSendInfo, which asks the server for a matching station and stores the reply in ProjectCache
 * as one delimited string. The back button and back icon only close the screen once such a string
 * exists.
 */
package com.milatec.roundfruit.ui.index.city;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;
import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.linearlistview.LinearListView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.listener.LocationListener;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.adapter.CityAddressAdap;
import com.milatec.roundfruit.adapter.CityNearbyAdap;
import com.milatec.roundfruit.bean.AddressBean;
import com.milatec.roundfruit.bean.CityBean;
import com.milatec.roundfruit.bean.ListAddressBean;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.config.Constants;
import com.milatec.roundfruit.config.DataSet;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.login.login.LoginAty;
import com.milatec.roundfruit.ui.mine.edit.EditAddressAty;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The presenter and view types add no members, so all of this screen's logic sits in this
 * activity.
 */
public class CityAty extends BaseAty<CityView, CityPresenterImpl> implements CityView {


    @BindView(R.id.ic_menu_back)
    ImageView icMenuBack;
    @BindView(R.id.ic_menu_right)
    TextView icMenuRight;
    @BindView(R.id.city_tv_load)
    TextView vTvLoad;
    @BindView(R.id.city_mayaddress)
    TextView vMayaddress;
    @BindView(R.id.city_mayaddressList)
    LinearListView vMayaddressList;
    @BindView(R.id.city_nearby)
    TextView vNearby;
    @BindView(R.id.city_nearbyList)
    LinearListView vNearbyList;


    /**
     * 经纬度
     */
    private double lan;
    /**
     * Set together with lan in the same location callback, and only when that fix carried a
     * non-empty address.
     */
    private double lon;
    /**
     * Stays empty until a location fix with an address arrives. The vTvLoad click uses it to
     * choose between asking for permission again and submitting lan and lon.
     */
    private String address;

    /**
     * Starts with no data. The reverse geocode callback replaces its contents with the POI list.
     */
    private CityNearbyAdap oCityNearbyAdap;

    /**
     * Starts with no data. Each onResume reloads it from Center/addresses while the user is logged
     * in.
     */
    private CityAddressAdap oCityAddressAdap;

    /**
     * Created in initialized and released in onDestroy. requestSuccess reuses it for every new
     * fix.
     */
    private GeoCoder mPoiSearch;
    private ReverseGeoCodeOption poi;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mActionBar.hide();
        setTitle("定位");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_city;
    }

    @Override
    protected void initialized() {
        // The map SDK has to be initialized before GeoCoder.newInstance further down, so this call
        // must stay ahead of it.
        SDKInitializer.initialize(getApplicationContext());
        oCityNearbyAdap = new CityNearbyAdap(this, null);
        vNearbyList.setAdapter(oCityNearbyAdap);
        oCityAddressAdap = new CityAddressAdap(this, null);
        vMayaddressList.setAdapter(oCityAddressAdap);

        vMayaddressList.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                AddressBean oAddressBean = oCityAddressAdap.getItem(position);
                // parseDouble throws if the saved lat or lng is null or not numeric. A saved
                // address passes its own id into the cached record, while located and nearby
                // places pass "-1".
                getSendInfo(new LatLng(Double.parseDouble(oAddressBean.getLat()), Double.parseDouble(oAddressBean.getLng())), oAddressBean.getAdr_id());


            }
        });

        vTvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "lan=" + address);
                // Before any fix has arrived, a tap requests permission again, and that restarts
                // location through requestSuccess. After a fix, the tap submits the stored
                // coordinates.
                if (StringUtils.isEmpty(address)) {
                    requestPermissions(Constants.PERMISSIONS_WRITE_EXTERNAL_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
                } else {
                    getSendInfo(new LatLng(lan, lon), "-1");
                }

            }
        });
        vNearbyList.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                // Nearby entries are POIs from the reverse geocode, so their coordinates are sent
                // as they are.
                getSendInfo(oCityNearbyAdap.getItem(position).location, "-1");
            }
        });

        mPoiSearch = GeoCoder.newInstance();
        mPoiSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // This screen only issues reverse lookups, so this forward-geocode result is just
                // logged.
                Log.e("TAG", " 搜索结果1");
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Results with any error other than not found or no error fall through both
                // branches, so the nearby list stays as it was.
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    Log.e("TAG", "开始搜索11");
                    //没找到检索结果
                } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    //获取反向地理编码结果
                    Log.e("TAG", "开始搜索22");
                    // A missing or empty POI list leaves the entries from an earlier lookup in
                    // place.
                    if (result != null && result.getPoiList() != null && result.getPoiList().size() > 0) {
                        oCityNearbyAdap.replaceData(result.getPoiList());
                    }


                }
            }
        });

    }

    @Override
    protected CityPresenterImpl getPresenter() {
        return new CityPresenterImpl();
    }

    @Override
    protected void requestData() {
        /**       声明定位权限        **/
        requestPermissions(Constants.PERMISSIONS_WRITE_EXTERNAL_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets an address added through the right menu item show up on
        // return. When logged out, only the header is hidden and the list is left as it is.
        if (LoginStatus.isLogin()) {
            HttpParams params = new HttpParams();
            params.put("m_id", GetUser.getUserId());
            showProgress();
            new ApiTool<MilaTecResponse<ListAddressBean>>()
                    .postApi("Center/addresses", params, new ApiListener<MilaTecResponse<ListAddressBean>>() {
                        @Override
                        public void onComplete(MilaTecResponse<ListAddressBean> oMilaTecResponse, Call call, Response response) {
                            // This assumes getData() is non-null. An empty list also hides the "my
                            // addresses" header.
                            oCityAddressAdap.replaceData(oMilaTecResponse.getData().getList());
                            if (ListUtils.isEmpty(oMilaTecResponse.getData().getList())) {
                                vMayaddress.setVisibility(View.GONE);
                            } else {
                                vMayaddress.setVisibility(View.VISIBLE);
                            }
                        }
                    });

        } else {
            vMayaddress.setVisibility(View.GONE);
        }


    }

    /**
     * 申请定位权限回调成功响应
     */
    @PermissionSuccess(requestCode = Constants.PERMISSIONS_WRITE_EXTERNAL_LOCATION)
    public void requestSuccess() {
        application.startBDLocation(new LocationListener() {
            @Override
            public void onReceiveLocation(Map<String, String> locationMap) {
                // A fix without an address changes none of the fields. If an older fix exists, a
                // later tap still submits it.
                String address = locationMap.get("ADDRESS");
                if (!StringUtils.isEmpty(address)) {
                    // parseDouble throws if LATITUDE or LONGITUDE is missing from a map that has
                    // an ADDRESS.
                    lan = Double.parseDouble(locationMap.get("LATITUDE"));
                    lon = Double.parseDouble(locationMap.get("LONGITUDE"));
                    CityAty.this.address = address;
                    Log.e("TAG", "开始搜索");
                    // A new option object is built for each fix. It depends on mPoiSearch, which
                    // initialized creates, already existing.
                    poi = new ReverseGeoCodeOption();
                    poi.location(new LatLng(lan, lon));
                    mPoiSearch.reverseGeoCode(poi);
                    vTvLoad.setText(locationMap.get("ADDRESS"));
                } else {
                    vTvLoad.setText("定位获取失败，请重试！");
                }
            }
        });
    }

    /**
     * 申请定位权限回调失败响应
     */
    @PermissionFail(requestCode = Constants.PERMISSIONS_WRITE_EXTERNAL_LOCATION)
    public void requestFailure() {
        // address stays empty here, so tapping vTvLoad asks for permission again.
        vTvLoad.setText("未获取到定位权限");
    }

    /**
     * 获取用户配送信息
     */

    private void getSendInfo(LatLng latt, String adres_id) {
        // The coordinates are posted to Index/positionByLng. A "success" reply stores a record and
        // closes the screen. Any other flag stores the same record marked "error" and asks the
        // user what to do. A network failure stores nothing.
        HttpParams params = new HttpParams();
        params.put("lng", latt.longitude);
        params.put("lat", latt.latitude);
        OkGo.<String>post(DataSet.getInstance().getUrls().getBaseUrl() + "Index/positionByLng")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String json = response.body().intern();
                        Gson gson = new Gson();
                        // Gson fills flag, data and message. A null flag makes equals throw, and a
                        // null data makes the appends below throw.
                        ResCity oResCity = gson.fromJson(json, ResCity.class);
                        if (oResCity.getFlag().equals("success")) {
                            // The record has seven fields joined by "!&&&!". For example:
                            // "7!&&&!A!&&&!1.5!&&&!116.4!&&&!39.9!&&&!-1!&&&!su" holds station id,
                            // address, distance, longitude, latitude, address id and status
                            // marker.
                            StringBuffer stringBuffer = new StringBuffer();

                            stringBuffer.append(oResCity.getData().getStation_id());
                            stringBuffer.append("!&&&!");
                            stringBuffer.append(oResCity.getData().getAddress());
                            stringBuffer.append("!&&&!");
                            stringBuffer.append(oResCity.getData().getDistance());
                            stringBuffer.append("!&&&!");
                            // Longitude comes before latitude here, the reverse of the lat, lng
                            // order used in LatLng, so anything splitting the record must follow
                            // this order.
                            stringBuffer.append(latt.longitude);
                            stringBuffer.append("!&&&!");
                            stringBuffer.append(latt.latitude);
                            stringBuffer.append("!&&&!");
                            stringBuffer.append(adres_id);
                            stringBuffer.append("!&&&!");
                            stringBuffer.append("su");
                            // Once this is saved, getCityId is non-empty, which lets the back
                            // button and back icon close the screen.
                            ProjectCache.saveCityId(stringBuffer.toString());
                            CityAty.this.finish();
                        } else {
                            StringBuffer stringBuffer = new StringBuffer();

                            stringBuffer.append(oResCity.getData().getStation_id());
                            stringBuffer.append("!&&&!");
                            stringBuffer.append(oResCity.getData().getAddress());
                            stringBuffer.append("!&&&!");
                            stringBuffer.append(oResCity.getData().getDistance());
                            stringBuffer.append("!&&&!");
                            stringBuffer.append(latt.longitude);
                            stringBuffer.append("!&&&!");
                            stringBuffer.append(latt.latitude);
                            stringBuffer.append("!&&&!");
                            stringBuffer.append(adres_id);
                            stringBuffer.append("!&&&!");
                            // Saving with "error" still makes getCityId non-empty, so the user can
                            // leave even when no station matched.
                            stringBuffer.append("error");
                            ProjectCache.saveCityId(stringBuffer.toString());
                            // "继续浏览" closes the screen and keeps the error record. The "切换位置"
                            // listener is empty, so the screen stays open for choosing another
                            // location.
                            showDialog("提示！", "未匹配到符合的配送点", "继续浏览", "切换位置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    CityAty.this.finish();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                        }

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        // Nothing is written to ProjectCache on failure, so back stays blocked if
                        // no record existed before.
                        showToast("网络请求失败！请重试！");
                        super.onError(response);
                    }
                });
    }


    /**
     * Shape of the positionByLng reply. message is parsed but not read on this screen.
     */
    public class ResCity {

        private String flag;
        private CityBean data;
        private String message;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public CityBean getData() {
            return data;
        }

        public void setData(CityBean data) {
            this.data = data;
        }

    }


    @Override
    public void onBackPressed() {
        Log.e("TAG", "tag back");
        // Any stored record allows leaving, including one saved during an earlier visit.
        if (StringUtils.isEmpty(ProjectCache.getCityId())) {
            showToast("请选择地址");
            Log.e("TAG", " java=");
        } else {
            finish();
            Log.e("TAG", " java=");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the geocoder and its listener, which holds this screen.
        mPoiSearch.destroy();
    }

    @OnClick({R.id.ic_menu_back, R.id.ic_menu_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_menu_back:
                // Same rule as onBackPressed: the screen closes only once ProjectCache holds a
                // city record.
                if (StringUtils.isEmpty(ProjectCache.getCityId())) {
                    showToast("请选择地址");
                    Log.e("TAG", " java=");
                } else {
                    finish();
                    Log.e("TAG", " java=");
                }
                break;
            case R.id.ic_menu_right:
                // Logged-in users open the editor in "add" mode. On return, onResume refreshes the
                // saved address list. Logged-out users are sent to login instead.
                if (LoginStatus.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "add");
                    bundle.putString(AppConfig.ADD_ADDRESS_TITLE, "添加地址");
                    startActivity(EditAddressAty.class, bundle);
                } else {
                    startActivity(LoginAty.class, null);
                }

                break;
        }
    }
}
