// Stand-in (replacement) for com.github.irshulx.EditorSettings of the "irshulx" rich-text Editor
// library, which is not available to this build: the layout that holds the editor's blocks.
package com.github.irshulx;

import android.widget.LinearLayout;

public class EditorSettings {

    /** The layout holding the blocks (the editor itself). */
    public LinearLayout parentView;

    public EditorSettings(LinearLayout parentView) {
        this.parentView = parentView;
    }
}
