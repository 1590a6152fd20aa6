package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for a signed-in Google account, as read from the sign-in screen's result.
 */
public class GoogleSignInAccount {

    private final String email;
    private final String displayName;
    private final String id;

    GoogleSignInAccount(String email, String displayName, String id) {
        this.email = email;
        this.displayName = displayName;
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }
}
