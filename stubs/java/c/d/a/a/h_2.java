// Stand-in (replacement) for c.d.a.a.h_2, the (obfuscated) sign-in exception of FirebaseUI Auth,
// which is not available to this build.
package c.d.a.a;

/** A failed sign-in, with its error code. */
public class h_2 extends Exception {

    private static final long serialVersionUID = 1L;

    /** The error code. */
    public final int b_4;

    public h_2(int errorCode) {
        super("Sign-in failed with error code " + errorCode);
        this.b_4 = errorCode;
    }
}
