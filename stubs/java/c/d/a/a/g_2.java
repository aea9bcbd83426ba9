// Stand-in (replacement) for c.d.a.a.g_2, the (obfuscated) IdpResponse of FirebaseUI Auth, which is
// not available to this build. It reads the result Intent of the sign-in screen.
package c.d.a.a;

import android.content.Intent;

public class g_2 {

    /** Int extra of a result Intent: the error code of a failed sign-in. */
    public static final String EXTRA_ERROR_CODE = "extra_error_code";

    /** The sign-in error, or null when the result carries none. */
    public final h_2 g;

    private g_2(h_2 error) {
        this.g = error;
    }

    /** The response held by a result Intent; null when there is no Intent. */
    public static g_2 b(Intent data) {
        if (data == null) {
            return null;
        }
        if (data.hasExtra(EXTRA_ERROR_CODE)) {
            return new g_2(new h_2(data.getIntExtra(EXTRA_ERROR_CODE, 0)));
        }
        return new g_2(null);
    }
}
