package app.category.feed;

/**
 * Passed to the ad loader builder; the fragment argument is not kept.
 */
public class CategoryAdListener extends c.f.b.b.a.b_2
{

	public CategoryAdListener(CategoryListFragment fragment)
	{
	}

	@Override
	public void c(int i)
	{
	}
}
