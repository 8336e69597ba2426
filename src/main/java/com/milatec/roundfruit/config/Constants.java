/*
 * Holds shared keys, a base image URL, permission request codes and mutable static flags, plus a
 * helper that splits a JSON-style string array.
 */
package com.milatec.roundfruit.config;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    public static final String MESSAGE = "message";
    public static String BASEURL_IMG = "http://api.shop.example/index.php/App/img?id=";

    public static boolean isRefreshCartTitle = true; //是否刷新了购物车头部标题
    public static List<Boolean> isCartTitleSel = new ArrayList<>();
    public static boolean isRunInBackground = false; //app是否在后台运行

    public static boolean isFristAppRun = true; //控制app启动时只打开一个ConfirmPopup
    public static boolean isFristAppActiveRun = true;  //控制app启动时活动只打开一个msgDialog
    public static final String SEARCH_RECENTLY = "RecentlySearch1SSsdf15";

    public static final int PERMISSIONS_CALL_PHONE = 272;
    public static final int PERMISSIONS_WRITE_EXTERNAL_STORAGE = 288;
    public static final int PERMISSIONS_WRITE_EXTERNAL_LOCATION = 304;
    public static final int PERMISSIONS_CAMERA = 336;
    public static final int PERMISSIONS_ACCESS_FINE_LOCATION = 320;

    /**
     * 解析数组
     *
     * @param arrays
     * @return
     */
    public static String[] parseArray(String arrays) {
        // Strips the brackets, then the quotes, then splits on commas. For example, ["a", "b"]
        // becomes "a", "b", then a, b, giving "a" and " b" with the space kept. A comma inside
        // quotes splits too, an empty input yields one empty element, and null throws
        // NullPointerException.
        return arrays.replaceAll("\\[([^\\]]*)\\]", "$1").replaceAll("\"([^\"]*)\"", "$1").split(",");
    }
}
