/*
 * Handles the wallpaper button. It shows a wait toast, then asks Glide to decode the fragment's
 * imageUrl into a Bitmap and hands the result to a WallpaperTarget, which applies it.
 */
package app.home.ui;

import android.view.View;
import com.bumptech.glide.Glide;
import android.widget.Toast;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestBuilder;

import java.util.Objects;

public final class WallpaperButtonListener implements View.OnClickListener {
    public final WallpaperFragment fragment;

    public WallpaperButtonListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        WallpaperFragment fragment = this.fragment;

        Toast.makeText(fragment.getActivity(), "Please wait...", Toast.LENGTH_SHORT).show();
        FragmentActivity activity = fragment.getActivity();
        // Throws NullPointerException with this message when the fragment is detached, before any
        // load starts.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Load the image as a bitmap and hand it to the wallpaper target
        RequestBuilder<Bitmap> builder = Glide.get(activity).getRequestManagerRetriever().get(activity).asBitmap().load(fragment.imageUrl);
        // The request manager comes from the activity, so Glide ties this load to the activity's
        // lifecycle rather than the fragment's.
        builder.into(new WallpaperTarget(fragment));
    }
}
