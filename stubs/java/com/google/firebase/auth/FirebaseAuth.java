/*
 * Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth). Sign-in happens in this process: a credential signs in a
 * user whose uid is derived from the credential's token, so the same token gives the same uid.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /**
     * Signs in the user of the credential's token; a credential without a token fails.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null || credential.token == null || credential.token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed."));
        }
        String providerUid = id(credential.getProvider() + ":" + credential.token);
        String uid = id("firebase:" + providerUid);
        UserInfo providerInfo = new ProviderUserInfo(providerUid, credential.getProvider());
        FirebaseUser user = new FirebaseUser(uid, null, providerInfo);
        synchronized (this) {
            currentUser = user;
        }
        return Tasks.forResult(() -> user);
    }

    private static String id(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 28);
    }

    private static final class ProviderUserInfo implements UserInfo {
        private final String uid;
        private final String providerId;

        ProviderUserInfo(String uid, String providerId) {
            this.uid = uid;
            this.providerId = providerId;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getProviderId() {
            return providerId;
        }

        @Override
        public String getEmail() {
            return null;
        }

        @Override
        public String getDisplayName() {
            return null;
        }
    }
}
