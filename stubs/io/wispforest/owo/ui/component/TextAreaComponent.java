// Stand-in for owo-lib's TextAreaComponent: holds editable text.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Component;

public class TextAreaComponent extends Component {
    private String text = "";

    public void text(String text) {
        this.text = text;
    }

    public String method_44405() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
