/*
 * Scans for nearby Bluetooth devices and passes the name of each named device found to a callback.
 * The constructor builds one receiver and two filters. start checks location permission, registers
 * the receiver for device-found and adapter-state broadcasts, then either turns the adapter on or
 * starts discovery directly. When the adapter reports it is on, the receiver starts discovery, so
 * both paths end in a scan.
 */
package com.velrilio.capitalbus.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.velrilio.capitalbus.callback.IBTCheckResultCallback;

public final class BTCheckUtil {

    private final IBTCheckResultCallback callback;
    private final Activity activity;
    private BluetoothAdapter bluetoothAdapter;
    private BroadcastReceiver receiver;
    private IntentFilter foundFilter;
    private IntentFilter stateFilter;

    public BTCheckUtil(Activity activity, IBTCheckResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
        init();
    }

    private void init() {
        // One receiver serves both filters, so it branches on the action string.
        receiver = new BroadcastReceiver() {
            @SuppressLint("MissingPermission")
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    // Only STATE_ON matters here; the ERROR default covers a missing extra and is
                    // ignored like every other state.
                    if(state == BluetoothAdapter.STATE_ON){
                        bluetoothAdapter.startDiscovery();
                    }
                }
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device != null) {
                        // Unnamed devices are skipped, so the callback only receives non-null
                        // names.
                        if (device.getName() != null) {
                            if(callback != null){
                              callback.onDeviceNameResult(device.getName());
                            }
                        }
                    }
                }
            }
        };

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        stateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
    }

    public void start() {

        // Without permission this only asks for it and returns, registering nothing;
        // onHandleOnActivityResult calls start again when the request code matches and the result
        // is OK.
        if (PermissionCheckerUtil.requestPermissions(activity, PubConstant.PERMISSION_FINE_LOCATION)) {
            // location permission approval.
            activity.registerReceiver(receiver, foundFilter);
            activity.registerReceiver(receiver, stateFilter);
            if (!bluetoothAdapter.isEnabled()) {
                // Discovery is not started here; it begins when the STATE_ON broadcast reaches the
                // receiver registered just above, which is why registration comes first.
                bluetoothAdapter.enable();
            } else {
                bluetoothAdapter.startDiscovery();
            }
        }
    }

    public void stop() {
        activity.unregisterReceiver(receiver);
    }

    public void onHandleOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PubConstant.REQUEST_CODE_LOCAL_PERMISSION) {
            if (resultCode == Activity.RESULT_OK) {
                start();
            }
        }
    }
}
