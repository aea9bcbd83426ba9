/*
 * Shows a preview of the image named by the "img" argument and a button that sets it as the
 * wallpaper. onCreate reads the URL. onCreateView loads the URL into the ImageView through Glide
 * and attaches a WallpaperButtonListener, which reads imageUrl and the activity from this fragment
 * when clicked.
 */
package app.home.ui;

import android.os.Bundle;
import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import com.pbpagez.pbpagez.R;

import java.util.Objects;

public class WallpaperFragment extends Fragment {

    /**
     * Set only from the "img" argument, and stays null when the fragment has no arguments.
     */
    public String imageUrl;
    public ImageView imageView;
    public Button button;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString("img");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        imageView = view.findViewById(R.id.imageView);

        button = view.findViewById(R.id.button);
        // The listener keeps this fragment and reads imageUrl when clicked, not when it is
        // attached.
        button.setOnClickListener(new WallpaperButtonListener(this));

        FragmentActivity activity = getActivity();
        // Fails fast with this message when no activity is attached, before Glide is asked for a
        // request manager.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        Glide.get(activity).getRequestManagerRetriever().get(activity)
                .load(imageUrl)
                .into(imageView);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
