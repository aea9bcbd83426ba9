/*
 * Opens a WebPageFragment built from the pbpagez_register string inside the hosting
 * ContainerActivity, labelled "Register".
 */
package app.home.ui.auth;

import android.view.View;

import app.home.ui.web.WebPageFragment;

import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.R;

public final class RegisterClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public RegisterClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LoginFragment fragment = this.fragment;

        // Outside a ContainerActivity the click does nothing. Inside one, any exception from
        // loading the page is printed and swallowed.
        if (fragment.getContext() instanceof ContainerActivity) {
            try {
                ContainerActivity activity = (ContainerActivity) fragment.getActivity();
                new WebPageFragment();
                activity.loadFragment(
                        WebPageFragment.newInstance(fragment.getString(R.string.pbpagez_register)),
                        "Register"
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
