// Stand-in (replacement) for c.e.c.b_2, an (obfuscated) internal holder of the "irshulx" rich-text
// Editor library, which is not available to this build: the editor's block layout and its input
// extensions, shared by the extensions.
package c.e.c;

import android.widget.LinearLayout;

public class b_2 {

    /** The layout holding the blocks (the editor itself). */
    public LinearLayout d;
    /** The editor's input extensions. */
    public c.e.c.a.r a;

    public b_2(LinearLayout parent) {
        this.d = parent;
    }
}
