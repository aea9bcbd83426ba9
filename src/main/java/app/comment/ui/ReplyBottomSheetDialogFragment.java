/*
 * Bottom sheet where a user writes a reply to a comment on a post. onCreateView reads the post id,
 * comment id and title from its arguments. It prefills name and email from saved preferences when
 * a token is stored, or else from the signed-in Firebase user, and hides the login button in
 * either case. It then wires the cancel, login and submit buttons and the three field validators,
 * which read and write this fragment's public fields. SubmitClickListener later copies the field
 * texts into name, email and content and posts them.
 */
package app.comment.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.ui.AppConfig;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.pbpagez.libdroid.R;

public class ReplyBottomSheetDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Id of the comment being replied to; 0 when absent, since Bundle.getInt defaults to 0.
     */
    public int commentId;
    public String content;
    public TextInputLayout contentLayout;
    public TextView titleView;
    public CardView progressView;
    public MaterialButton submitButton;
    public MaterialButton loginButton;
    public MaterialButton cancelButton;
    public SharedPreferences prefs;
    public FirebaseAuth auth;
    public TextInputLayout emailLayout;
    public String email;
    public TextInputLayout nameLayout;
    public String name;
    public String title;
    /**
     * Filled by SubmitClickListener from the preferences just before a signed-in post.
     */
    public String token;
    public int postId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle bundle) {

        View view = layoutInflater.inflate(2131558605, viewGroup, false);

        // Arguments come from CommentsFragment.showReplySheet. Without them the ids stay 0 and
        // title stays null, which selects the default heading.
        if (getArguments() != null) {
            this.title = getArguments().getString("title");
            this.commentId = getArguments().getInt("commentId");
            this.postId = getArguments().getInt("postId");

        }

        auth = FirebaseAuth.getInstance();


        loginButton = (MaterialButton) view.findViewById(R.id.comment_login_Button);
        progressView = (CardView) view.findViewById(R.id.progress_container);
        nameLayout = view.findViewById(R.id.name);
        contentLayout = view.findViewById(R.id.content);
        emailLayout = view.findViewById(R.id.email);
        try {
            // Mode 0 is Context.MODE_PRIVATE. Any exception in this block is swallowed, leaving
            // whatever was set up to that point.
            prefs = getActivity().getSharedPreferences(AppConfig.PREFS_NAME, 0);

            // A stored token takes priority over Firebase, and the name and email saved with it
            // prefill the fields.
            if (prefs.getString("token", null) != null) {
                loginButton.setVisibility(View.GONE);
                this.name = this.prefs.getString("name", null);
                this.email = this.prefs.getString("email", null);
                nameLayout.getEditText().setText(this.name);
                emailLayout.getEditText().setText(this.email);

            } else {

                // Without a token, a signed-in Firebase user supplies the display name and email.
                // With neither, the login button stays visible and the fields stay blank.
                if (auth.getCurrentUser() != null) {
                    loginButton.setVisibility(View.GONE);
                    nameLayout.getEditText().setText(auth.getCurrentUser().getDisplayName());
                    emailLayout.getEditText().setText(auth.getCurrentUser().getEmail());

                }
            }
        } catch (Exception e) {

        }


        loginButton.setOnClickListener(new LoginClickListener(this));
        titleView = (TextView) view.findViewById(R.id.title);
        cancelButton = (MaterialButton) view.findViewById(R.id.cancel_button);
        submitButton = (MaterialButton) view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        // With a title, the format string gets it inserted; without one, a fixed heading resource
        // is used.
        if (title != null) {
            String string = getResources().getString(2131886129);
            titleView.setText(String.format(string, title));
        } else {
            titleView.setText(2131886395);
        }
        try {
            // getEditText can return null; the resulting exception is caught and a toast is shown
            // instead of a crash.
            emailLayout.getEditText().setOnFocusChangeListener(new EmailFocusListener(this));
            contentLayout.getEditText().setOnFocusChangeListener(new ContentFocusListener(this));
            nameLayout.getEditText().setOnFocusChangeListener(new NameFocusListener(this));
        } catch (Exception e) {
            Toast.makeText(getContext(), this.getResources().getString(2131886165), Toast.LENGTH_SHORT).show();

        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

    }
}
