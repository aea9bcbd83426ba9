/*
 * Opens ContainerActivity on its "posts" screen for one category of a post and starts it from the
 * owning PostFragment. The category item supplies both the filter, which is its id converted to a
 * string under "category", and the screen title, which is its name.
 */
package app.post.ui;

import android.content.Intent;
import android.view.View;

import com.pbpagez.libdroid.model.post.CategoriesDetailItem;
import com.pbpagez.pbpagez.ContainerActivity;

import java.util.Objects;

public final class CategoryClickListener implements View.OnClickListener {
    public final PostFragment fragment;
    public final CategoriesDetailItem category;

    @Override
    public final void onClick(View view) {
        PostFragment fragment = this.fragment;
        CategoriesDetailItem category = this.category;
        // Only the fragment is checked here; a null category fails later, at getId().
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.getContext(), ContainerActivity.class);
        intent.putExtra("screen", "posts");
        intent.putExtra("category", String.valueOf(category.getId()));
        intent.putExtra("title", category.getName());
        fragment.startActivity(intent);
    }

    public CategoryClickListener(PostFragment fragment, CategoriesDetailItem category) {
        this.fragment = fragment;
        this.category = category;
    }
}
