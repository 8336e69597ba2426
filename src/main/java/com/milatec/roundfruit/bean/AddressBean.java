/*
 * One delivery address: contact, phone, text address, default flag, coordinates and the place
 * parts picked on the map, all kept as strings with getters only.
 */
package com.milatec.roundfruit.bean;

import java.io.Serializable;

/**
 * 收货地址. Serializable: passed whole through intents (address list → confirm order).
 */
public class AddressBean implements Serializable {
    private String adr_id;
    private String contacts;
    private String mobile;
    private String address;
    /**
     * Any value other than "1", null included, means the address is not the default.
     */
    private String is_default; // "1" 默认地址
    /**
     * Latitude and longitude are kept as text, so any map or distance use has to parse them first.
     */
    private String lat;
    private String lng;
    /**
     * Java serialization writes every field here, so adding a field of a non-serializable type
     * would make passing the bean through an intent fail.
     */
    private String province, city, area, place; // the place picked on the map (EditAddressAty)

    public String getAdr_id() {
        return adr_id;
    }

    public String getContacts() {
        return contacts;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getPlace() {
        return place;
    }
}
