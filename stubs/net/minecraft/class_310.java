// Stand-in for Minecraft's MinecraftClient (class_310): the client connected as one server player, its
// open screen (printed when opened), toasts and key bindings; tick() runs one client tick.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private final class_374 toastManager = new class_374();
    public class_437 field_1755;
    public class_746 field_1724;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void connect(class_3222 player) {
        field_1724 = new class_746(player);
        field_1755 = null;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            // Fixed 854x480 size here; the game uses the scaled window size.
            screen.method_25423(this, 854, 480);
            System.out.println("[Client] Screen " + screen.getClass().getSimpleName() + ":\n" + screen);
        }
    }

    public class_374 method_1566() {
        return toastManager;
    }

    public void tick() {
        if (field_1755 != null) {
            field_1755.method_25393();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
