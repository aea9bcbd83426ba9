// Stand-in (replacement) for c.e.c.j.c_2, the (obfuscated) text-style enum of the "irshulx" rich-text
// Editor library, which is not available to this build.
package c.e.c.j;

/** The text styles the editor can apply to a text block. */
public enum c_2 {
    BOLD, ITALIC, H1, H2, H3, BLOCKQUOTE, INDENT, OUTDENT
}
