// Stand-in (replacement) for com.google.firebase.auth.FirebaseAuth from Firebase Auth, which is not
// available to this build. Nobody is signed in unless code (a test) sets the current user.
package com.google.firebase.auth;

/** The app-wide sign-in state: one instance holding the current user. */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    /** The signed-in user, or null when signed out. */
    public FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs the current user out. */
    public void signOut() {
        currentUser = null;
    }
}
