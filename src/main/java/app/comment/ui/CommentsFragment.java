/*
 * Shows a paged list of comments for a post, either top-level or the replies under one parent
 * comment. newInstance packs the post id, parent id and search term into arguments, and onCreate
 * reads them back. onCreateView builds the list, and onActivityCreated creates the view model and
 * requests the first page. Every request goes through loadComments, which clears loaded and
 * attaches a CommentsObserver. That observer fills comments and the adapter and sets loaded and
 * totalPages. Scrolling to the end, pull-to-refresh and the buttons in rows all act back on this
 * fragment through its public fields.
 */
package app.comment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.ViewModelProvider;

import app.callback.ReplyHost;
import app.scroll.EndlessScrollListener;

import com.pbpagez.libdroid.R;
import com.pbpagez.libdroid.model.comment.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentsFragment extends Fragment implements ReplyHost {
    public CommentsAdapter adapter;
    public RecyclerView commentList;
    public List<Comment> comments = new ArrayList();
    public LinearLayout emptyView;
    /**
     * Never null after onCreate with arguments; 0 stands for no parent.
     */
    public Integer parentId;
    public int postId;
    public SwipeRefreshLayout refreshLayout;
    public String search;
    /**
     * Taken from the latest response that carried comments, and compared with currentPage before
     * loading more.
     */
    public int totalPages;
    public CommentsViewModel viewModel;
    /**
     * False while a page request is pending, which blocks further scroll-triggered loads.
     */
    public boolean loaded;
    /**
     * Pages start at 1. A page-1 response replaces the list, and later pages append.
     */
    public int currentPage = 1;

    public CommentsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131558458, viewGroup, false);
        this.commentList = (RecyclerView) inflate.findViewById(R.id.comments_list);
        this.emptyView = (LinearLayout) inflate.findViewById(R.id.empty_comments_layout);
        this.refreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.refresh);
        this.refreshLayout.setColorSchemeColors(getResources().getColor(2131099705));
        this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.adapter = new CommentsAdapter(this.getContext(), this);
        this.commentList.setLayoutManager(linearLayoutManager);
        this.commentList.setAdapter(this.adapter);
        // Fires when the list is scrolled near its end.
        this.commentList.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView recyclerView) {
                // No request is made while a page is still loading or once currentPage exceeds
                // totalPages. In those cases the marker row is removed instead.
                if (currentPage > totalPages || !loaded) {
                    CommentsAdapter commentsAdapter = adapter;
                    commentsAdapter.items.remove(CommentsAdapter.loadMoreMarker);
                    commentsAdapter.notifyDataSetChanged();
                    return;
                }
                // currentPage advances before the request so loadComments asks for the next page.
                // Because it is no longer 1, the observer appends instead of clearing.
                int nextPage = currentPage + 1;
                currentPage = nextPage;
                loadComments();
            }
        });
        return inflate;
    }

    /**
     * Saves only the page number; onCreate reads it back just to show it in a toast.
     */
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("currentPage", this.currentPage);
    }

    public static CommentsFragment newInstance(int postId, Integer parentId, String search) {
        CommentsFragment commentsFragment = new CommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        bundle.putInt("postId", postId);
        // A null parentId is stored as 0, so onCreate always sees an int here.
        bundle.putInt("parent", parentId != null ? parentId.intValue() : 0);
        commentsFragment.setArguments(bundle);
        return commentsFragment;
    }

    /**
     * Reads the arguments into fields; a fragment created without arguments finishes its host
     * activity instead.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            Toast.makeText(getContext(), "Current Page " + bundle.getInt("currentPage"), Toast.LENGTH_SHORT).show();
        }
        if (getArguments() != null) {
            this.parentId = Integer.valueOf(getArguments().getInt("parent"));
            this.postId = getArguments().getInt("postId");
            this.search = getArguments().getString("search");
            return;
        }
        getActivity().finish();
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The view model is scoped to this fragment, and its repository must exist before
        // loadComments runs.
        this.viewModel = (CommentsViewModel) new ViewModelProvider(this).get(CommentsViewModel.class);
        loadComments();
    }

    public void loadComments() {
        // Stays false until the observer gets a non-null response.
        this.loaded = false;
        // Observes with this fragment as lifecycle owner, so updates stop once it is destroyed.
        // Each call attaches a fresh CommentsObserver to whatever LiveData the repository returns.
        this.viewModel.repository.getComments(this.currentPage, this.parentId, this.postId, this.search).observe(this, new CommentsObserver(this));
    }

    /**
     * Opens the reply sheet for a comment in this post. title is the author name shown in the
     * sheet's heading, and the child fragment manager ties the sheet to this fragment.
     */
    public void showReplySheet(int commentId, String title) {
        int postId = this.postId;
        Bundle bundle = new Bundle();
        bundle.putInt("postId", postId);
        bundle.putInt("commentId", commentId);
        bundle.putString("title", title);
        ReplyBottomSheetDialogFragment replyBottomSheetDialogFragment = new ReplyBottomSheetDialogFragment();
        replyBottomSheetDialogFragment.setArguments(bundle);
        replyBottomSheetDialogFragment.show(getChildFragmentManager(), "ReplyBottomSheetDialogFragment");
    }
}
