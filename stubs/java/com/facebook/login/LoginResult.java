/*
 * Stand-in for Facebook Login (com.facebook.login.LoginResult), the SDK's login part that signs in on
 * facebook.com (see LoginManager): the access token a login gave.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
