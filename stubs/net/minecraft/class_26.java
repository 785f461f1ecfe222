// Stand-in for Minecraft's PersistentStateManager (class_26): loads <dir>/<id>.dat when it exists,
// else creates the state; method_125 saves the dirty ones.
package net.minecraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Path directory;

    public class_26(Path directory) {
        this.directory = directory;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) loaded.computeIfAbsent(id, key -> {
            Path file = directory.resolve(id + ".dat");
            // Registries are passed as null to the deserializer.
            return Files.exists(file) ? type.deserializer().apply(class_2487.read(file), null) : type.constructor().get();
        });
    }

    public void method_125() {
        loaded.forEach((id, state) -> state.save(directory.resolve(id + ".dat")));
    }
}
