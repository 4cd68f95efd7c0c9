/*
 * Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseUser). Sign-in happens in this process: a credential signs in a
 * user whose uid is derived from the credential's token, so the same token gives the same uid.
 */
package com.google.firebase.auth;

import java.util.Collections;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private final String uid;
    private final String email;
    private final UserInfo providerInfo;

    FirebaseUser(String uid, String email, UserInfo providerInfo) {
        this.uid = uid;
        this.email = email;
        this.providerInfo = providerInfo;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    public List<? extends UserInfo> getProviderData() {
        return Collections.singletonList(providerInfo);
    }
}
