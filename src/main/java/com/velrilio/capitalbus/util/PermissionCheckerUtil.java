/*
 * Checks runtime permissions and, when any is missing, asks the user for them under one shared
 * request code.
 */
package com.velrilio.capitalbus.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public final class PermissionCheckerUtil {

    /**
     * True only when all are already granted; false means a request was started and the caller
     * must retry after the user answers.
     */
    public static boolean requestPermissions(Activity activity, String[] permissions) {
        if (!hasPermissions(activity, permissions)) {
            ActivityCompat.requestPermissions(activity, permissions, PubConstant.REQUEST_CODE_LOCAL_PERMISSION);
            return false;
        }
        return true;
    }

    private static boolean hasPermissions(Context context, String... permissions) {
        // A null context or a null or empty array counts as granted.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }
}
