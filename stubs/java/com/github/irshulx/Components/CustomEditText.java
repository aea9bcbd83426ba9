// Stand-in (replacement) for com.github.irshulx.Components.CustomEditText of the "irshulx" rich-text
// Editor library, which is not available to this build: the view of one text block.
package com.github.irshulx.Components;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }
}
