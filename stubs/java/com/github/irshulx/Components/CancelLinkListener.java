// Stand-in (replacement) for the "Cancel" handler of the add-link dialog of the "irshulx" rich-text
// Editor library, which is not available to this build.
package com.github.irshulx.Components;

import android.content.DialogInterface;

/** Cancels the dialog; nothing is inserted. */
public class CancelLinkListener implements DialogInterface.OnClickListener {

    public CancelLinkListener(InputExtensions inputs) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
