// Stand-in for Minecraft's SystemToast (class_370): adding one shows and prints it.
package net.minecraft;

public class class_370 {
    public static void method_27024(class_374 manager, class_9037 type, class_2561 title, class_2561 description) {
        String toast = title.getString() + (description == null ? "" : ": " + description.getString());
        manager.shown.add(toast);
        System.out.println("[Client toast] " + toast);
    }

    public enum class_9037 {
        field_47588
    }
}
