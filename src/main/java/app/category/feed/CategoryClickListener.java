/*
 * Click handler bound to one category row that opens ContainerActivity on its posts screen for
 * that category, launched through the adapter's context.
 */
package app.category.feed;

import android.content.Intent;
import android.view.View;

import helper.HtmlUtils;

import com.pbpagez.libdroid.model.category.Category;
import com.pbpagez.pbpagez.ContainerActivity;

public final class CategoryClickListener implements View.OnClickListener
{

	public final CategoryAdapter adapter;
	public final Category category;

	public CategoryClickListener(CategoryAdapter adapter, Category category)
	{
		this.adapter = adapter;
		this.category = category;
	}

	@Override
	public final void onClick(View v)
	{
		// open the posts of the clicked category
		Intent intent = new Intent(adapter.context, ContainerActivity.class);
		// The title is the category name passed through HtmlUtils parsing and its text, the same
		// form the image row displays.
		intent.putExtra("title", HtmlUtils.parse(category.getName()).text());
		intent.putExtra("screen", "posts");
		// The category id travels as a string extra.
		intent.putExtra("category", String.valueOf(category.getId()));
		adapter.context.startActivity(intent);
	}
}
