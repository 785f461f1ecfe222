// Stand-in for Minecraft's ItemStack (class_1799): an item and a count; air or no items is empty.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public int method_7947() {
        return count;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1799 method_7971(int amount) {
        class_1799 taken = new class_1799(item, Math.min(amount, count));
        count -= taken.count;
        return taken;
    }

    public class_1799 method_7972() {
        return new class_1799(item, count);
    }

    /**
     * Gives a literal English name, while Minecraft's getName gives a translatable text unless the
     * stack has a custom name.
     */
    public class_2561 method_7964() {
        return class_2561.method_43470(method_7960() ? "Air" : item.name);
    }

    @Override
    public String toString() {
        return count + " " + method_7964().getString();
    }
}
