/*
 * Shows a single post by placing a PostFragment in the container and passing it the launching
 * intent's extras unchanged.
 */
package com.pbpagez.pbpagez;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.post.ui.PostFragment;

/**
 * Hosts PostFragment; the intent's extras (postId, img, title, slug, offline) are its arguments.
 */
public class PostContainerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_container);
        // Runs only on first creation; after a rotation the fragment manager restores the existing
        // fragment, and adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            PostFragment fragment = new PostFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }
}
