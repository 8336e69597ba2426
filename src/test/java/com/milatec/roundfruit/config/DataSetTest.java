/*
 * Checks that the user set on the WeApplication is what GetUser and DataSet report: an empty id
 * with no user, the parsed id and nickname once a user is set, and an empty id again after it is
 * cleared.
 */
package com.milatec.roundfruit.config;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.milatec.frame.config.WeApplication;
import com.milatec.roundfruit.tool.GetUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataSetTest {

    @Test
    public void loggedInUserKeptInApplicationIsTheOneRequestsSend() {
        WeApplication app = (WeApplication) RuntimeEnvironment.getApplication();
        // Cleared first so the test starts with no user, whatever an earlier test left.
        app.setUserInfo(null);
        assertEquals("", GetUser.getUserId());

        app.setUserInfo(new Gson().fromJson("{\"m_id\":\"42\",\"nickname\":\"Ann\"}", User.class));
        assertEquals("42", GetUser.getUserId());
        assertEquals("Ann", DataSet.getInstance().getUser().getNickname());

        app.setUserInfo(null);
        assertEquals("", GetUser.getUserId());
    }
}
