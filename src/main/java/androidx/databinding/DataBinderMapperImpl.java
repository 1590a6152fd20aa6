/*
 * Resolves a layout id to its binding class for DataBindingUtil; item_bt_device_name is the only
 * layout it knows, so every other lookup, whether by id, by tag or for BR names, answers null or
 * 0.
 */
package androidx.databinding;

import android.view.View;

import com.velrilio.capitalbus.R;
import com.velrilio.capitalbus.databinding.ItemBtDeviceNameBinding;

/**
 * Written by hand in place of the mapper that the data-binding Gradle plugin generates:
 * DataBindingUtil reads item_bt_device_name through ItemBtDeviceNameBinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.item_bt_device_name ? new ItemBtDeviceNameBinding(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views never get a binding here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
