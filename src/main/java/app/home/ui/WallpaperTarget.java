/*
 * Receives the Bitmap decoded for WallpaperButtonListener and applies it through WallpaperManager,
 * showing a toast on success or failure.
 */
package app.home.ui;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

/**
 * Built with no size, so Glide delivers the image at its original dimensions.
 */
public class WallpaperTarget extends SimpleTarget<Bitmap> {
    public final WallpaperFragment fragment;

    public WallpaperTarget(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    // Sets the loaded bitmap as the device wallpaper
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        try {
            // The context and activity are read from the fragment when the bitmap arrives, not
            // when the load started.
            WallpaperManager.getInstance(fragment.getContext()).setBitmap(bitmap);
            Toast.makeText(fragment.getActivity(), "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // On IOException the failure is logged, and a toast tells the user.
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), "Wallpaper could not be set", Toast.LENGTH_SHORT).show();
        }
    }
}
