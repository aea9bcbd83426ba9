// Stand-in (replacement) for com.github.irshulx.models.TextSettings, the text-colour settings of the
// "irshulx" rich-text Editor library, which is not available to this build.
package com.github.irshulx.models;

/** The text colour of a block. */
public class TextSettings {

    private String textColor;

    public TextSettings(String textColor) {
        this.textColor = textColor;
    }

    /** The colour, such as "#FF3333". */
    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
