// Stand-in (replacement) for com.google.firebase.auth.FirebaseUser of Firebase Auth, which is not
// available to this build.
package com.google.firebase.auth;

/** A signed-in user: display name and e-mail address, either may be null. */
public class FirebaseUser {

    private final String displayName;
    private final String email;

    public FirebaseUser(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
