// Stand-in (replacement) for com.firebase.ui.auth.FirebaseUiException of FirebaseUI Auth, which is
// not available to this build.
package com.firebase.ui.auth;

/** A failed sign-in, with its error code. */
public class FirebaseUiException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public FirebaseUiException(int errorCode) {
        super("Sign-in failed with error code " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
