/*
 * Stand-in for Firebase Auth (com.google.firebase.auth.AuthResult). Sign-in happens in this process: a credential signs in a
 * user whose uid is derived from the credential's token, so the same token gives the same uid.
 */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
