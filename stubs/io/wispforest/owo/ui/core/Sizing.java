// Stand-in for owo-lib's Sizing.
package io.wispforest.owo.ui.core;

public record Sizing(String method, int value) {
    public static Sizing fill(int percent) {
        return new Sizing("fill", percent);
    }

    public static Sizing fixed(int pixels) {
        return new Sizing("fixed", pixels);
    }

    public static Sizing content() {
        return new Sizing("content", 0);
    }
}
