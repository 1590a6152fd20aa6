package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In's options. The stand-in's sign-in screen is answered by whoever
 * handles the Intent, so what the options ask for changes nothing.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {

        /**
         * Drops the given options; Google Sign-In's Builder starts from them.
         */
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
