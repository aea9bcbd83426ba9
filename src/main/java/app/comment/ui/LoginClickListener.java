/*
 * Starts ContainerActivity with the screen extra set to login when the reply sheet's login button
 * is tapped. The sheet hides this button when it finds a saved token or a signed-in Firebase user.
 * The intent is built from the sheet's own context.
 */
package app.comment.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pbpagez.pbpagez.ContainerActivity;

import java.util.Objects;

public final class LoginClickListener implements View.OnClickListener {
    public final ReplyBottomSheetDialogFragment fragment;

    public LoginClickListener(ReplyBottomSheetDialogFragment replyBottomSheetDialogFragment) {
        this.fragment = replyBottomSheetDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.getContext(), ContainerActivity.class);
        intent.putExtra("screen", "login");
        fragment.startActivity(intent);
    }
}
