// Stand-in for owo-lib's Surface: named backgrounds, not drawn.
package io.wispforest.owo.ui.core;

public record Surface(String name) {
    public static final Surface VANILLA_TRANSLUCENT = new Surface("vanilla_translucent");
    public static final Surface DARK_PANEL = new Surface("dark_panel");

    public static Surface flat(int color) {
        return new Surface("flat " + Integer.toHexString(color));
    }
}
