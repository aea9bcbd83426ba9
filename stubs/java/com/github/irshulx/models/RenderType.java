// Stand-in (replacement) for com.github.irshulx.models.RenderType, the render-type enum of the
// "irshulx" rich-text Editor library, which is not available to this build.
package com.github.irshulx.models;

/** Whether the editor only shows content (Renderer) or is editable (Editor). */
public enum RenderType {
    Renderer, Editor
}
