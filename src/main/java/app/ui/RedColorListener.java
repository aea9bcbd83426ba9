/*
 * Sets the text color of the editor's active input to a fixed red. The color is written both into
 * the control tag the editor keeps for that view and onto the view itself.
 */
package app.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.github.irshulx.Components.InputExtensions;
import com.github.irshulx.models.EditorControl;
import com.github.irshulx.models.TextSettings;
import com.pbpagez.pbpagez.PublishPostActivity;

public final class RedColorListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public RedColorListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InputExtensions inputExtensions = activity.editor.getInputExtensions();
        try {
            // The active view is cast to EditText. A cast failure, a missing tag or a bad color
            // string is caught below and logged, so the click never crashes.
            TextView activeView = (EditText) inputExtensions.editorCore.getActiveView();
            EditorControl control = inputExtensions.editorCore.getControlTag(activeView);
            TextSettings colorSettings = control.textSettings;
            // A control without text settings gets new ones built from the color; existing
            // settings only have their color replaced.
            if (colorSettings == null) {
                control.textSettings = new TextSettings("#FF3333");
            } else {
                colorSettings.setTextColor("#FF3333");
            }
            // The changed control is stored back on the view as its tag, so the editor reads the
            // new color from it.
            activeView.setTag(control);
            activeView.setTextColor(Color.parseColor("#FF3333"));
            // The toast shows once the change is made, so a failed change shows none.
            Toast.makeText(activity.getApplicationContext(), "Color Updated", 0).show();
        } catch (Exception e) {
            Log.e("EDITOR", "Color not updated", e);
        }
    }
}
