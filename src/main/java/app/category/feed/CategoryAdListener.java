/*
 * Ad listener passed to the category list's native ad loader; its failure callback takes no
 * action.
 */
package app.category.feed;

public class CategoryAdListener extends com.google.android.gms.ads.AdListener
{

	public CategoryAdListener(CategoryListFragment fragment)
	{
	}

	@Override
	public void onAdFailedToLoad(int i)
	{
	}
}
