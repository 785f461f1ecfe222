// Stand-in for Minecraft's Registries (class_7923): the item registry with the vanilla items that the
// mod and its default config name; like the real one, it answers an unknown id with air.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>() {
        @Override
        public class_1792 method_10223(class_2960 id) {
            return method_17966(id).orElseGet(() -> super.method_10223(class_2960.method_60655("minecraft", "air")));
        }
    };

    static {
        // Only these seven items exist, unlike the game.
        for (String name : new String[]{"Air", "Chest", "Command Block", "Dragon Egg", "Diamond", "Golden Apple", "Emerald"}) {
            field_41178.register(class_2960.method_60655("minecraft", name.toLowerCase().replace(' ', '_')), new class_1792(name));
        }
    }
}
