// Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's player, its chat kept and printed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * The stub ignores the overlay flag, unlike the game.
 */
public class class_746 {
    /** The server player this client is connected as. */
    public final class_3222 connection;
    public final List<String> chat = new ArrayList<>();

    public class_746(class_3222 connection) {
        this.connection = connection;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        chat.add(message.getString());
        System.out.println("[Client chat] " + message.getString());
    }
}
