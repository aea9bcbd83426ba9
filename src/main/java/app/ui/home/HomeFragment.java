/*
 * Home screen that shows a vertical list of post sections. onCreateView builds the views, the
 * SectionAdapter and the tap handling. onActivityCreated runs after it, fetches the home page data
 * through HomeViewModel and attaches HomeDataObserver, which fills the adapter. A swipe repeats
 * the fetch through HomeRefreshListener, and taps open either a post or a category's post list.
 */
package app.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SectionAdapter;
import app.listener.ItemClickListener;

import androidx.lifecycle.ViewModelProvider;

import com.pbpagez.libdroid.model.WorDroidSection;
import com.pbpagez.libdroid.model.posts.Posts;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.PostContainerActivity;
import com.pbpagez.pbpagez.R;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    /**
     * Holds the sections on screen; the tap handler reads them to map a tapped title or position
     * back to data.
     */
    public SectionAdapter adapter;
    public HomeViewModel viewModel;
    public LinearLayout loadingLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ItemClickListener itemClickListener;

    public HomeFragment() {
        new ArrayList<>();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        HomeViewModel homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        this.viewModel = homeViewModel;
        // The LiveData is kept on the view model so that HomeRefreshListener can swap it for a
        // fresh one later.
        homeViewModel.homePages = homeViewModel.repository.getHomePageData();
        // HomeDataObserver uses loadingLayout, swipeRefresh and adapter, which onCreateView has
        // already set by the time this runs.
        this.viewModel.homePages.observe(this, new HomeDataObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        this.loadingLayout = (LinearLayout) inflate.findViewById(R.id.loading_layout);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        this.swipeRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.swipe_refresh);
        this.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_primary));
        this.swipeRefresh.setOnRefreshListener(new HomeRefreshListener(this));
        // A post of a section opens the post; a section's title opens its category's posts.
        this.itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, String value) {
                // Sections are matched by title, so the first section with that title wins, and a
                // title that matches none does nothing. position then indexes into that section's
                // posts.
                for (WorDroidSection section : adapter.sections) {
                    if (section.getTitle().equals(value)) {
                        Posts post = section.getPosts().get(position);
                        Intent intent = new Intent(getContext(), PostContainerActivity.class);
                        intent.putExtra("postId", post.getId());
                        intent.putExtra("img", post.getFeaturedImg());
                        intent.putExtra("title", post.getTitle());
                        startActivity(intent);
                        return;
                    }
                }
            }

            @Override
            public void onMoreClick(int position, String value) {
                Intent intent = new Intent(getContext(), ContainerActivity.class);
                intent.putExtra("title", value);
                intent.putExtra("screen", "posts");
                // Here position indexes the adapter's whole section list, and the category id is
                // converted to a string for the "category" extra.
                intent.putExtra("category", String.valueOf(adapter.sections.get(position).getCategoryId()));
                startActivity(intent);
            }
        };
        SectionAdapter sectionAdapter = new SectionAdapter(getContext(), this.itemClickListener);
        this.adapter = sectionAdapter;
        getContext();
        // Orientation 1 is vertical, not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        this.recyclerView.setAdapter(sectionAdapter);
        return inflate;
    }
}
