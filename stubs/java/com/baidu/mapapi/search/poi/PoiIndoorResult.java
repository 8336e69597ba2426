// Stands in for Baidu's PoiIndoorResult (map SDK not served); the stand-in has no indoor search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
