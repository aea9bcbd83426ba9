// Stand-in (replacement) for c.e.c.a.g_2, the (obfuscated) image extensions of the "irshulx"
// rich-text Editor library, which is not available to this build: image blocks and their uploads.
package c.e.c.a;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import c.e.c.j.b_2;

import java.util.UUID;

public class g_2 {

    /** The editor. */
    public c.e.c.c_2 c;

    public g_2(c.e.c.c_2 editor) {
        this.c = editor;
    }

    /** Adds an image block showing the bitmap after the active block; returns the block's new id. */
    public String insertImage(Bitmap bitmap) {
        ImageView image = new ImageView(c.getContext());
        image.setImageBitmap(bitmap);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        b_2 control = (b_2) c.d(b_2.IMAGE);
        control.id = UUID.randomUUID().toString();
        image.setTag(control);
        c.getParentView().addView(image, c.f(b_2.IMAGE),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        return control.id;
    }

    /** The upload of image id ended: with a URL it is kept for the HTML; without, the block goes. */
    public void b(String url, String id) {
        if (id == null) {
            return;
        }
        LinearLayout parent = c.getParentView();
        for (int k = 0; k < parent.getChildCount(); k++) {
            View child = parent.getChildAt(k);
            b_2 control = c.g(child);
            if (control != null && control.type == b_2.IMAGE && id.equals(control.id)) {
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
