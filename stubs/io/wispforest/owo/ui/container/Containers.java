// Stand-in for owo-lib's Containers.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Sizing;

public final class Containers {
    private Containers() {
    }

    public static FlowLayout verticalFlow(Sizing horizontal, Sizing vertical) {
        FlowLayout layout = new FlowLayout();
        layout.sizing(horizontal, vertical);
        return layout;
    }

    public static FlowLayout horizontalFlow(Sizing horizontal, Sizing vertical) {
        // Horizontal and vertical variants are the same object here; owo lays them along different
        // axes.
        return verticalFlow(horizontal, vertical);
    }

    public static <C extends Component> ScrollContainer<C> verticalScroll(Sizing horizontal, Sizing vertical, C child) {
        ScrollContainer<C> scroll = new ScrollContainer<>(child);
        scroll.sizing(horizontal, vertical);
        return scroll;
    }

    public static <C extends Component> ScrollContainer<C> horizontalScroll(Sizing horizontal, Sizing vertical, C child) {
        return verticalScroll(horizontal, vertical, child);
    }
}
