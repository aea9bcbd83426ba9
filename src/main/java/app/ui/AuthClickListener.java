package app.ui;

import android.view.View;

import com.pbpagez.pbpagez.AuthActivity;

import java.util.Arrays;
import java.util.Objects;

public final class AuthClickListener implements View.OnClickListener {
    public final AuthActivity activity;

    public AuthClickListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AuthActivity authActivity = this.activity;
        Objects.requireNonNull(authActivity);
        c.d.a.a.c_2 auth = c.d.a.a.c_2.a();
        c.d.a.a.c_2.a_2 signInBuilder = auth.new c_3(null);
        // Two sign-in options are offered, in this order.
        signInBuilder.b(Arrays.asList(new c.d.a.a.c_2.b_2[]{new c.d.a.a.c_2.b_2.d_2().a(), new c.d.a.a.c_2.b_2.e_2().a()}));
        // The result returns to the activity tagged with request code 123, so its result handling
        // must test that same number.
        authActivity.startActivityForResult(signInBuilder.a(), 123);
    }
}
