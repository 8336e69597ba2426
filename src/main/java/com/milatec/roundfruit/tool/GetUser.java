/*
 * Reads the current user from DataSet, giving an empty id or a new empty User instead of failing
 * when no user is stored.
 */
package com.milatec.roundfruit.tool;

import com.milatec.roundfruit.config.DataSet;
import com.milatec.roundfruit.config.User;

public class GetUser {
    public static String getUserId() {
        return DataSet.getInstance().getUser() == null ? "" : DataSet.getInstance().getUser().getM_id();
    }

    public static User getUser() {
        return DataSet.getInstance().getUser() == null ? new User() : DataSet.getInstance().getUser();
    }
}
