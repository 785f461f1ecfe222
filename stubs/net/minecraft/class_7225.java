// Stand-in for Minecraft's RegistryWrapper (class_7225) and its WrapperLookup, handed to saved data.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
