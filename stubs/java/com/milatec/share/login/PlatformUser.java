// Stands in for the signed-in user of the maker's share library (not served); no one signs in here.
package com.milatec.share.login;

public class PlatformUser {
    private String openId;

    public String getOpenId() {
        return openId;
    }
}
