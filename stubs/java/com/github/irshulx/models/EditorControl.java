// Stand-in (replacement) for com.github.irshulx.models.EditorControl, the block tag of the "irshulx"
// rich-text Editor library, which is not available to this build.
package com.github.irshulx.models;

import java.util.ArrayList;
import java.util.List;

/** The tag of one editor block: its type and what has been applied to it. */
public class EditorControl {

    /** The block type. */
    public final EditorType Type;
    /** The block-wide styles in effect: any of BOLD, ITALIC and one of H1, H2, H3, BLOCKQUOTE. */
    public final List<EditorTextStyle> editorTextStyles = new ArrayList<>();
    /** The text colour, or null. */
    public TextSettings textSettings;
    /** Indent level, 0 or more. */
    public int indent;
    /** For an image block: its id, and the URL once uploaded. */
    public String id;
    public String url;

    public EditorControl(EditorType type) {
        this.Type = type;
    }
}
