// Stands in for the platform keys of the maker's share library (not served); nothing uses them here.
package com.milatec.share.platform;

public class PlatformConfig {
    public static void setQZone(String appId, String appKey) {
    }

    public static void setWechat(String appId, String appSecret) {
    }
}
