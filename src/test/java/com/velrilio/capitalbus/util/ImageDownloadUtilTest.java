/*
 * Checks that ImageDownloadUtil reports a failure, not an exception, for text that decodes to no
 * image.
 */
package com.velrilio.capitalbus.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.velrilio.capitalbus.callback.IImageDownloadResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloadUtilTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> results = new ArrayList<>();
    /**
     * Records each outcome as a word, so the order and count of callbacks can be compared.
     */
    private final ImageDownloadUtil util = new ImageDownloadUtil(activity, new IImageDownloadResultCallback() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onFailed() {
            results.add("failed");
        }
    });

    @Test
    public void emptyOrNonImageTextFails() {
        util.onDownloadFromBase64("");
        util.onDownloadFromBase64("hello");
        // Empty text and non-image text each give exactly one onFailed and no onSuccess.
        assertEquals(List.of("failed", "failed"), results);
    }
}
