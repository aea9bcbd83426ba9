// Stand-in (replacement) for c.e.c.j.b_2, the (obfuscated) block control/tag object of the "irshulx"
// rich-text Editor library, which is not available to this build.
package c.e.c.j;

import java.util.ArrayList;
import java.util.List;

/** The tag of one editor block: its type and what has been applied to it. */
public class b_2 {

    /** Block types. */
    public static final int DIVIDER = 1;
    public static final int IMAGE = 2;
    public static final int LIST = 3;
    public static final int LIST_ITEM = 4;
    public static final int INPUT = 8;

    /** The block type, one of the constants above. */
    public final int type;
    /** The block-wide styles in effect: any of BOLD, ITALIC and one of H1, H2, H3, BLOCKQUOTE. */
    public final List<c_2> a = new ArrayList<>();
    /** The text colour, or null. */
    public g_2 c;
    /** Indent level, 0 or more. */
    public int indent;
    /** For a list block: numbered (true) or bulleted (false). */
    public boolean ordered;
    /** For an image block: its id, and the URL once uploaded. */
    public String id;
    public String url;

    public b_2(int type) {
        this.type = type;
    }
}
