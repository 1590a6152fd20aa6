/*
 * Tests the device dialog's list, and what the dialog reports when dismissed, using a dialog built
 * on a plain Activity.
 */
package com.velrilio.capitalbus.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilio.capitalbus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BTDeviceNameDialogTest {

    private final List<String> picks = new ArrayList<>();
    private final BTDeviceNameDialog dialog = new BTDeviceNameDialog(Robolectric.setupActivity(Activity.class), picks::add);
    /**
     * The list can be reached before show(), so the dialog sets its content when it is
     * constructed.
     */
    private final RecyclerView list = dialog.findViewById(R.id.recyclerView);

    @Test
    public void repeatedNameShowsOnce() {
        dialog.setData("Bus 1");
        dialog.setData("Bus 2");
        dialog.setData("Bus 1");
        // The repeated name is dropped, which leaves two items after three calls.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void dismissWithoutPickSendsEmptyAndAfterAPickNothing() {
        dialog.show();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissed without a pick, the dialog reports an empty string, but only after the looper
        // idles.
        assertEquals(List.of(""), picks);

        dialog.show();
        dialog.setData("Bus 1");
        // Idling lets the RecyclerView lay out the new row before child 0 is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The click reported Bus 1, and the dismissal after a pick added nothing.
        assertEquals(List.of("", "Bus 1"), picks);
    }
}
