// Stand-in for Firebase Authentication (com.google.firebase.auth): a signed-in user.
package com.google.firebase.auth;

public class FirebaseUser {
}
