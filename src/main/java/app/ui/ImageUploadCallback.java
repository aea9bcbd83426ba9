/*
 * Retrofit callback for an image upload from the publish screen that reports the result to the
 * editor's image extension under the upload id held by the activity. A success that carries a
 * source URL passes that URL, and every other outcome passes null. Each path also shows a short
 * toast.
 */
package app.ui;

import android.widget.Toast;

import com.github.irshulx.Editor;
import com.pbpagez.libdroid.model.media.Media;
import com.pbpagez.pbpagez.PublishPostActivity;
import com.pbpagez.pbpagez.R;

public class ImageUploadCallback implements retrofit2.Callback<Media> {
    public final PublishPostActivity.ImageUploader activityRef;

    public ImageUploadCallback(PublishPostActivity.ImageUploader activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public void onResponse(retrofit2.Call<Media> call, retrofit2.Response<Media> response) {
        // isSuccessful means an HTTP status in the 2xx range, and other statuses are sent to
        // onFailure below.
        if (response.isSuccessful()) {
            Object body = response.body();
            if(body != null){
                Media media = (Media) body;
                if (media.getSourceUrl() != null) {
                    Toast.makeText(this.activityRef.activity.getApplicationContext(), "Image uploaded successfully", Toast.LENGTH_SHORT).show();
                    PublishPostActivity activity = this.activityRef.activity;
                    Editor editorHelper = activity.editor;
                    String src = response.body().getSourceUrl();
                    // uploadImageId is read only when the response arrives, so at that moment it
                    // must still name the image this upload was for.
                    String dest = this.activityRef.activity.uploadImageId;
                    editorHelper.getImageExtensions().onPostUpload(src, dest);
                } else {
                    Toast.makeText(this.activityRef.activity.getApplicationContext(), R.string.failed_to_upload_image, Toast.LENGTH_SHORT).show();
                    PublishPostActivity activity = this.activityRef.activity;
                    Editor editorHelper = activity.editor;
                    String dest = this.activityRef.activity.uploadImageId;
                    // A body without a source URL counts as a failed upload, so the editor gets
                    // null in place of an image address.
                    editorHelper.getImageExtensions().onPostUpload(null, dest);
                }
            } else {
                // an empty answer ends as a failed upload
                onFailure(call, new retrofit2.HttpException(response));
            }
        } else {
            // so does an error status, such as a refused token
            onFailure(call, new retrofit2.HttpException(response));
        }
    }

    /**
     * Also reached from onResponse for an empty body or an error status, so network errors and
     * server refusals end the same way.
     */
    @Override
    public void onFailure(retrofit2.Call<Media> call, Throwable t) {
        Toast.makeText(this.activityRef.activity.getApplicationContext(), R.string.failed_to_upload_image, Toast.LENGTH_SHORT).show();
        PublishPostActivity activity = this.activityRef.activity;
        Editor editorHelper = activity.editor;
        String dest = this.activityRef.activity.uploadImageId;
        editorHelper.getImageExtensions().onPostUpload(null, dest);
    }
}
