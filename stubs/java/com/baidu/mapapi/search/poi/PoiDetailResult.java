// Stands in for Baidu's PoiDetailResult (map SDK not served); the stand-in has no detail search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
