// Stand-in (replacement) for c.e.c.a.q, the (obfuscated) "Cancel" handler of the add-link dialog of
// the "irshulx" rich-text Editor library, which is not available to this build.
package c.e.c.a;

import android.content.DialogInterface;

/** Cancels the dialog; nothing is inserted. */
public class q implements DialogInterface.OnClickListener {

    public q(r inputs) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
