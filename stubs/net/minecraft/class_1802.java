// Stand-in for Minecraft's Items (class_1802): the items the mod names directly.
package net.minecraft;

public final class class_1802 {
    /**
     * Looks up, never registers; may be null.
     */
    public static final class_1792 field_8162 = get("air");
    public static final class_1792 field_8106 = get("chest");
    public static final class_1792 field_8866 = get("command_block");
    public static final class_1792 field_8840 = get("dragon_egg");

    private static class_1792 get(String path) {
        return class_7923.field_41178.method_10223(class_2960.method_60655("minecraft", path));
    }
}
