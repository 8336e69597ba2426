package com.milatec.pay.listener;

/**
 * Told on the main thread when an outside payment has succeeded.
 */
public interface PayStatusCallback {
    void callback();
}
