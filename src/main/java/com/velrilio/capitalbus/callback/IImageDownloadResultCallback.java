/*
 * Reports whether saving a base64 image into Pictures succeeded or failed.
 */
package com.velrilio.capitalbus.callback;

public interface IImageDownloadResultCallback {

    void onSuccess();

    void onFailed();
}
