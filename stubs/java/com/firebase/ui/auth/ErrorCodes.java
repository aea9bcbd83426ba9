// Stand-in (replacement) for com.firebase.ui.auth.ErrorCodes of FirebaseUI Auth, which is not
// available to this build.
package com.firebase.ui.auth;

/** Error codes of a failed sign-in. */
public final class ErrorCodes {

    /** Sign-in failed for want of a network connection. */
    public static final int NO_NETWORK = 1;

    private ErrorCodes() {
    }
}
