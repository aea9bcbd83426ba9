/*
 * Shares the fragment's current post as plain text. It wraps an ACTION_SEND intent of type
 * text/plain in a chooser titled "Share via", starts it from the fragment, and shows a short toast
 * telling the user to pick an app.
 */
package app.post.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import helper.HtmlUtils;

import java.util.Objects;

public final class ShareClickListener implements View.OnClickListener {
    public final PostFragment fragment;

    @Override
    public final void onClick(View view) {
        PostFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // Text is the title through HtmlUtils.parse(...).text(), a newline, then the link; post must already be
        // loaded.
        intent.putExtra("android.intent.extra.TEXT", HtmlUtils.parse(fragment.post.getTitle().getRendered()).text() + "\n" + fragment.post.getLink());
        // createChooser shows the app picker every time, instead of letting a default app take the
        // intent directly.
        fragment.startActivity(Intent.createChooser(intent, "Share via"));
        Toast.makeText(fragment.getContext(), "Choose the app to share with", 0).show();
    }

    public ShareClickListener(PostFragment fragment) {
        this.fragment = fragment;
    }
}
