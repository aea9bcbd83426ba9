/*
 * Shows a list of news posts for the category string passed in the fragment arguments, and opens a
 * detail screen when an item is tapped. onCreate reads the arguments, onCreateView builds the list
 * with an empty adapter, and onActivityCreated calls the repository's getNews with 1, the
 * categories and 5, then observes the result. Each loaded response is appended to both the posts
 * field and the adapter, so a position reported by a click indexes into posts.
 */
package app.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.postlist.PostListViewModel;

import com.pbpagez.libdroid.model.posts.Posts;
import com.pbpagez.libdroid.model.response.PostResponse;
import com.pbpagez.pbpagez.DetailActivity;
import com.pbpagez.pbpagez.R;

import app.listener.ItemClickListener2;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends Fragment implements ItemClickListener2 {

    public List<Posts> posts = new ArrayList<>();

    public NewsAdapter adapter;
    public RecyclerView recyclerView;

    public String categories;
    public PostListViewModel viewModel;
    public View progressBar;

    public final static int initialPosition = 0;

    public NewsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categories = getArguments().getString("categories");

        }
    }

    /**
     * A null response is ignored and leaves the progress indicator visible. A non-null one hides
     * the indicator and appends the same post list to both posts and the adapter, which keeps the
     * two in the same order for onClick.
     */
    private void onPostsLoaded(PostResponse postResponse) {
        if (postResponse != null) {
            progressBar.setVisibility(View.GONE);
            posts.addAll(postResponse.getPosts());
            adapter.addPost(postResponse.getPosts());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PostListViewModel.class);
        // The view model keeps the loaded news in its own field
        viewModel.postsData = viewModel.postsRepository.getNews(1, null, categories, null, null, 5);
        // The fragment itself is the lifecycle owner here, so onPostsLoaded runs for each new
        // value while the fragment is at least started.
        viewModel.postsData.observe(this, this::onPostsLoaded);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.naRecyclerView);
        // a view made again has a new, empty adapter: the posts start again with it
        posts.clear();
        adapter = new NewsAdapter(getContext(), this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        return  view;
    }

    @Override
    public void onClick(int position) {
        Intent detailIntent = new Intent(getContext(), DetailActivity.class);
        // The position comes from the adapter and is used directly as an index into posts, so this
        // relies on both holding the same items in the same order.
        detailIntent.putExtra("postId", posts.get(position).getId());
        detailIntent.putExtra("title", posts.get(position).getTitle());
        detailIntent.putExtra("img", posts.get(position).getFeaturedImg());
        detailIntent.putExtra("offline", false);
        startActivity(detailIntent);
    }

}
