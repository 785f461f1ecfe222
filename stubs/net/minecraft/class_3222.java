// Stand-in for Minecraft's ServerPlayerEntity (class_3222): profile, permission level, inventory,
// the stacks it dropped, and chat (printed as "[Name] text" and kept).
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 implements class_2165 {
    public final MinecraftServer field_13995;
    public final List<class_1799> dropped = new ArrayList<>();
    public final List<String> messages = new ArrayList<>();
    private final GameProfile profile;
    private final int permissionLevel;
    private final class_1661 inventory = new class_1661();

    public class_3222(MinecraftServer server, GameProfile profile, int permissionLevel) {
        this.field_13995 = server;
        this.profile = profile;
        this.permissionLevel = permissionLevel;
    }

    public UUID method_5667() {
        return profile.getId();
    }

    public GameProfile method_7334() {
        return profile;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    /**
     * Always (0, 64, 0), and method_5802 always (0, 0), while Minecraft gives the entity's actual
     * position and rotation.
     */
    public class_243 method_19538() {
        return new class_243(0, 64, 0);
    }

    public class_241 method_5802() {
        return new class_241(0, 0);
    }

    public class_3218 method_51469() {
        return field_13995.method_30002();
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7328(class_1799 stack, boolean retainOwnership) {
        dropped.add(stack);
    }

    /**
     * overlay is ignored, so action-bar messages go to chat here, unlike in Minecraft.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        method_43496(message);
    }

    @Override
    public void method_43496(class_2561 message) {
        messages.add(message.getString());
        System.out.println("[" + profile.getName() + "] " + message.getString());
    }

    public class_2168 method_5671() {
        return new class_2168(this, method_19538(), method_5802(), method_51469(), permissionLevel,
                profile.getName(), method_5477(), field_13995, this);
    }
}
