/*
 * Drives MainActivity end to end under Robolectric: each test clicks a button, then checks the
 * permission request, broadcasts, dialogs, alerts or MediaStore row that follow. Bluetooth
 * discovery, the sign-in screen and the main looper are all simulated, so the tests idle the
 * looper after each broadcast or result before asserting. Each test gets a fresh activity from the
 * field initializer.
 */
package com.velrilio.capitalbus;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilio.capitalbus.util.PubConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A PNG data URI, prefix included; the save test still expects JPEG bytes in Pictures, so the
     * helper re-encodes the decoded image.
     */
    private static final String PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private void found(String name) {
        // Both calls reuse one address and change only the name, yet the dialog gets two rows, so
        // rows are told apart by name.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName(name);
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // Idling runs the queued receiver, which passes the name on to the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null once the latest alert is closed, which the sign-in test relies on.
        return dialog.isShowing() ? shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage() : null;
    }

    @Test
    public void scanAsksForLocationThenListsFoundDevicesAndShowsThePickedOne() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        activity.findViewById(R.id.btnScan).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PubConstant.REQUEST_CODE_LOCAL_PERMISSION, request.requestCode);
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION}, request.requestedPermissions);
        // No receiver is registered before the permission is granted, so nothing scans yet.
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());

        shadowOf(activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(PubConstant.REQUEST_CODE_LOCAL_PERMISSION, new String[]{ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The permission result turns Bluetooth on, but discovery waits for the STATE_ON broadcast
        // below.
        assertTrue(adapter.isEnabled());
        assertFalse(adapter.isDiscovering());
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.isDiscovering());

        found("Bus 1");
        found("Bus 22");
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Two distinct names give two rows in the dialog's list.
        assertEquals(2, list.getChildCount());
        TextView row = (TextView) list.getChildAt(0);
        row.performClick();
        assertEquals("Bluetooth device: " + row.getText(), alert());
        // Picking a row closes the device dialog and, as the next line checks, unregisters both
        // receivers.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void signInShowsTheAccountInAnAlertThatItsButtonCloses() {
        activity.findViewById(R.id.btnSignIn).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // These extras are the ones the GoogleSignIn stub reads: email, displayName and id.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("email", "ann@example.com").putExtra("displayName", "Ann").putExtra("id", "42"));
        shadowOf(Looper.getMainLooper()).idle();
        // The alert lists the name, email and id, in that order.
        assertEquals("Google account: Ann\nann@example.com\n42", alert());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        // The positive button alone closes the alert, and alert() then returns null.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alert());
    }

    @Test
    public void saveWritesAJpegIntoPictures() throws Exception {
        ((EditText) activity.findViewById(R.id.editImage)).setText(PNG);
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("Save image: Saved to Pictures", alert());

        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // moveToFirst runs inside the second resource, so the first row's id chooses which file is
        // read back.
        try (Cursor cursor = activity.getContentResolver().query(images, new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
             InputStream in = activity.getContentResolver().openInputStream(ContentUris.withAppendedId(images, cursor.moveToFirst() ? cursor.getLong(0) : -1))) {
            // The display name is eight digits, an underscore, six digits, then _qrImage.jpeg.
            assertTrue(cursor.getString(1).matches("\\d{8}_\\d{6}_qrImage.jpeg"));
            // 0xFF followed by 0xD8 is the JPEG start-of-image marker, so the saved bytes were
            // re-encoded from the PNG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }
}
