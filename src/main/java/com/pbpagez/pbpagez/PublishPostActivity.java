/*
 * Runs the rich-text post editor. Each toolbar button gets its own listener object that holds this
 * activity. The Next button sends the editor's HTML to PostParametersActivity as the "content"
 * extra. When the picker returns an image under request code 1, its bytes are read once, decoded
 * into a bitmap that is inserted into the editor, and then sent by ImageUploader as a multipart
 * upload authorised with the stored token. ImageUploadCallback handles the site's reply. The
 * editor and the inserted image's id are public fields, so those outside classes can reach them.
 */
package com.pbpagez.pbpagez;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AddLinkListener;
import app.ui.AppConfig;
import app.ui.BlockquoteListener;
import app.ui.BoldListener;
import app.ui.ClearContentListener;
import app.ui.DividerInsertListener;
import app.ui.Heading2ClickListener;
import app.ui.Heading3ClickListener;
import app.ui.HeadingListener;
import app.ui.ImageUploadCallback;
import app.ui.IndentClickListener;
import app.ui.ItalicListener;
import app.ui.OutdentListener;
import app.ui.PickImageListener;
import app.ui.PublishEnableListener;
import app.ui.PublishToggleListener;
import app.ui.RedColorListener;

import com.github.irshulx.Editor;
import com.pbpagez.libdroid.api.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The post editor: a toolbar of styles over the rich-text editor. Picked images are uploaded to
 * the site with the stored token and then take the site's address.
 */
public class PublishPostActivity extends AppCompatActivity {

    public Editor editor;
    /**
     * Holds the id the editor returned for the most recently inserted image; each new pick
     * overwrites it, so only the latest insert is tracked.
     */
    public String uploadImageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_post);
        editor = findViewById(R.id.editor);
        editor.setDividerLayout(R.layout.editor_divider);
        findViewById(R.id.action_bold).setOnClickListener(new BoldListener(this));
        findViewById(R.id.action_italic).setOnClickListener(new ItalicListener(this));
        findViewById(R.id.action_h1).setOnClickListener(new HeadingListener(this));
        findViewById(R.id.action_h2).setOnClickListener(new Heading2ClickListener(this));
        findViewById(R.id.action_h3).setOnClickListener(new Heading3ClickListener(this));
        findViewById(R.id.action_blockquote).setOnClickListener(new BlockquoteListener(this));
        findViewById(R.id.action_indent).setOnClickListener(new IndentClickListener(this));
        findViewById(R.id.action_outdent).setOnClickListener(new OutdentListener(this));
        findViewById(R.id.action_ordered_list).setOnClickListener(new PublishEnableListener(this));
        findViewById(R.id.action_unordered_list).setOnClickListener(new PublishToggleListener(this));
        findViewById(R.id.action_color).setOnClickListener(new RedColorListener(this));
        findViewById(R.id.action_link).setOnClickListener(new AddLinkListener(this));
        findViewById(R.id.action_divider).setOnClickListener(new DividerInsertListener(this));
        findViewById(R.id.action_clear).setOnClickListener(new ClearContentListener(this));
        findViewById(R.id.action_image).setOnClickListener(new PickImageListener(this));
        // Takes the HTML as it is at the moment of the tap; edits made after returning are sent
        // only if Next is tapped again.
        findViewById(R.id.next_button).setOnClickListener(v -> {
            Intent intent = new Intent(this, PostParametersActivity.class);
            intent.putExtra("content", editor.getContentAsHTML());
            startActivity(intent);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; a cancelled pick, a missing result intent or an intent
        // without a Uri is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the stream in 8192-byte chunks until read returns 0 or -1, so the whole
                // file is in memory before decoding; a 20,000-byte image takes reads of 8192, 8192
                // and 3616 bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                // The same in-memory bytes feed both the bitmap and the upload, so the picked file
                // is read only once.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
                // The image is inserted before the upload starts, so it shows in the editor
                // without waiting for the site.
                uploadImageId = editor.getImageExtensions().insertImage(bitmap);
                new ImageUploader(this).upload(data.getData(), bytes.toByteArray());
            } catch (IOException e) {
                // Only a failure to open or read the picked file shows this toast; the outcome of
                // the upload itself is delivered to the callback.
                Toast.makeText(this, R.string.failed_to_upload_image, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends one picked image to the site's media endpoint; ImageUploadCallback takes the answer.
     */
    public static class ImageUploader {
        public final PublishPostActivity activity;

        public ImageUploader(PublishPostActivity activity) {
            this.activity = activity;
        }

        public void upload(Uri uri, byte[] content) {
            String type = activity.getContentResolver().getType(uri);
            String name = uri.getLastPathSegment() == null ? "image" : uri.getLastPathSegment();
            RequestBody body = RequestBody.create(MediaType.parse(type == null ? "image/*" : type), content);
            // The bytes are sent as the multipart form part named "file".
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", name, body);
            // The token is read at upload time, so a token saved after the editor opened is still
            // used; it is sent after "Bearer " in the authorisation header.
            String token = activity.getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).getString("token", "");
            // The request is queued and runs asynchronously; its result goes to
            // ImageUploadCallback, not back to this method.
            ApiClient.site().uploadMedia("Bearer " + token, part).enqueue(new ImageUploadCallback(this));
        }
    }
}
