/*
 * Shows a simple cancelable alert with a title, a message and one button that only closes it.
 */
package com.velrilio.capitalbus.util;

import android.app.AlertDialog;
import android.content.Context;

public final class AlertDialogUtil {

    /**
     * A null button listener means a tap on the button just dismisses the dialog.
     */
    public static void showStyleOneBtn(Context context, String title, String message, String btnText) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(btnText,null)
                .show();
    }
}
