package shared.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Small view helpers shared by the adapters and the reply form.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Inflates a row layout with the parent's context.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /**
     * A layout without an EditText counts as empty; whitespace alone also counts as empty.
     */
    public static boolean isEmpty(TextInputLayout layout) {
        return layout.getEditText() == null || layout.getEditText().getText().toString().trim().isEmpty();
    }

    public static String getText(TextInputLayout layout) {
        return layout.getEditText().getText().toString();
    }
}
