/*
 * Checks that GoogleSignInUtil calls back only for a successful sign-in result.
 */
package com.velrilio.capitalbus.util;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.velrilio.capitalbus.model.SocialProviderUserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInUtilTest {

    @Test
    public void cancelledOtherOrFailedResultsReachNoCallback() {
        List<SocialProviderUserInfoModel> results = new ArrayList<>();
        GoogleSignInUtil util = new GoogleSignInUtil(Robolectric.setupActivity(Activity.class), results::add);
        Intent account = new Intent().putExtra("id", "42");
        // Cancelled: the account extras are present, but the result code is not OK.
        util.onHandleOnActivityResult(999, Activity.RESULT_CANCELED, account);
        // OK with an account, but under the location permission code, which sign-in must not treat
        // as its own.
        util.onHandleOnActivityResult(PubConstant.REQUEST_CODE_LOCAL_PERMISSION, Activity.RESULT_OK, account);
        // There is no id extra, so the stub's getSignedInAccountFromIntent yields an ApiException.
        util.onHandleOnActivityResult(999, Activity.RESULT_OK, new Intent());
        assertTrue(results.isEmpty());
    }
}
