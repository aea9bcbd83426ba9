// Stand-in (replacement) for c.e.c.a.c_2, the (obfuscated) divider extensions of the "irshulx"
// rich-text Editor library, which is not available to this build.
package c.e.c.a;

public class c_2 {

    /** The editor. */
    public c.e.c.c_2 d;
    /** Layout resource a divider is inflated from. */
    public int c;
    /** The editor's shared holder; its field a is the input extensions. */
    public c.e.c.b_2 b_4;

    public c_2(c.e.c.c_2 editor) {
        this.d = editor;
        this.b_4 = editor.j;
    }
}
