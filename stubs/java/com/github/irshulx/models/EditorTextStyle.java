// Stand-in (replacement) for com.github.irshulx.models.EditorTextStyle, the text-style enum of the
// "irshulx" rich-text Editor library, which is not available to this build.
package com.github.irshulx.models;

/** The text styles the editor can apply to a text block. */
public enum EditorTextStyle {
    BOLD, ITALIC, H1, H2, H3, BLOCKQUOTE, INDENT, OUTDENT
}
