package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Sign-In, a service that does not run here. The sign-in screen answers with
 * an Intent whose extras "email", "displayName" and "id" carry the account; one without an "id"
 * is a failed sign-in.
 */
public final class GoogleSignIn {

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        // Ignores the context and options, unlike Google Sign-In, which builds its client from
        // them.
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return new Task<>(null, new ApiException("sign-in result carries no account"));
        }
        return new Task<>(new GoogleSignInAccount(data.getStringExtra("email"),
                data.getStringExtra("displayName"), data.getStringExtra("id")), null);
    }
}
