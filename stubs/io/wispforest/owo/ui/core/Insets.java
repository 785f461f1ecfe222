// Stand-in for owo-lib's Insets.
package io.wispforest.owo.ui.core;

public record Insets(int top, int bottom, int left, int right) {
    public static Insets of(int all) {
        return new Insets(all, all, all, all);
    }

    public static Insets bottom(int bottom) {
        return new Insets(0, bottom, 0, 0);
    }
}
