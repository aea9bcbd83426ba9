/*
 * Shows posts stored in the local post database, opens one in the detail screen in offline mode,
 * and deletes them all with a button. onCreateView sets up the list, adapter, empty view and clear
 * button. onActivityCreated then observes the database's post list, so the views exist before the
 * first list reaches onPostsLoaded. The clear button starts a background task that deletes every
 * stored post, and the task shows the empty view when it finishes.
 */
package app.ui.offline;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.pbpagez.libdroid.database.PostDatabase;
import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.pbpagez.DetailActivity;
import com.pbpagez.pbpagez.R;

import app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class OfflinePostsFragment extends Fragment implements ItemClickListener {

    public List<Post> posts = new ArrayList<>();
    public RecyclerView recyclerView;
    public OfflinePostsAdapter adapter;
    public View emptyView;
    public LiveData<List<Post>> postsLiveData;
    public ExtendedFloatingActionButton clearFab;

    /**
     * doInBackground runs on a worker thread and onPostExecute runs on the main thread, which is
     * why the view change is made in onPostExecute.
     */
    public class ClearPostsTask extends AsyncTask<Void, Void, Void> {

        protected Void doInBackground(Void... voids) {

            PostDatabase.getAppDatabase(getContext()).postsDao().deleteAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Only the empty view is changed here; the list contents and the clear button are left
            // to onPostsLoaded.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each emission replaces posts entirely. An empty list hides the clear button and shows the
     * empty view. A non-empty list hides the empty view and shows the button again.
     */
    void onPostsLoaded(List<Post> list) {
        posts.clear();
        posts.addAll(list);
        adapter.addPost(list);
        emptyView.setVisibility(View.GONE);
        clearFab.setVisibility(View.VISIBLE);
        if(posts.size() == 0 ) {
            clearFab.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
         OfflinePostsViewModel viewModel = new ViewModelProvider(this).get(OfflinePostsViewModel.class);
         postsLiveData = PostDatabase
                .getAppDatabase(getContext())
                .postsDao()
                .getAllPosts();
        // Observing with the view's lifecycle owner ties the subscription to this view, so
        // callbacks stop once the view is destroyed and never reach its detached widgets.
        postsLiveData.observe(getViewLifecycleOwner(), new OfflinePostsObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_posts, container, false);
        clearFab = view.findViewById(R.id.du_fab);
        recyclerView = view.findViewById(R.id.au_recyclerView);
        emptyView = view.findViewById(R.id.au_emptyView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new OfflinePostsAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        clearFab.setOnClickListener(new ClearClickListener(this));
        return  view;
    }

    /**
     * A new task is created for each click, because an AsyncTask instance can be executed only
     * once.
     */
    void onClearClicked(View view) {
        ClearPostsTask clearPostsTask = new ClearPostsTask();
        clearPostsTask.execute();
    }

    @Override
    public void onItemClick(int position, String from) {
        Intent detailIntent = new Intent(getContext(), DetailActivity.class);
        // The position indexes into posts, which onPostsLoaded keeps equal to the list last given
        // to the adapter.
        detailIntent.putExtra("postId", posts.get(position).getId());
        detailIntent.putExtra("img", posts.get(position).getFeaturedImgUrl());
        detailIntent.putExtra("title", posts.get(position).getTitle().getRendered());
        // Set to true here, while the news list sends false for the same extra.
        detailIntent.putExtra("offline", true);
        startActivity(detailIntent);
    }

    @Override
    public void onItemLongClick(int position, String from) {

    }
}
