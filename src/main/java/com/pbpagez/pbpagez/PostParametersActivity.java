package com.pbpagez.pbpagez;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.CategoryClickListener;
import app.ui.PostParamsBackListener;

/**
 * The publish step after the editor: the post's category is picked from the stored categories.
 */
public class PostParametersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_parameters);
        findViewById(R.id.category_button).setOnClickListener(new CategoryClickListener(this));
        findViewById(R.id.back_button).setOnClickListener(new PostParamsBackListener(this));
    }
}
