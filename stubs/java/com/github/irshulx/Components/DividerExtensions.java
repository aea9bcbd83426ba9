// Stand-in (replacement) for com.github.irshulx.Components.DividerExtensions, the divider extensions
// of the "irshulx" rich-text Editor library, which is not available to this build.
package com.github.irshulx.Components;

import com.github.irshulx.Editor;

public class DividerExtensions {

    /** The editor. */
    public Editor editorCore;
    /** Layout resource a divider is inflated from. */
    public int dividerLayout;
    /** The editor's components; its input extensions make the text blocks. */
    public ComponentsWrapper componentsWrapper;

    public DividerExtensions(Editor editor) {
        this.editorCore = editor;
        this.componentsWrapper = editor.componentsWrapper;
    }
}
