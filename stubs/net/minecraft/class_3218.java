// Stand-in for Minecraft's ServerWorld (class_3218): only its saved-data manager.
package net.minecraft;

public class class_3218 {
    private final class_26 persistentStateManager;

    public class_3218(class_26 persistentStateManager) {
        this.persistentStateManager = persistentStateManager;
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }
}
