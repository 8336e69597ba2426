// Stands in for Baidu's PoiSortType (map SDK not served).
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    distance_from_near_to_far
}
