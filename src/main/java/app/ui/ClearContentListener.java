/*
 * Clears the post editor by removing every view under its parent layout. In editing mode, it then
 * inserts a fresh empty text input at position 0 so there is a place to type.
 */
package app.ui;

import android.view.View;

import com.github.irshulx.Components.InputExtensions;
import com.github.irshulx.Editor;
import com.github.irshulx.models.RenderType;
import com.pbpagez.pbpagez.PublishPostActivity;

public final class ClearContentListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public ClearContentListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Editor editor = activity.editor;
        editor.editorSettings.parentView.removeAllViews();
        // In render-only mode, the layout is left empty after clearing.
        if (editor.getRenderType() == RenderType.Editor) {
            InputExtensions inputExtensions = editor.getInputExtensions();
            editor.getPlaceHolder();
            inputExtensions.insertEditText(0, null);
        }
    }
}
