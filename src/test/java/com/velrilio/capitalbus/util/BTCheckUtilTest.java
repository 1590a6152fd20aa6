/*
 * Tests BTCheckUtil on its own against a plain Activity and collects reported names in a list. The
 * tests cover when discovery starts, which found devices get reported and which results start the
 * scan again; a start shows up as the two receivers it registers.
 */
package com.velrilio.capitalbus.util;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BTCheckUtilTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final List<String> names = new ArrayList<>();
    /**
     * The list's add method is the callback, so names holds every reported name in order.
     */
    private final BTCheckUtil util = new BTCheckUtil(activity, names::add);

    {
        shadowOf(activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
    }

    @Test
    public void withBluetoothOnDiscoveryStartsAtOnce() {
        // With Bluetooth already on, discovery starts inside start() without waiting for a
        // STATE_ON broadcast.
        adapter.enable();
        util.start();
        assertTrue(adapter.isDiscovering());
    }

    @Test
    public void unnamedDeviceIsNotReported() {
        util.start();
        // This device gets no name, so it must not be reported.
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(names.isEmpty());
    }

    @Test
    public void onlyAnOkLocationPermissionResultStartsAgain() {
        util.onHandleOnActivityResult(PubConstant.REQUEST_CODE_LOCAL_PERMISSION, Activity.RESULT_CANCELED, null);
        util.onHandleOnActivityResult(999, Activity.RESULT_OK, null);
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
        util.onHandleOnActivityResult(PubConstant.REQUEST_CODE_LOCAL_PERMISSION, Activity.RESULT_OK, null);
        // Only the location request code with RESULT_OK starts the scan, which registers two
        // receivers.
        assertEquals(2, shadowOf(activity.getApplication()).getRegisteredReceivers().size());
    }
}
