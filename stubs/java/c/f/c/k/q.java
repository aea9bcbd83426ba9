// Stand-in (replacement) for c.f.c.k.q, the (obfuscated) FirebaseUser of Firebase Auth, which is
// not available to this build.
package c.f.c.k;

/** A signed-in user: display name and e-mail address, either may be null. */
public class q {

    private final String displayName;
    private final String email;

    public q(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    /** The display name. */
    public String F() {
        return displayName;
    }

    /** The e-mail address. */
    public String G() {
        return email;
    }
}
