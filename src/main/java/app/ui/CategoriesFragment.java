/*
 * Shows the stored categories in a bottom sheet. onCreateView inflates the layout and hides the
 * retry button. onViewCreated gives the list a vertical layout manager, attaches the current
 * adapter and starts a background load. That task reads all categories from the local database,
 * then back on the main thread creates a new adapter, attaches it and hands it the list.
 */
package app.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.pbpagez.libdroid.R;
import com.pbpagez.libdroid.database.CategoryDatabase;
import com.pbpagez.libdroid.model.category.Category;

import java.util.List;

public class CategoriesFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment
{
    /**
     * Hidden as soon as the view is inflated; nothing in this class shows it again.
     */
    public MaterialButton retryButton;
    public static final int initialCount = 0;

    public CategoriesFragment() {
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        /**
         * The row is inflated without attaching it to the parent, because RecyclerView attaches
         * rows itself. The label's click listener is bound to this holder.
         */
        public CategoryViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            super(layoutInflater.inflate(2131558493, viewGroup, false));
            this.label = (TextView)this.itemView.findViewById(R.id.text);
            this.label.setOnClickListener(new FragmentClickListener(this));
        }
    }

    public class CategoryAdapter extends RecyclerView.Adapter
    {
        public List<Category> categories;

        public CategoryAdapter(Context context) {
        }

        @Override
        public int getItemCount() {
            // Until the load task delivers a list, categories is null and the list shows no rows.
            if (this.categories != null) {
                return this.categories.size();
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
            return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ((CategoryViewHolder) holder).label.setText(this.categories.get(position).getName());
        }
    }

    public class LoadCategoriesTask extends AsyncTask<Void, Void, List<Category>>
    {
        @Override
        public List<Category> doInBackground(Void... varargs) {
            // Runs on the background thread, so the database query stays off the main thread.
            return CategoryDatabase.getAppDatabase(CategoriesFragment.this.getContext()).categoryDao().getAllCategories();
        }

        @Override
        public void onPostExecute(List<Category> list) {
            // onPostExecute runs on the main thread, so views can be touched here, but getView()
            // needs the fragment's view to still exist when the task ends.
            super.onPostExecute(list);
            ((RecyclerView) CategoriesFragment.this.getView().findViewById(R.id.rv))
                    .setAdapter(CategoriesFragment.this.adapter = new CategoryAdapter(CategoriesFragment.this.getContext()));
            // The list is assigned after the adapter is attached, so notifyDataSetChanged is what
            // makes the rows appear.
            CategoriesFragment.this.adapter.categories = list;
            CategoriesFragment.this.adapter.notifyDataSetChanged();
        }
    }
    public CategoryAdapter adapter;

    public void onDetach() {
        super.onDetach();
    }

    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(2131558492, viewGroup, false);
        (this.retryButton = (MaterialButton)inflate.findViewById(2131361893)).setVisibility(8);
        return inflate;
    }

    public void onViewCreated(View view, Bundle bundle) {
        final RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // On first display, adapter is still null here; the load task replaces it with a filled
        // one.
        recyclerView.setAdapter(this.adapter);
        new LoadCategoriesTask().execute(new Void[0]);
    }
}
