// Stand-in (replacement) for c.e.c.j.g_2, the (obfuscated) text-colour settings of the "irshulx"
// rich-text Editor library, which is not available to this build.
package c.e.c.j;

/** The text colour of a block. */
public class g_2 {

    /** The colour, such as "#FF3333". */
    public String a;

    public g_2(String colour) {
        this.a = colour;
    }
}
