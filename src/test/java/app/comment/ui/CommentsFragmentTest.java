/*
 * Robolectric tests of the comments screen and its reply sheet, run through the real repositories
 * against the test server. The helpers open the container activity on the comments screen and wait
 * until its fragment shows a given count. Others fetch row view holders after scrolling and idling
 * the main looper, fire pull-to-refresh through the layout's private listener field, open the
 * reply sheet from a row and submit it, and read replies straight from the repository. Comments
 * and replies posted by a test stay on the server, so expected counts depend on what was posted
 * before.
 */
package app.comment.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.AppConfig;

import com.pbpagez.libdroid.model.auth.AuthResponse;
import com.pbpagez.libdroid.model.comment.Comment;
import com.pbpagez.libdroid.model.response.CommentResponse;
import com.pbpagez.libdroid.repo.AuthRepository;
import com.pbpagez.libdroid.repo.CommentRepository;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.R;
import com.pbpagez.pbpagez.TestMainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentsFragmentTest {

    /**
     * Set by open and read by shown and current, so open has to run before either.
     */
    private ContainerActivity activity;

    private CommentsFragment open(int postId, int count) {
        // The "title" extra is the heading that back navigation has to restore in the replies
        // test.
        Intent intent = new Intent().putExtra("screen", "comments").putExtra("postId", postId).putExtra("title", "4 Comments");
        activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        return shown(count);
    }

    private CommentsFragment shown(int count) {
        // Waits both for this fragment type to fill the container and for its list to hold exactly
        // count comments, so the same helper also finds a replies fragment that replaced the list.
        TestMainApplication.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof CommentsFragment && ((CommentsFragment) current()).comments.size() == count);
        return (CommentsFragment) current();
    }

    private Object current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static CommentsAdapter.CommentViewHolder row(CommentsFragment fragment, int position) {
        scroll(fragment, position);
        // Scrolling first makes the row bound; findViewHolderForAdapterPosition returns null for
        // rows that are not laid out.
        return (CommentsAdapter.CommentViewHolder) fragment.commentList.findViewHolderForAdapterPosition(position);
    }

    private static void scroll(CommentsFragment fragment, int position) {
        fragment.commentList.scrollToPosition(position);
        // Idling runs the queued layout pass and any page request the scroll posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the listener the layout calls when pulled down. */
    private static void refresh(CommentsFragment fragment) throws Exception {
        // Reads SwipeRefreshLayout's private "mListener" field by reflection, so this helper
        // depends on that field name inside the library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.refreshLayout)).onRefresh();
    }

    private static ReplyBottomSheetDialogFragment sheet(CommentsFragment fragment, int position) {
        row(fragment, position).replyButton.performClick();
        // Idling lets the dialog fragment's transaction commit before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (ReplyBottomSheetDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("ReplyBottomSheetDialogFragment");
    }

    private static String submit(ReplyBottomSheetDialogFragment sheet, String name, String email, String content) {
        // Cleared first so the wait below sees only the toast produced by this submit.
        ShadowToast.reset();
        sheet.nameLayout.getEditText().setText(name);
        sheet.emailLayout.getEditText().setText(email);
        sheet.contentLayout.getEditText().setText(content);
        sheet.submitButton.performClick();
        // Waits for any toast; the returned text is what tells success from failure.
        TestMainApplication.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static List<Comment> replies(int postId, int parent) {
        // Asks the repository for page 1 of the comments under parent on that post, bypassing the
        // screen, so tests can check what the server stored.
        MutableLiveData<CommentResponse> answer = CommentRepository.getInstance().getComments(1, parent, postId, null);
        TestMainApplication.waitFor(() -> answer.getValue() != null);
        return answer.getValue().getComments();
    }

    @Test
    public void commentsArePagedAndRefreshed() throws Exception {
        // With 12 new comments on post 5, the first page shows 10, and scrolling to row 10 loads
        // page 2 with the other 2.
        post(12);
        CommentsFragment comments = open(5, 10);
        scroll(comments, 10);
        TestMainApplication.waitFor(() -> comments.comments.size() == 12 && comments.currentPage == 2);
        scroll(comments, 12);
        // Once all 12 are shown, the adapter holds no extra loading row.
        TestMainApplication.waitFor(() -> comments.adapter.getItemCount() == 12);
        // One more comment followed by a refresh gives 13, and the distinct-id count shows the
        // refresh replaced the list instead of appending pages again.
        post(1);
        refresh(comments);
        TestMainApplication.waitFor(() -> comments.comments.size() == 13);
        assertEquals(13, comments.comments.stream().map(Comment::getId).distinct().count());
    }

    /**
     * Posts count anonymous top-level comments (parent 0) on post 5 and waits until every answer
     * has arrived, so the server holds them before the screen loads.
     */
    private static void post(int count) {
        List<MutableLiveData<Comment>> posted = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            posted.add(CommentRepository.getInstance().postCommentAnonymously(5, 0, "Reader", "r@mail.org", "Comment"));
        }
        TestMainApplication.waitFor(() -> posted.stream().allMatch(comment -> comment.getValue() != null));
    }

    @Test
    public void repliesButtonOpensTheRepliesOfThatCommentAndBackRestoresTheList() {
        CommentsFragment comments = open(12, 3);
        scroll(comments, 3); // to the end: the next page is asked for
        TestMainApplication.waitFor(() -> comments.currentPage == 2 && comments.loaded);
        // Row count before leaving, compared after back to show the same rows come back.
        int rows = comments.commentList.getAdapter().getItemCount();
        CommentsAdapter.CommentViewHolder frank = row(comments, 2);
        assertEquals("Frank", frank.authorView.getText().toString());
        frank.repliesButton.performClick();
        // The replies screen replaces the list in the same container; shown(2) waits until it
        // holds both replies.
        CommentsFragment replies = shown(2);
        assertEquals(9, (int) replies.parentId);
        assertEquals("2 Replies to Frank", activity.titleView.getText().toString());
        assertEquals("Jane Doe", replies.comments.get(0).getAuthorName());

        // Back has to pop the replies fragment and bring back the original list instance, which
        // the identity check in the next line confirms.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestMainApplication.waitFor(() -> current() == comments);
        assertEquals(rows, comments.commentList.getAdapter().getItemCount());
        assertEquals("Frank", row(comments, 2).authorView.getText().toString());
        assertEquals("4 Comments", activity.titleView.getText().toString());
    }

    @Test
    public void postWithoutCommentsShowsTheEmptyView() {
        // Post 3 has no comments, so once loading ends the empty view is the one shown.
        CommentsFragment none = open(3, 0);
        TestMainApplication.waitFor(() -> none.loaded);
        assertEquals(View.VISIBLE, none.emptyView.getVisibility());
    }

    @Test
    public void replyButtonOpensTheSheetWhoseLoginButtonOpensLogin() {
        ReplyBottomSheetDialogFragment sheet = sheet(open(30, 3), 0);
        // The sheet carries the tapped row's comment id and the post id taken from the screen.
        assertEquals(12, sheet.commentId);
        assertEquals(30, sheet.postId);
        assertEquals("Reply to Grace", sheet.titleView.getText().toString());
        // Without a stored token the login button is visible, and tapping it starts the container
        // on the login screen.
        sheet.loginButton.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("login", login.getStringExtra("screen"));
    }

    @Test
    public void emptyFieldsShowTheErrorOnFocusLossAndSendNothing() {
        ReplyBottomSheetDialogFragment sheet = sheet(open(30, 3), 1);
        // Focus moves from field to field, and each field checks itself when it loses focus; the
        // name gets text before it loses focus the second time, so only its error clears.
        sheet.nameLayout.getEditText().requestFocus();
        sheet.emailLayout.getEditText().requestFocus();
        sheet.contentLayout.getEditText().requestFocus();
        sheet.nameLayout.getEditText().setText("Kim");
        sheet.nameLayout.getEditText().requestFocus();
        sheet.emailLayout.getEditText().requestFocus();
        assertNull(sheet.nameLayout.getError());
        assertEquals("This field is required", sheet.emailLayout.getError().toString());
        assertEquals("This field is required", sheet.contentLayout.getError().toString());
        ShadowToast.reset();
        // With fields still empty, submitting sends nothing: the progress view stays hidden, no
        // toast appears, and the server still has one reply under comment 13.
        sheet.submitButton.performClick();
        assertEquals(View.GONE, sheet.progressView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, replies(30, 13).size());
    }

    @Test
    public void anonymousReplyIsStoredAndAppearsOnReload() throws Exception {
        CommentsFragment comments = open(1, 2);
        // Row 1 is the second comment; the anonymous reply is accepted, and after a refresh that
        // comment's child count becomes 1.
        assertEquals("Posted Successfully", submit(sheet(comments, 1), "Kim", "kim@mail.org", "Agreed"));
        refresh(comments);
        TestMainApplication.waitFor(() -> comments.comments.get(1).getChildCommentCount() == 1);
        row(comments, 1).repliesButton.performClick();
        assertEquals("Kim", shown(1).comments.get(0).getAuthorName());
    }

    @Test
    public void storedTokenPostsAsThatUserAndABadTokenFails() {
        // Logs in through the repository to get a real token, then stores it with a display name
        // and email as a signed-in user would have them.
        MutableLiveData<AuthResponse> bob = AuthRepository.getInstance().makeAuth("bob", "hunter22");
        TestMainApplication.waitFor(() -> bob.getValue() != null);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.PREFS_NAME, 0);
        prefs.edit().putString("token", bob.getValue().getToken()).putString("name", "Bob Smith")
                .putString("email", "bob@site.org").commit();
        ReplyBottomSheetDialogFragment sheet = sheet(open(30, 3), 2);
        // With a stored token, the sheet fills the name from preferences and hides the login
        // button.
        assertEquals("Bob Smith", sheet.nameLayout.getEditText().getText().toString());
        assertEquals(View.GONE, sheet.loginButton.getVisibility());
        // The typed name is ignored when a token is present: the server stores the reply under the
        // token owner's name.
        assertEquals("Posted Successfully", submit(sheet, "Someone Else", "else@mail.org", "As Bob"));
        assertEquals("Bob Smith", replies(30, 15).get(0).getAuthorName());
        // A token the server rejects produces the error toast and leaves the reply count at 1.
        prefs.edit().putString("token", "stale").commit();
        assertEquals("Error posting comment", submit(sheet, "Bob Smith", "bob@site.org", "Stale"));
        assertEquals(1, replies(30, 15).size());
    }
}
