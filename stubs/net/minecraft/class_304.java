// Stand-in for Minecraft's KeyBinding (class_304): counts presses of its key until they are read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        // Translation key and category are ignored here.
        this.code = code;
        ALL.add(this);
    }

    /** A press of the key with this code on the keyboard. */
    public static void method_1420(int code) {
        ALL.stream().filter(binding -> binding.code == code).forEach(binding -> binding.timesPressed++);
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
