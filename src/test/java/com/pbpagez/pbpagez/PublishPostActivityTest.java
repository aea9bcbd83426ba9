/*
 * Tests the post editor reached from the drawer's publish button. It covers the toolbar styling
 * the text, a picked image being uploaded to the test server, the divider being refused on an
 * empty editor, and the next step's category sheet. click presses a toolbar button, runs the main
 * looper and returns the editor's HTML, so each style can be asserted on its result. startedFrom
 * checks and launches whatever activity another one started. pickBluePng feeds an image through
 * the Gallery provider as if it were chosen in the system chooser.
 */
package com.pbpagez.pbpagez;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppConfig;
import app.ui.CategoriesFragment;

import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.libdroid.database.CategoryDatabase;
import com.pbpagez.libdroid.repo.CategoryRepository;

import java.io.FileInputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.pbpagez.pbpagez.TestMainApplication.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishPostActivityTest {

    /**
     * Idling lets work posted by the button run first, so the returned HTML already reflects this
     * click.
     */
    private static String click(PublishPostActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.editor.getContentAsHTML();
    }

    /**
     * Fails if the next started activity is of another class. Otherwise it builds the activity
     * from the very intent that was started, so its extras carry over.
     */
    private static <T extends Activity> T startedFrom(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void publishButtonOpensEditorWhoseToolbarStylesTheText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getHeaderView(0).findViewById(R.id.publish_button).performClick();
        PublishPostActivity activity = startedFrom(main, PublishPostActivity.class);
        ((EditText) activity.editor.getChildAt(0)).setText("Hi");

        // The heading and quote buttons replace each other's block on the same line: h1 followed
        // by h2 leaves only <h2>Hi</h2>.
        assertEquals("<h1>Hi</h1>", click(activity, R.id.action_h1));
        assertEquals("<h2>Hi</h2>", click(activity, R.id.action_h2));
        assertEquals("<h3>Hi</h3>", click(activity, R.id.action_h3));
        assertEquals("<blockquote>Hi</blockquote>", click(activity, R.id.action_blockquote));
        click(activity, R.id.action_bold);
        click(activity, R.id.action_indent);
        click(activity, R.id.action_indent);
        // Two indents minus one outdent leave a single 40px margin step, and bold wraps the text
        // inside the quote.
        assertEquals("<blockquote style=\"margin-left:40px\"><b>Hi</b></blockquote>", click(activity, R.id.action_outdent));
        // Pressing blockquote again turns the quote back into a paragraph and keeps the margin, as
        // the next expected HTML shows.
        click(activity, R.id.action_blockquote);
        assertEquals("<p style=\"margin-left:40px\"><b><i>Hi</i></b></p>", click(activity, R.id.action_italic));
        assertEquals("<p style=\"margin-left:40px\"><span style=\"color:#FF3333\"><b><i>Hi</i></b></span></p>",
                click(activity, R.id.action_color));
        // The colour button applies #FF3333 and also shows this toast.
        assertEquals("Color Updated", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.action_link);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The link dialog's custom view is found by the appcompat custom id, and its first child
        // is used as the URL field.
        EditText url = (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        url.setText("https://example.org/");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only a substring is checked: the link is inserted inside the italic span, ahead of the
        // existing text.
        assertTrue(activity.editor.getContentAsHTML().contains("<i><a href=\"https://example.org/\">https://example.org/</a>Hi</i>"));

        // Each list button adds a new line that takes focus, so the focused field is where that
        // item's text goes.
        click(activity, R.id.action_ordered_list);
        ((EditText) activity.editor.findFocus()).setText("one");
        click(activity, R.id.action_unordered_list);
        ((EditText) activity.editor.findFocus()).setText("two");
        // The divider comes after the two lists, at the end of the HTML.
        assertTrue(click(activity, R.id.action_divider).endsWith("</p><ol><li>one</li></ol><ul><li>two</li></ul><hr>"));

        // Clear empties the HTML but leaves one empty line, as the child count of 1 shows.
        assertEquals("", click(activity, R.id.action_clear));
        assertEquals(1, activity.editor.getChildCount());
    }

    /** The gallery the chooser picks from: serves stubs/data/img/blue.png. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Queries return null and the write operations do nothing. The image bytes come from the
         * stream registered on the shadow resolver in pickBluePng.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    private static void pickBluePng(PublishPostActivity activity) throws Exception {
        activity.findViewById(R.id.action_image).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Uri uri = Uri.parse("content://gallery/images/blue.png");
        // Opening this URI yields the file stream, so the upload sends the bytes of blue.png; the
        // path is relative to the working directory.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream("stubs/data/img/blue.png"));
        // Delivering RESULT_OK with the URI as data acts as the user's pick.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void pickedImageIsUploadedWithTheStoredTokenAndItsUrlSetInTheEditor() throws Exception {
        // A token is first obtained from the test server's auth endpoint, then stored under
        // "token" in the app preferences for the upload to use.
        String token = ApiClient.site().auth("jane", "secret123").execute().body().getToken();
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class).setup().get();
        // commit() writes synchronously, so the token is stored before the pick starts the upload.
        activity.getSharedPreferences(AppConfig.PREFS_NAME, Activity.MODE_PRIVATE).edit().putString("token", token).commit();
        pickBluePng(activity);
        waitFor(() -> activity.editor.getContentAsHTML().contains("<img"));
        assertEquals("Image uploaded successfully", ShadowToast.getTextOfLatestToast());
        // The regex keeps only the img tag's src value. With no match the whole HTML remains, and
        // the startsWith check fails with it as its message.
        String src = activity.editor.getContentAsHTML().replaceAll(".*<img src=\"([^\"]+)\">.*", "$1");
        assertTrue(src, src.startsWith(TestMainApplication.server.baseUrl() + "wp-content/uploads/"));
        // The uploaded file is fetched back from its URL and compared byte for byte with the
        // picked file.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/img/blue.png")), new URL(src).openStream().readAllBytes());
    }

    @Test
    public void failedUploadShowsTheFailureMessageAndDropsTheImage() throws Exception {
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class).setup().get();
        // Pointing the client at a closed URL makes the upload fail. The finally block restores
        // the server URL even if an assertion throws, so later steps reach the site again.
        ApiClient.init(TestMainApplication.closedUrl(), null);
        try {
            pickBluePng(activity);
            // Right after the pick the editor holds two children, the original line plus the
            // image; once the failure is reported it drops back to one.
            assertEquals(2, activity.editor.getChildCount());
            waitFor(() -> activity.getString(R.string.failed_to_upload_image).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ApiClient.init(TestMainApplication.server.baseUrl(), null);
        }
        assertEquals(1, activity.editor.getChildCount());
        // the site refuses an upload without a stored token
        ShadowToast.reset();
        pickBluePng(activity);
        waitFor(() -> activity.getString(R.string.failed_to_upload_image).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, activity.editor.getChildCount());
    }

    @Test
    public void dividerIsRefusedOnLineZero() {
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class).setup().get();
        // With every view removed there is no line before line zero, so the divider is refused and
        // no child is added.
        activity.editor.removeAllViews();
        click(activity, R.id.action_divider);
        assertEquals("divider cannot be inserted on line zero", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.editor.getChildCount());
    }

    @Test
    public void nextStepCategorySheetListsStoredCategoriesAndBackReturns() {
        // The repository call is expected to store categories, so the wait polls the database
        // count until it reaches 10. The count is read through CompletableFuture.supplyAsync, off
        // the main thread.
        CategoryRepository.getInstance().getCategories(1, null, null, null);
        PublishPostActivity editor = Robolectric.buildActivity(PublishPostActivity.class).setup().get();
        waitFor(() -> CompletableFuture.supplyAsync(() -> CategoryDatabase.getAppDatabase(editor)
                .categoryDao().getAllCategories().size()).join() == 10);
        editor.findViewById(R.id.next_button).performClick();
        PostParametersActivity activity = startedFrom(editor, PostParametersActivity.class);
        activity.findViewById(R.id.category_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the category sheet is looked up by its "categories" tag.
        CategoriesFragment sheet = (CategoriesFragment) activity.getSupportFragmentManager().findFragmentByTag("categories");
        RecyclerView list = sheet.getView().findViewById(R.id.rv);
        waitFor(() -> list.getChildCount() > 0);
        // The sheet lists all 10 stored categories, with "News" first.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("News", ((TextView) list.getChildAt(0)).getText().toString());
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
