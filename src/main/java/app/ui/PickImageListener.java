/*
 * Opens the system chooser for picking an image, so that one can be placed into the post being
 * edited.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.irshulx.Components.ImageExtensions;
import com.pbpagez.pbpagez.PublishPostActivity;

public final class PickImageListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public PickImageListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ImageExtensions imageExtensions = activity.editor.getImageExtensions();
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        // The editor's context must be an Activity. The picked image's result returns to that
        // activity's onActivityResult with request code 1.
        Activity context = (Activity) imageExtensions.editorCore.getContext();
        Intent chooser = Intent.createChooser(intent, "Select an image");
        context.startActivityForResult(chooser, 1);
    }
}
