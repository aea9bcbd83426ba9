/*
 * Pager listener for the image viewer that, on each page selection, shows that image, records the
 * position and updates the action bar counter.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.pbpagez.pbpagez.ImageViewerActivity;

public class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    public final ImageViewerActivity activity;

    public ImagePageChangeListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ImageViewerActivity viewer = this.activity;
        int initialPosition = ImageViewerActivity.initialPosition;
        viewer.showImage(position);
        viewer.currentPosition = position;
        // The number is added before the string is joined, so page index 2 of 5 images reads
        // "3/5".
        viewer.getSupportActionBar().setTitle(position + 1 + "/" + viewer.imageCount);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
