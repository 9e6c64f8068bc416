// Stand-in for Firebase Authentication (com.google.firebase.auth): only the members the app
// calls. There is no sign-in service in this build: a sign-in finishes unsuccessfully and no
// user is signed in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return new Task<>(false, null, new IllegalStateException("no sign-in service"));
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }
}
