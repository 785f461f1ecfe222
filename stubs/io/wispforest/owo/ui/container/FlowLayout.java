// Stand-in for owo-lib's FlowLayout: keeps its children in order.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class FlowLayout extends Component {
    private final List<Component> children = new ArrayList<>();

    public void child(Component child) {
        children.add(child);
    }

    public List<Component> children() {
        return children;
    }

    public void clearChildren() {
        children.clear();
    }

    /**
     * gap, padding, surface and both alignments are dropped here; owo's FlowLayout stores and
     * applies them.
     */
    public void gap(int gap) {
    }

    public void padding(Insets padding) {
    }

    public void surface(Surface surface) {
    }

    public void horizontalAlignment(HorizontalAlignment alignment) {
    }

    public void verticalAlignment(VerticalAlignment alignment) {
    }

    @Override
    public String toString() {
        return children.stream().map(Object::toString).collect(Collectors.joining("\n"));
    }
}
