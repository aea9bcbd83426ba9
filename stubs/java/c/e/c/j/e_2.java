// Stand-in (replacement) for c.e.c.j.e_2, the (obfuscated) render-type enum of the "irshulx"
// rich-text Editor library, which is not available to this build.
package c.e.c.j;

/** Whether the editor is editable (Editor) or only shows content (Renderer). */
public enum e_2 {
    Editor, Renderer
}
