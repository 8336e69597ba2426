package com.milatec.roundfruit;

/**
 * Adds nothing to the framework WeApplication it extends.
 */
public class WeApplication extends com.milatec.frame.config.WeApplication {
}
