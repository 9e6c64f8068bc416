// Stand-in for Firebase Authentication (com.google.firebase.auth): a sign-in result.
package com.google.firebase.auth;

public interface AuthResult {
}
