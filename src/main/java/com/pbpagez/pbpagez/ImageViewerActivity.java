/*
 * Shows a swipeable gallery of image URLs from the launching Intent, starting at its "position"
 * extra, and lets the image on show be sent to the wallpaper screen. onCreate gives the ViewPager
 * an adapter that makes one Glide-loaded ImageView per URL, then attaches an
 * ImagePageChangeListener built on this activity. showImage keeps currentImage and the pager's
 * page in step. The wallpaper menu item reads currentImage, so it reflects the last showImage
 * call.
 */
package com.pbpagez.pbpagez;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.ImagePageChangeListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a post's images; the bar reads "i/n". The menu opens the wallpaper screen for the
 * image on show.
 */
public class ImageViewerActivity extends AppCompatActivity {

    /**
     * Fallback start page when the Intent has no "position" extra; being static, it is shared by
     * every instance.
     */
    public static int initialPosition = 0;
    public List<String> images = new ArrayList<>();
    public int currentPosition;
    public int imageCount;
    public String currentImage;
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        // Without the extra the empty list stays, so imageCount is 0 and the pager has no pages.
        if (getIntent().getStringArrayListExtra("images") != null) {
            images = getIntent().getStringArrayListExtra("images");
        }
        imageCount = images.size();
        currentPosition = getIntent().getIntExtra("position", initialPosition);
        viewPager = findViewById(R.id.image_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView that instantiateItem returned, so
                // identity is enough to match them.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageViewerActivity.this);
                // Glide loads the URL off the main thread and ties the request to this activity's
                // lifecycle.
                Glide.with(ImageViewerActivity.this).load(images.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        ImagePageChangeListener listener = new ImagePageChangeListener(this);
        viewPager.addOnPageChangeListener(listener);
        // false jumps straight to the page with no scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
        // ViewPager does not report a page that is already current, such as position 0 on a new
        // pager, so the start page is passed to the listener directly.
        listener.onPageSelected(currentPosition);
    }

    public void showImage(int position) {
        // An index past the list's end leaves null, which the wallpaper extra then carries.
        currentImage = position < images.size() ? images.get(position) : null;
        // The guard skips moving the pager when it already shows this page, for example when the
        // call comes from a page change.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.action_wallpaper, 0, R.string.set_wallpaper);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_wallpaper) {
            Intent intent = new Intent(this, ContainerActivity.class);
            intent.putExtra("screen", "wallpaper");
            intent.putExtra("title", getString(R.string.set_wallpaper));
            intent.putExtra("img", currentImage);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
