/*
 * Shows one saved AddressBean per row in listitem_city_address.
 */
package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.view.View;

import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.AddressBean;

import java.util.List;

/**
 * The user's saved addresses on the location screen: contact, phone and address per row.
 */
public class CityAddressAdap extends ListAdap<AddressBean> {

    public CityAddressAdap(Context c, List<AddressBean> list) {
        super(c, list, R.layout.listitem_city_address);
    }

    @Override
    protected void bind(View row, AddressBean bean, int position) {
        // Sets all three texts on every bind, so a recycled row keeps no values from the address
        // it showed before.
        text(row, R.id.city_address_contacts, bean.getContacts());
        text(row, R.id.city_address_mobile, bean.getMobile());
        text(row, R.id.city_address_address, bean.getAddress());
    }
}
