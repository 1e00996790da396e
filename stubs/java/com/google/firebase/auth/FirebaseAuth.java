// Stand-in for Firebase Authentication (firebase-auth), not served here: the type the app injects;
// nobody signs in.
package com.google.firebase.auth;

public final class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseAuth() {}

    /**
     * Needs no default FirebaseApp, while the real getInstance throws without one.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }
}
