/*
 * Stand-in for Firebase Auth (com.google.firebase.auth.FacebookAuthProvider). Sign-in happens in this process: a credential signs in a
 * user whose uid is derived from the credential's token, so the same token gives the same uid.
 */
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(PROVIDER_ID, accessToken);
    }
}
