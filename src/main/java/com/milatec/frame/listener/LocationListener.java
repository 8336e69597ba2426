package com.milatec.frame.listener;

import java.util.Map;

/**
 * Receives a location fix: "LATITUDE", "LONGITUDE", "ADDRESS" (empty when unknown) and "CITY".
 */
public interface LocationListener {
    void onReceiveLocation(Map<String, String> location);
}
