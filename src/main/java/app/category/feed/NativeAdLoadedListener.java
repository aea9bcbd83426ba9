/*
 * Inserts each loaded native ad into the category adapter at the fragment's next ad position, then
 * advances that position by the configured frequency.
 */
package app.category.feed;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.pbpagez.libdroid.model.category.Category;
import com.pbpagez.pbpagez.MainApplication;

public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{

	public final CategoryListFragment fragment;

	public NativeAdLoadedListener(CategoryListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd)
	{
		int nativeAdsFrequency = MainApplication.getInstance(fragment.getActivity()).getSettings().getPostListSettings()
				.getNativeAdsFrequency();
		CategoryAdapter adapter = fragment.adapter;
		int position = fragment.adPosition;
		// The ad is placed only inside the current list; when the position lies past the end, the
		// ad is skipped but the position still advances.
		if (position < adapter.items.size())
		{
			adapter.items.add(position, unifiedNativeAd);
			adapter.notifyItemRangeInserted(position, 1);
		}
		// placeholder keeps category positions in line with the adapter
		if (fragment.adPosition < fragment.categories.size())
		{
			// An empty Category keeps categories index-aligned with adapter items; an ad at 5
			// shifts later rows by one in both lists.
			fragment.categories.add(fragment.adPosition, new Category());
		}
		// With a frequency of 5, positions run 5, 10, 15.
		fragment.adPosition += nativeAdsFrequency;
	}
}
