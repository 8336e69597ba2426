/*
 * One delivery station found near a position: its id, address and distance, held as strings with
 * getters only.
 */
package com.milatec.roundfruit.bean;

/**
 * 配送点（Index/positionByLng 的结果）
 */
public class CityBean {
    private String station_id;
    private String address;
    private String distance;

    public String getStation_id() {
        return station_id;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }
}
