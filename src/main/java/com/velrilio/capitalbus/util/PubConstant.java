/*
 * Holds the shared permission sets, the request code for permission prompts, mode values and the
 * saved QR image file name.
 */
package com.velrilio.capitalbus.util;

import android.Manifest;

public final class PubConstant {

    public static final String[] PERMISSION_FINE_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    public static final String[] PERMISSION_WRITE_EXTERNAL_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Also the request code that BTCheckUtil matches in its activity-result handler.
     */
    public static final int REQUEST_CODE_LOCAL_PERMISSION = 1001;

    public static final int TYPE_GET_CAR_NUM = 0;

    public static final int TYPE_GET_CAR_NUM_TO_CAR_LINE = 1;

    public static final int TYPE_GET_CAR_NUM_ON_BUS = 2;

    public static final String FILE_DOWNLOAD_QR_NAME = "qrImage.jpeg";
}
