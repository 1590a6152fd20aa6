/*
 * Runs Google sign-in and hands the account's email, display name and id to a callback. The
 * constructor builds a client that asks for email and an ID token. onSignIn launches the sign-in
 * screen, and the host activity must forward its onActivityResult to onHandleOnActivityResult,
 * which turns the returned intent into an account and reports it.
 */
package com.velrilio.capitalbus.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velrilio.capitalbus.callback.ISocialProviderUserInfoCallback;
import com.velrilio.capitalbus.model.SocialProviderUserInfoModel;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignInUtil {

    private final Context context;
    private final Activity activity;
    private GoogleSignInClient mGoogleSignInClient;
    private ISocialProviderUserInfoCallback callback;
    /**
     * Request code that tags the sign-in launch so its result can be told apart from other
     * activity results.
     */
    private static final int REQUEST_GOOGLE_LOGIN = 999;


    public GoogleSignInUtil(Activity activity, ISocialProviderUserInfoCallback callback) {
        this.context = activity;
        this.activity = activity;
        this.callback = callback;
        init();
    }

    private void init() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
    }

    public void onSignIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, REQUEST_GOOGLE_LOGIN);
    }


    public void onHandleOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, such as the user backing out, is dropped without a callback.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_GOOGLE_LOGIN) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
            }
        }
    }


    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed, which skips the callback
            // entirely.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            if (account != null) {
                SocialProviderUserInfoModel userInfoModel = new SocialProviderUserInfoModel();
                userInfoModel.setEmail(account.getEmail());
                userInfoModel.setName(account.getDisplayName());
                userInfoModel.setId(account.getId());
                if (callback != null) {
                    callback.onSocialProviderInfoResult(userInfoModel);
                }
                // Signing out after the callback leaves no account signed in on the client, so the
                // next onSignIn starts fresh.
                mGoogleSignInClient.signOut();
            }
        } catch (ApiException e) {
            // Failures are only logged; the caller hears nothing.
            Log.d("<>", "signInResult:failed code=" + e.getMessage());
        }
    }

}
