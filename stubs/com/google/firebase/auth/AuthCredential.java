// Stand-in for Firebase Authentication (com.google.firebase.auth): a sign-in credential.
package com.google.firebase.auth;

public class AuthCredential {
    public final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
