package com.velrilio.capitalbus.util;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.MediaStore;

import com.velrilio.capitalbus.MainActivityTest;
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
    public void fromQOnSavesWithoutAskingForStoragePermission() {
        util.onDownloadFromBase64(MainActivityTest.PNG);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of("success"), results);
        assertTrue(activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).moveToFirst());
    }

    @Test
    public void emptyOrNonImageTextFails() {
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        util.onDownloadFromBase64("");
        util.onDownloadFromBase64("hello");
        assertEquals(List.of("failed", "failed"), results);
    }
}
