// Stands in for the platform names of the maker's share library (not served).
package com.milatec.share.platform;

public class ShareMedia {
    public static final String QQ = "QQ";
    public static final String Wechat = "WEIXIN";
    public static final String WechatMoments = "WEIXIN_CIRCLE";
}
