// Stand-in for owo-lib's Components.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Sizing;

import java.util.function.Consumer;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

public final class Components {
    private Components() {
    }

    public static LabelComponent label(class_2561 text) {
        return new LabelComponent(text);
    }

    public static ButtonComponent button(class_2561 message, Consumer<ButtonComponent> onPress) {
        return new ButtonComponent(message, onPress);
    }

    public static ItemComponent item(class_1799 stack) {
        return new ItemComponent(stack);
    }

    public static TextAreaComponent textArea(Sizing horizontal, Sizing vertical) {
        TextAreaComponent area = new TextAreaComponent();
        // This stub's Component.sizing keeps only the horizontal sizing; owo keeps both.
        area.sizing(horizontal, vertical);
        return area;
    }
}
