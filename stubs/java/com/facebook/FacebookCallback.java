/*
 * Stand-in for Facebook Login (com.facebook.FacebookCallback), the SDK's login part that signs in on
 * facebook.com (see LoginManager): how a login ended.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
