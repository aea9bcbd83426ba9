// Stand-in (replacement) for com.github.irshulx.Components.ImageExtensions, the image extensions of
// the "irshulx" rich-text Editor library, which is not available to this build: image blocks and their uploads.
package com.github.irshulx.Components;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.irshulx.Editor;
import com.github.irshulx.models.EditorControl;
import com.github.irshulx.models.EditorType;

import java.util.UUID;

public class ImageExtensions {

    /** The editor. */
    public Editor editorCore;

    public ImageExtensions(Editor editor) {
        this.editorCore = editor;
    }

    /** Adds an image block showing the bitmap after the active block; returns the block's new id. */
    public String insertImage(Bitmap bitmap) {
        ImageView image = new ImageView(editorCore.getContext());
        image.setImageBitmap(bitmap);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        EditorControl control = editorCore.createTag(EditorType.img);
        control.id = UUID.randomUUID().toString();
        image.setTag(control);
        editorCore.getParentView().addView(image, editorCore.determineIndex(EditorType.img),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        return control.id;
    }

    /** The upload of image imageId ended: with a URL it is kept for the HTML; without, the block goes. */
    public void onPostUpload(String url, String imageId) {
        if (imageId == null) {
            return;
        }
        LinearLayout parent = editorCore.getParentView();
        for (int k = 0; k < parent.getChildCount(); k++) {
            View child = parent.getChildAt(k);
            EditorControl control = editorCore.getControlTag(child);
            if (control != null && control.Type == EditorType.img && imageId.equals(control.id)) {
                if (url != null) {
                    control.url = url;
                } else {
                    parent.removeView(child);
                }
                return;
            }
        }
    }
}
