// Stand-in (replacement) for com.github.irshulx.Components.ComponentsWrapper of the "irshulx"
// rich-text Editor library, which is not available to this build: the editor's input extensions,
// shared by the other extensions.
package com.github.irshulx.Components;

public class ComponentsWrapper {

    private final InputExtensions inputExtensions;

    public ComponentsWrapper(InputExtensions inputExtensions) {
        this.inputExtensions = inputExtensions;
    }

    public InputExtensions getInputExtensions() {
        return inputExtensions;
    }
}
