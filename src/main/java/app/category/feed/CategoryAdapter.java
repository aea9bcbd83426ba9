package app.category.feed;

import android.content.Context;
import com.bumptech.glide.Glide;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import shared.util.ViewUtils;
import app.holder.AdViewHolder;
import app.holder.LoadMoreViewHolder;
import helper.HtmlUtils;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pbpagez.libdroid.model.LoadMoreViewClass;
import com.pbpagez.libdroid.model.category.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a mixed list of categories, native ads and the loading item. The view type is chosen from
 * each item's class.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

	/**
	 * One shared static instance, so every list adds and removes the same object.
	 */
	public static LoadMoreViewClass loadMoreItem = LoadMoreViewClass.newInstance();
	// view holder types
	private final static int TEXT_TYPE = 1;
	private final static int IMAGE_TYPE = 2;
	private final static int LOAD_MORE = 3;
	private final static int AD_VIEW = 5;
	public Context context;
	public List<Object> items = new ArrayList<>();
	public boolean grid;
	public ItemListener listener;

	public CategoryAdapter(Context context, ItemListener listener, boolean grid)
	{
		this.context = context;
		this.listener = listener;
		this.grid = grid;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Grid mode gives TEXT_TYPE and list mode IMAGE_TYPE. Anything that is neither a Category
		// nor an ad, such as the loading item, becomes LOAD_MORE.
		if (items.get(position) instanceof Category)
		{
			if (grid)
			{
				return TEXT_TYPE;
			}

			return IMAGE_TYPE;
		}
		else if (items.get(position) instanceof UnifiedNativeAd)
		{
			return AD_VIEW;
		}
		return LOAD_MORE;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Each view type has its own layout and holder. The final fallback serves LOAD_MORE and
		// any other type.
		if (viewType == TEXT_TYPE)
		{
			View view = ViewUtils.inflate(parent, 2131558454, parent, false);
			return new TextCategoryViewHolder(view, listener);
		}

		if (viewType == IMAGE_TYPE)
		{
			View view = ViewUtils.inflate(parent, 2131558455, parent, false);
			return new ImageCategoryViewHolder(view);
		}

		if (viewType == AD_VIEW)
		{
			View view = ViewUtils.inflate(parent, 2131558441, parent, false);
			return new AdViewHolder(view);
		}

		View view = ViewUtils.inflate(parent, 2131558534, parent, false);
		return new LoadMoreViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{

		int viewType = holder.getItemViewType();

		if (viewType == TEXT_TYPE)
		{

			TextCategoryViewHolder textCategoryViewHolder = (TextCategoryViewHolder) holder;

			Category category = (Category) items.get(position);

			textCategoryViewHolder.title.setText(category.getName());
			// substring(0, 1) needs a name of at least one character; an empty name throws here.
			textCategoryViewHolder.initial.setText(category.getName().substring(0, 1).toUpperCase());

			// A single empty state set makes the tint apply in every state.
			ColorStateList colorStateList = new ColorStateList(
					new int[][]{new int[]{}},
					new int[]{
							HtmlUtils.randomColor()
					}
			);
			textCategoryViewHolder.initial.setBackgroundTintList(colorStateList);

			textCategoryViewHolder.count.setText(String.valueOf(category.getCount()));


		} else if (viewType == IMAGE_TYPE)
		{
			Category category = (Category) items.get(position);

			ImageCategoryViewHolder imageCategoryViewHolder = (ImageCategoryViewHolder) holder;

			String categoryName = category.getName();
			imageCategoryViewHolder.title.setText(HtmlUtils.parse(categoryName).text());

			// image : unsplash image matching the category name if none set
			if (category.getImage() == null)
			{
				// The generated URL is stored on the category, so later binds reuse it instead of
				// rebuilding it.
				category.setImage("https://source.unsplash.com/200x200/?" + category.getName());
			}

			Glide.with(context).load(category.getImage()).into(imageCategoryViewHolder.image);


			// open the category's posts on click
			imageCategoryViewHolder.itemView.setOnClickListener(new CategoryClickListener(this, category));
		} else if (viewType == AD_VIEW)
		{
			UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);
			UnifiedNativeAdView adView = ((AdViewHolder) holder).adView;

			// Set the headline view to the ad's headline.
			((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

			// Set the body view to the ad's body.
			((TextView) adView.getBodyView()).setText(nativeAd.getBody());

			// Set the call to action view to the ad's call to action.
			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

			// Set the icon view to the ad's icon.
			NativeAd.Image icon = nativeAd.getIcon();
			// Optional ad fields use INVISIBLE rather than GONE, so their space in the ad layout
			// is kept.
			if (icon == null)
			{
				adView.getIconView().setVisibility(View.INVISIBLE);
			} else
			{
				((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
				adView.getIconView().setVisibility(View.VISIBLE);
			}

			// Set the price view to the ad's price if any.
			if (nativeAd.getPrice() == null)
			{
				adView.getPriceView().setVisibility(View.INVISIBLE);
			} else
			{
				adView.getPriceView().setVisibility(View.VISIBLE);
				((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
			}

			// Set the store view to the ad's store if any.
			if (nativeAd.getStore() == null)
			{
				adView.getStoreView().setVisibility(View.INVISIBLE);
			} else
			{
				adView.getStoreView().setVisibility(View.VISIBLE);
				((TextView) adView.getStoreView()).setText(nativeAd.getStore());
			}

			// Set the rating view to the ad's star rating if any.
			if (nativeAd.getStarRating() == null)
			{
				adView.getStarRatingView().setVisibility(View.INVISIBLE);
			} else
			{
				((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
				adView.getStarRatingView().setVisibility(View.VISIBLE);
			}

			// Set the advertiser view to the ad's advertiser name if any.
			if (nativeAd.getAdvertiser() == null)
			{
				adView.getAdvertiserView().setVisibility(View.INVISIBLE);
			} else
			{
				((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
				adView.getAdvertiserView().setVisibility(View.VISIBLE);
			}

			// Assign native ad object to the native view.
			adView.setNativeAd(nativeAd);
		}
	}

	@Override
	public int getItemCount()
	{
		return items == null ? 0 : items.size();
	}

	/**
	 * Removes the shared loading item where it stands. A second call changes nothing and sends no
	 * notice, since the item is already gone.
	 */
	public void removeLoadMoreItem()
	{
		int position = items.indexOf(loadMoreItem);
		if (position >= 0)
		{
			items.remove(position);
			notifyItemRemoved(position);
		}
	}

	/**
	 * Grid cell showing name, initial and count. Clicks go to the listener, which must be a
	 * CategoryListFragment because of the cast.
	 */
	public static class TextCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{

		public TextView title, initial, count;
		public CategoryAdapter.ItemListener listener;

		public TextCategoryViewHolder(View itemView, CategoryAdapter.ItemListener listener)
		{
			super(itemView);

			title = itemView.findViewById(2131361960);
			initial = itemView.findViewById(2131361954);
			count = itemView.findViewById(2131361958);

			this.listener = listener;

			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view)
		{
			((CategoryListFragment) this.listener).openCategory(getAdapterPosition());
		}

	}

	public static class ImageCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{

		public TextView title;
		public ImageView image;

		public ImageCategoryViewHolder(View itemView)
		{
			super(itemView);

			title = itemView.findViewById(2131361960);
			CardView cardView = itemView.findViewById(2131361957);
			image = itemView.findViewById(2131361959);

			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view)
		{
			// replaced by the category click listener once bound
			getAdapterPosition();
			throw null;
		}

	}

	/**
	 * A listener to trigger when user clicks on a category item
	 */
	public interface ItemListener
	{
	}

}
