// Stand-in for owo-lib's ScrollContainer: holds one child; nothing scrolls without layout.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.core.Component;

public class ScrollContainer<C extends Component> extends Component {
    public final C child;

    ScrollContainer(C child) {
        this.child = child;
    }

    public void scrollbar(Scrollbar scrollbar) {
    }

    /**
     * scrollbar and scrollTo do nothing here; owo applies both.
     */
    public void scrollTo(Component component) {
    }

    @Override
    public String toString() {
        return child.toString();
    }

    public interface Scrollbar {
        static Scrollbar vanillaFlat() {
            return new Scrollbar() { };
        }
    }
}
