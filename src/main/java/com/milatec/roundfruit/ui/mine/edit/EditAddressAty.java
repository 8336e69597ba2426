/*
 * Form for creating or changing a delivery address. In edit mode, initialized fills the inputs and
 * location fields from the AddressBean extra. In either mode, tapping the place row opens MapAty,
 * whose result replaces province, city, area, place and the coordinates and prefills the detail
 * line. save checks contact, mobile, a chosen location and detail in that order. It then posts
 * every field to Center/editAddress when a bean is present, or Center/addAddress otherwise, and
 * closes on completion. The location strings start empty and are changed only through nn, so none
 * of them is null when posted.
 */
package com.milatec.roundfruit.ui.mine.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.AddressBean;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.mine.MapAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Adds (type "add") or edits (type "edit", extra data AddressBean) an address; the place comes
 * from MapAty.
 */
public class EditAddressAty extends BaseAty {
    /**
     * Request code matched in onActivityResult to recognise MapAty's answer.
     */
    private static final int REQUEST_MAP = 1501;
    private EditText vEditContacts, vEditMobile, vEditDetail;
    private TextView vTvPlace;
    private CheckBox vCbDefault;
    /**
     * Non-null only in edit mode; it decides the endpoint and whether adr_id is sent.
     */
    private AddressBean bean;
    /**
     * These come from MapAty or the bean rather than from typing; an empty lng or lat means no
     * location has been chosen yet.
     */
    private String province = "", city = "", area = "", place = "", lng = "", lat = "";

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(AppConfig.ADD_ADDRESS_TITLE);
        // Falls back to 收货地址 when the title extra is missing or empty.
        setTitle(StringUtils.isEmpty(title) ? "收货地址" : title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_edit_address;
    }

    @Override
    protected void initialized() {
        vEditContacts = (EditText) findViewById(R.id.edit_address_contacts);
        vEditMobile = (EditText) findViewById(R.id.edit_address_mobile);
        vEditDetail = (EditText) findViewById(R.id.edit_address_detail);
        vTvPlace = (TextView) findViewById(R.id.edit_address_place);
        vCbDefault = (CheckBox) findViewById(R.id.edit_address_default);
        vTvPlace.setOnClickListener(this);
        findViewById(R.id.edit_address_save).setOnClickListener(this);
        // The data extra is read only when type is exactly "edit"; any other type, or none, is
        // treated as adding.
        if ("edit".equals(getIntent().getStringExtra("type"))) {
            bean = (AddressBean) getIntent().getSerializableExtra("data");
        }
        if (bean != null) {
            vEditContacts.setText(bean.getContacts());
            vEditMobile.setText(bean.getMobile());
            vEditDetail.setText(bean.getAddress());
            // An is_default of "1" checks the box; any other value, including null, leaves it
            // unchecked.
            vCbDefault.setChecked("1".equals(bean.getIs_default()));
            province = nn(bean.getProvince());
            city = nn(bean.getCity());
            area = nn(bean.getArea());
            place = nn(bean.getPlace());
            lng = nn(bean.getLng());
            lat = nn(bean.getLat());
            // The parts are joined with no separators: city A, area B and place C show as ABC.
            vTvPlace.setText(city + area + place);
        }
    }

    /**
     * Maps null to an empty string, so the concatenations and the empty checks in save never see
     * null.
     */
    private static String nn(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_address_place:
                startActivityForResult(new Intent(this, MapAty.class), REQUEST_MAP);
                break;
            case R.id.edit_address_save:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing intent leaves the previous location
        // untouched.
        if (requestCode == REQUEST_MAP && resultCode == RESULT_OK && data != null) {
            province = nn(data.getStringExtra("province"));
            city = nn(data.getStringExtra("city"));
            area = nn(data.getStringExtra("area"));
            place = nn(data.getStringExtra("place"));
            lng = nn(data.getStringExtra("longitude"));
            lat = nn(data.getStringExtra("latitude"));
            vTvPlace.setText(city + area + place);
            // The new place's street address; the user adds building and door.
            vEditDetail.setText(nn(data.getStringExtra("address")) + place);
            // Moves the cursor to the end so the user can keep typing after the prefilled text.
            vEditDetail.setSelection(vEditDetail.length());
        }
    }

    private void save() {
        if (StringUtils.isEmpty(Commonly.getViewText(vEditContacts))) {
            showToast("请填写联系人");
            return;
        }
        if (StringUtils.isEmpty(Commonly.getViewText(vEditMobile))) {
            showToast("请填写手机号码");
            return;
        }
        // The location is validated through the coordinates only; province, city, area and place
        // may still be empty.
        if (StringUtils.isEmpty(lng) || StringUtils.isEmpty(lat)) {
            showToast("请选择所在位置");
            return;
        }
        if (StringUtils.isEmpty(Commonly.getViewText(vEditDetail))) {
            showToast("请填写详细地址");
            return;
        }
        HttpParams params = new HttpParams();
        // When editing, adr_id identifies the existing record to change.
        params.put("m_id", GetUser.getUserId());
        if (bean != null) {
            params.put("adr_id", bean.getAdr_id());
        }
        params.put("contacts", Commonly.getViewText(vEditContacts));
        params.put("mobile", Commonly.getViewText(vEditMobile));
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("place", place);
        params.put("address", Commonly.getViewText(vEditDetail));
        params.put("lng", lng);
        params.put("lat", lat);
        // Sent as "1" or "0", the same codes that are read from is_default when the form is
        // filled.
        params.put("is_default", vCbDefault.isChecked() ? "1" : "0");
        showProgress();
        // The endpoint follows bean: edit when there is one, add when there is none.
        new ApiTool<Void>().postApi(bean != null ? "Center/editAddress" : "Center/addAddress", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                showToast(data.getMessage());
                finish();
            }
        });
    }
}
