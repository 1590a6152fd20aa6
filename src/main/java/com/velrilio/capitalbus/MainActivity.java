/*
 * Wires three buttons to a Bluetooth scan, a Google sign-in and a base64 image save, and turns
 * each helper's callback into a dialog or an alert. The activity is the callback of every helper,
 * so the helpers hold it from onCreate on. Scan results flow from BTCheckUtil into one device
 * dialog, whose pick, or an empty string on dismissal, comes back through onItemClick. Activity
 * and permission results are handed to the helpers, and each helper checks the request code
 * itself.
 */
package com.velrilio.capitalbus;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.EditText;

import com.velrilio.capitalbus.callback.IBTCheckResultCallback;
import com.velrilio.capitalbus.callback.IImageDownloadResultCallback;
import com.velrilio.capitalbus.callback.IRecyclerViewItemClickCallback;
import com.velrilio.capitalbus.callback.ISocialProviderUserInfoCallback;
import com.velrilio.capitalbus.model.SocialProviderUserInfoModel;
import com.velrilio.capitalbus.util.AlertDialogUtil;
import com.velrilio.capitalbus.util.BTCheckUtil;
import com.velrilio.capitalbus.util.GoogleSignInUtil;
import com.velrilio.capitalbus.util.ImageDownloadUtil;
import com.velrilio.capitalbus.util.PubConstant;
import com.velrilio.capitalbus.widget.BTDeviceNameDialog;

/**
 * Creates the helpers, joins their results to the device dialog and the alerts, and routes
 * activity and permission results back to them.
 */
public class MainActivity extends Activity implements IBTCheckResultCallback, IRecyclerViewItemClickCallback,
        ISocialProviderUserInfoCallback, IImageDownloadResultCallback {

    private BTCheckUtil btCheckUtil;
    private GoogleSignInUtil googleSignInUtil;
    private ImageDownloadUtil imageDownloadUtil;
    private BTDeviceNameDialog btDeviceNameDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The helpers must exist before any click or result arrives, since the handlers below use
        // them without null checks.
        btCheckUtil = new BTCheckUtil(this, this);
        googleSignInUtil = new GoogleSignInUtil(this, this);
        imageDownloadUtil = new ImageDownloadUtil(this, this);
        EditText editImage = findViewById(R.id.editImage);
        findViewById(R.id.btnScan).setOnClickListener(view -> btCheckUtil.start());
        findViewById(R.id.btnSignIn).setOnClickListener(view -> googleSignInUtil.onSignIn());
        findViewById(R.id.btnSave).setOnClickListener(view -> imageDownloadUtil.onDownloadFromBase64(editImage.getText().toString()));
    }

    @Override
    public void onDeviceNameResult(String name) {
        // The first name of a scan creates and shows the dialog; later names go into the same
        // dialog, which drops any name it already lists.
        if (btDeviceNameDialog == null) {
            btDeviceNameDialog = new BTDeviceNameDialog(this, this);
            btDeviceNameDialog.show();
        }
        btDeviceNameDialog.setData(name);
    }

    @Override
    public void onItemClick(String item) {
        btCheckUtil.stop();
        btDeviceNameDialog.dismiss();
        // Clearing the field makes the next scan's first name build a fresh dialog.
        btDeviceNameDialog = null;
        // An empty item means the dialog was dismissed without a pick, so no alert is shown.
        if (!item.isEmpty()) {
            AlertDialogUtil.showStyleOneBtn(this, "Bluetooth device", item, "OK");
        }
    }

    @Override
    public void onSocialProviderInfoResult(SocialProviderUserInfoModel model) {
        AlertDialogUtil.showStyleOneBtn(this, "Google account",
                model.getName() + "\n" + model.getEmail() + "\n" + model.getId(), "OK");
    }

    @Override
    public void onSuccess() {
        AlertDialogUtil.showStyleOneBtn(this, "Save image", "Saved to Pictures", "OK");
    }

    @Override
    public void onFailed() {
        AlertDialogUtil.showStyleOneBtn(this, "Save image", "Could not save the image", "OK");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both helpers see every result, and each one ignores request codes that are not its own.
        btCheckUtil.onHandleOnActivityResult(requestCode, resultCode, data);
        googleSignInUtil.onHandleOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions.length > 0 && Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0])
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A granted location permission is replayed as an OK result for the location request
            // code, which starts the scan again as BTCheckUtilTest shows; a denial, or a different
            // first permission, does nothing.
            btCheckUtil.onHandleOnActivityResult(PubConstant.REQUEST_CODE_LOCAL_PERMISSION, RESULT_OK, null);
        }
    }
}
