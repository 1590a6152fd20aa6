package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * Stand-in for Google Sign-In's client: its Intent opens the sign-in screen, whose answer
 * GoogleSignIn reads.
 */
public class GoogleSignInClient {

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /**
     * The stand-in keeps no session, so there is nothing to end.
     */
    public void signOut() {
    }
}
