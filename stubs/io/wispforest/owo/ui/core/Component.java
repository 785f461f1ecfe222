// Stand-in for owo-lib's Component: sizing and margins kept, no layout or drawing; toString() prints
// what the component shows, one line per leaf.
package io.wispforest.owo.ui.core;

public abstract class Component {
    protected Sizing horizontalSizing = Sizing.content();

    public Component margins(Insets margins) {
        return this;
    }

    public void horizontalSizing(Sizing sizing) {
        horizontalSizing = sizing;
    }

    public void sizing(Sizing horizontal, Sizing vertical) {
        // The vertical sizing is dropped here.
        horizontalSizing = horizontal;
    }

    /** A fixed width is known without layout; any other width is 0 until laid out, which never happens here. */
    public int width() {
        return horizontalSizing.method().equals("fixed") ? horizontalSizing.value() : 0;
    }
}
