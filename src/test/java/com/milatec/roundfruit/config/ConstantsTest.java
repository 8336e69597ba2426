package com.milatec.roundfruit.config;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    @Test
    public void parseArrayStripsBracketsAndQuotes() {
        assertArrayEquals(new String[]{"a", "b"}, Constants.parseArray("[\"a\",\"b\"]"));
    }
}
