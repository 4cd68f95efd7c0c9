/*
 * Stand-in for Firebase Auth (com.google.firebase.auth.AuthCredential). Sign-in happens in this process: a credential signs in a
 * user whose uid is derived from the credential's token, so the same token gives the same uid.
 */
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }
}
