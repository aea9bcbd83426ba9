// Stand-in (replacement) for com.firebase.ui.auth.AuthUI of FirebaseUI Auth, which is not available
// to this build. It builds the sign-in Intent from the chosen providers.
package com.firebase.ui.auth;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AuthUI {

    /** Action of the sign-in Intent. */
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    /** String-array extra of the sign-in Intent: the provider ids, in the order given. */
    public static final String EXTRA_PROVIDERS = "providers";

    private static AuthUI instance;

    private AuthUI() {
    }

    /** The shared instance. */
    public static synchronized AuthUI getInstance() {
        if (instance == null) {
            instance = new AuthUI();
        }
        return instance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** Builder of the sign-in Intent. */
    public class SignInIntentBuilder {
        private final List<IdpConfig> providers = new ArrayList<>();

        /** Sets the identity providers offered, replacing any set before. */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            this.providers.clear();
            this.providers.addAll(providers);
            return this;
        }

        /** The Intent that starts the sign-in screen. */
        public Intent build() {
            String[] ids = new String[providers.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = providers.get(i).getProviderId();
            }
            Intent intent = new Intent(ACTION_SIGN_IN);
            intent.putExtra(EXTRA_PROVIDERS, ids);
            return intent;
        }
    }

    /** One identity provider. */
    public static class IdpConfig {
        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        /** Builder of the e-mail (password) provider. */
        public static class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig("password");
            }
        }

        /** Builder of the Google provider. */
        public static class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig("google.com");
            }
        }
    }
}
