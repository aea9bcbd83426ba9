/*
 * Click handler that creates the categories fragment with one argument and shows it through the
 * post-parameters activity's support fragment manager.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.pbpagez.pbpagez.PostParametersActivity;

import java.util.Objects;

public final class CategoryClickListener implements View.OnClickListener {
    public final PostParametersActivity activity;

    public CategoryClickListener(PostParametersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        androidx.fragment.app.FragmentActivity activityObj = this.activity;
        Objects.requireNonNull(activityObj);
        CategoriesFragment categories = new CategoriesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("itemType", "category");
        // Arguments have to be attached before show, because a fragment's arguments cannot be set
        // once it has been added.
        categories.setArguments(bundle);
        // The tag "categories" names this instance in the fragment manager, so findFragmentByTag
        // can find it.
        categories.show(activityObj.getSupportFragmentManager(), "categories");
    }
}
