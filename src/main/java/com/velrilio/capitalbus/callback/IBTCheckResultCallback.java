/*
 * Receives each named Bluetooth device that a scan finds, one per call.
 */
package com.velrilio.capitalbus.callback;

public interface IBTCheckResultCallback {

    void onDeviceNameResult(String name);
}
