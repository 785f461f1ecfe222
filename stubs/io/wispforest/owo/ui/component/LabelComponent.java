// Stand-in for owo-lib's LabelComponent: shows its text.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.HorizontalAlignment;

import net.minecraft.class_2561;

public class LabelComponent extends Component {
    private final class_2561 text;

    LabelComponent(class_2561 text) {
        this.text = text;
    }

    /**
     * Ignores the alignment; owo's label stores and uses it.
     */
    public LabelComponent horizontalTextAlignment(HorizontalAlignment alignment) {
        return this;
    }

    @Override
    public String toString() {
        return text.getString();
    }
}
