package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.pbpagez.pbpagez.MainActivity;

/**
 * Every callback is empty, so page changes in the main pager trigger nothing here.
 */
public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public MainPageChangeListener(MainActivity activity) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
