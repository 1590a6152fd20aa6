/*
 * Passes a device name straight to the row's view, with no observed fields, variables or pending
 * bindings for the data-binding runtime to track.
 */
package com.velrilio.capitalbus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in place of the binding that the data-binding Gradle plugin generates for
 * item_bt_device_name: the row is one TextView that shows the device name.
 */
public class ItemBtDeviceNameBinding extends ViewDataBinding {

    public ItemBtDeviceNameBinding(DataBindingComponent component, View root) {
        // Zero observed fields, which matches onFieldChange never reporting a change.
        super(component, root, 0);
    }

    /**
     * Throws ClassCastException if the inflated root is not a TextView.
     */
    public void setData(String data) {
        ((TextView) getRoot()).setText(data);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
