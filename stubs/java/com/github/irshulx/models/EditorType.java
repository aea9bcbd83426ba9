// Stand-in (replacement) for com.github.irshulx.models.EditorType of the "irshulx" rich-text Editor
// library, which is not available to this build.
package com.github.irshulx.models;

/** Block types: divider, bulleted and numbered list, their items, image and text block. */
public enum EditorType {
    hr, ul, ol, UL_LI, OL_LI, img, INPUT
}
