// Stand-in (replacement) for c.d.a.a.c_2, the (obfuscated) AuthUI class of FirebaseUI Auth, which
// is not available to this build. It builds the sign-in Intent from the chosen providers.
package c.d.a.a;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    /** Action of the sign-in Intent. */
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    /** String-array extra of the sign-in Intent: the provider ids, in the order given. */
    public static final String EXTRA_PROVIDERS = "providers";

    private static c_2 instance;

    private c_2() {
    }

    /** The shared instance. */
    public static synchronized c_2 a() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    /** Builder of the sign-in Intent. */
    public abstract class a_2 {
        private final List<b_2> providers = new ArrayList<>();

        /** Sets the identity providers offered, replacing any set before. */
        public a_2 b(List<b_2> providers) {
            this.providers.clear();
            this.providers.addAll(providers);
            return this;
        }

        /** The Intent that starts the sign-in screen. */
        public Intent a() {
            String[] ids = new String[providers.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = providers.get(i).getProviderId();
            }
            Intent intent = new Intent(ACTION_SIGN_IN);
            intent.putExtra(EXTRA_PROVIDERS, ids);
            return intent;
        }
    }

    /** The sign-in Intent builder; the argument is not used. */
    public class c_3 extends a_2 {
        public c_3(Object unused) {
        }
    }

    /** One identity provider (IdpConfig). */
    public static class b_2 {
        private final String providerId;

        b_2(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        /** Builder of the e-mail (password) provider. */
        public static class d_2 {
            public b_2 a() {
                return new b_2("password");
            }
        }

        /** Builder of the Google provider. */
        public static class e_2 {
            public b_2 a() {
                return new b_2("google.com");
            }
        }
    }
}
