package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;

import com.pbpagez.pbpagez.PublishPostActivity;

/**
 * Opens a dialog asking for a URL; Insert hands the typed field to the input extensions, Cancel to
 * their cancel handler.
 */
public final class AddLinkListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public AddLinkListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        c.e.c.a.r inputExtensions = activity.editor.getInputExtensions();
        b.b.a.i_2.a_2 builder = new b.b.a.i_2.a_2(inputExtensions.i.getContext());
        builder.a.d = "Add a Link";
        EditText text = new EditText(inputExtensions.i.getContext());
        text.setHint("type the URL here");
        text.setInputType(160);
        // The input field and both buttons are set on the builder's shared params before the
        // dialog is built.
        AlertController.b_2 params = builder.a;
        params.p = text;
        c.e.c.a.p insertListener = new c.e.c.a.p(inputExtensions, text);
        params.g = "Insert";
        params.h = insertListener;
        c.e.c.a.q cancelListener = new c.e.c.a.q(inputExtensions);
        params.i = "Cancel";
        params.j = cancelListener;
        builder.a().show();
    }
}
