// Stand-in (replacement) for com.firebase.ui.auth.IdpResponse of FirebaseUI Auth, which is not
// available to this build. It reads the result Intent of the sign-in screen.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {

    /** Int extra of a result Intent: the error code of a failed sign-in. */
    public static final String EXTRA_ERROR_CODE = "extra_error_code";

    private final FirebaseUiException error;

    private IdpResponse(FirebaseUiException error) {
        this.error = error;
    }

    /** The response held by a result Intent; null when there is no Intent. */
    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null) {
            return null;
        }
        if (data.hasExtra(EXTRA_ERROR_CODE)) {
            return new IdpResponse(new FirebaseUiException(data.getIntExtra(EXTRA_ERROR_CODE, 0)));
        }
        return new IdpResponse(null);
    }

    /** The sign-in error, or null when the result carries none. */
    public FirebaseUiException getError() {
        return error;
    }
}
