/*
 * Saves a base64-encoded image to the shared Pictures folder as a JPEG and reports success or
 * failure through a callback. It strips a PNG or JPEG data-URI prefix and decodes the bytes into a
 * bitmap. From Android Q on it writes through MediaStore. On older versions it writes to a file
 * and then sends a media scan broadcast so gallery apps can see it.
 */
package com.velrilio.capitalbus.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.velrilio.capitalbus.callback.IImageDownloadResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class ImageDownloadUtil {

    private final IImageDownloadResultCallback callback;
    private final Activity activity;
    /**
     * Set only on the pre-Q path and read by the media scan that follows the write.
     */
    private File file;

    public ImageDownloadUtil(Activity activity, IImageDownloadResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onDownloadFromBase64(String imageBase64) {
        // Before Q, without write permission this only requests it; nothing is saved and no
        // callback fires until called again. From Q on, MediaStore needs no permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || PermissionCheckerUtil.requestPermissions(activity, PubConstant.PERMISSION_WRITE_EXTERNAL_STORAGE)) {
            String pngPrefix = "data:image/png;base64,";
            String jpegPrefix = "data:image/jpeg;base64,";
            // Either prefix is removed wherever it occurs, so "data:image/png;base64,XYZ" becomes
            // "XYZ"; input with no prefix is decoded as is.
            String base64Data = imageBase64.replace(pngPrefix, "").replace(jpegPrefix, "");
            try {
                // Base64.decode throws IllegalArgumentException on malformed input, which the
                // catch below turns into onFailed.
                byte[] decodedBytes = Base64.decode(base64Data, Base64.DEFAULT);
                // Null if the bytes aren't a decodable image; requireNonNull then throws before any
                // file is made, and the catch reports failure.
                Bitmap bitmap = Objects.requireNonNull(BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length));
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.TAIWAN).format(new Date());
                // The name is a 15-character local timestamp, an underscore and
                // FILE_DOWNLOAD_QR_NAME, so saves made in different seconds get different names.
                String name = timeStamp + "_" + PubConstant.FILE_DOWNLOAD_QR_NAME;
                OutputStream fos;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = activity.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    // insert can return null, in which case requireNonNull throws and the catch
                    // reports failure.
                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                } else {
                    File imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
                    if (!imagesDir.exists()) {
                        imagesDir.mkdirs();
                    }
                    // Create the new file in the external storage
                    if (!file.exists()) {
                        file.createNewFile();
                    }

                    fos = new FileOutputStream(file);
                }

                // The bitmap is always re-encoded as JPEG at quality 100, even when the source was
                // PNG, which matches the image/jpeg MIME type set above.
                boolean isCompressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                if (isCompressed) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(file);
                        mediaScanIntent.setData(contentUri);
                        activity.sendBroadcast(mediaScanIntent);
                    }
                    // The callback fires before the stream is closed.
                    callback.onSuccess();
                } else {
                    callback.onFailed();
                }
                Objects.requireNonNull(fos).close();
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailed();
            }
        }

    }

}
