// Stand-in for owo-lib's ItemComponent: shows an item stack.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Component;

import net.minecraft.class_1799;

public class ItemComponent extends Component {
    private final class_1799 stack;

    ItemComponent(class_1799 stack) {
        this.stack = stack;
    }

    @Override
    public String toString() {
        return "<" + stack + ">";
    }
}
