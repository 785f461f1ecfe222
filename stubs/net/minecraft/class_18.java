// Stand-in for Minecraft's PersistentState (class_18): saved data written when marked dirty.
package net.minecraft;

import java.nio.file.Path;
import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    private boolean dirty;

    public void method_80() {
        dirty = true;
    }

    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);

    public void save(Path file) {
        if (dirty) {
            // Registries reach method_75 as null here, while Minecraft passes the server's
            // registry lookup.
            method_75(new class_2487(), null).write(file);
            dirty = false;
        }
    }

    public record class_8645<T extends class_18>(Supplier<T> constructor, BiFunction<class_2487, class_7225.class_7874, T> deserializer, class_4284 type) {
    }
}
